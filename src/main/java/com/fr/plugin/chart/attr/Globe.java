/*
 * Holds a 3D globe's settings on top of the camera and light state inherited from Abstract3D:
 * radius, base texture, height texture flag, shading, map center and bloom. readXML and writeXML
 * keep all of these on a single "attr" tag. clone gives the copy its own radius object, and
 * addJSON writes a "globe" JSON object with environment, view control, light, radius and texture
 * entries.
 */
package com.fr.plugin.chart.attr;

import com.fr.chart.ChartWebPara;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.type.Shading;
import com.fr.plugin.chart.type.Texture;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class Globe extends Abstract3D implements XMLable {

    /**
     * 高度纹理图片路径
     */
    private static final String HEIGHT_TEXTURE = "/com/fr/plugin/chart/globe/image/heightTexture.jpg";

    /**
     * XML的标签
     */
    public static final String XML = "Globe";
    /**
     * Either auto or a custom number; addJSON chooses which radius keys to write based on this.
     */
    private AutoCustomNumber radius = new AutoCustomNumber();
    private Texture baseTexture = Texture.LIGHT;
    private boolean heightTexture = true;
    private Shading shading = Shading.REALISTIC;
    private double centerLongitude = 116.46;
    private double centerLatitude = 39.92;
    private boolean bloom = true;

    public AutoCustomNumber getRadius() {
        return radius;
    }

    public void setRadius(AutoCustomNumber radius) {
        this.radius = radius;
    }


    public Texture getBaseTexture() {
        return baseTexture;
    }

    public void setBaseTexture(Texture baseTexture) {
        this.baseTexture = baseTexture;
    }

    public boolean isHeightTexture() {
        return this.heightTexture;
    }

    public void setHeightTexture(boolean heightTexture) {
        this.heightTexture = heightTexture;
    }

    public Shading getShading() {
        return shading;
    }

    public void setShading(Shading shading) {
        this.shading = shading;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public boolean isBloom() {
        return bloom;
    }

    public void setBloom(boolean bloom) {
        this.bloom = bloom;
    }

    /**
     * Starts both inherited light angles at 0 instead of their inherited values.
     */
    public Globe() {
        this.setLightAlpha(0);
        this.setLightBeta(0);
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (tagName.equals("attr")) {
                // The radius reads its own attributes from this same attr tag. This matches
                // writeXML, which writes the radius while the attr tag is still open.
                getRadius().readXML(reader);
                this.setBaseTexture(Texture.parse(reader.getAttrAsString("baseTexture", "")));
                this.setHeightTexture(reader.getAttrAsBoolean("heightTexture", true));
                this.setShading(Shading.parse(reader.getAttrAsString("shading", "")));
                // Absent center coordinates fall back to 0, not to the field defaults; absent
                // heightTexture and bloom stay true.
                this.setCenterLongitude(reader.getAttrAsDouble("centerLongitude", 0));
                this.setCenterLatitude(reader.getAttrAsDouble("centerLatitude", 0));
                this.setBloom(reader.getAttrAsBoolean("bloom", true));
                readAttr(reader);
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        // The attr tag stays open while the radius and the inherited attributes are written into
        // it; the first end closes attr and the second closes Globe.
        writer.startTAG("attr")
                .attr("baseTexture", this.getBaseTexture().getStringType())
                .attr("heightTexture", this.isHeightTexture())
                .attr("shading", this.getShading().getStringType())
                .attr("centerLongitude", this.getCenterLongitude())
                .attr("centerLatitude", this.getCenterLatitude())
                .attr("bloom", this.isBloom());
        getRadius().writeXML(writer);
        writeAttr(writer);
        writer.end();
        writer.end();
    }

    @Override
    public Globe clone() throws CloneNotSupportedException {
        Globe cloned = (Globe) super.clone();
        // Only the radius object gets its own copy; the texture and shading references are shared
        // as they are.
        cloned.setRadius(getRadius().clone());
        cloned.setBaseTexture(this.getBaseTexture());
        cloned.setHeightTexture(this.isHeightTexture());
        cloned.setShading(this.getShading());
        cloned.setCenterLongitude(this.getCenterLongitude());
        cloned.setCenterLatitude(this.getCenterLatitude());
        cloned.setBloom(this.isBloom());
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Globe
                && super.equals(obj)
                && ComparatorUtils.equals(getRadius(), ((Globe) obj).getRadius())
                && ComparatorUtils.equals(getBaseTexture(), ((Globe) obj).getBaseTexture())
                && ComparatorUtils.equals(this.isHeightTexture(), ((Globe) obj).isHeightTexture())
                && ComparatorUtils.equals(getShading(), ((Globe) obj).getShading())
                && ComparatorUtils.equals(this.getCenterLongitude(), ((Globe) obj).getCenterLongitude())
                && ComparatorUtils.equals(this.getCenterLatitude(), ((Globe) obj).getCenterLatitude())
                && ComparatorUtils.equals(this.isBloom(), ((Globe) obj).isBloom())
                ;
    }

    public void addJSON(JSONObject jo, Background background, int padding, ChartWebPara para) throws JSONException {
        JSONObject globe = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        addEnvironment(globe, background, para);
        // The camera target is the array [longitude, latitude], in that order.
        globe.put("viewControl", createViewControl()
                .put("targetCoord", ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(getCenterLongitude()).put(getCenterLatitude())))
                .put("light", createLight());

        // With a custom radius, the outer radius is the radius plus padding: number 80 with
        // padding 10 gives 80 and 90. With an auto radius, both keys are set to half of
        // getDistance() only when padding is 0 (distance 200 gives 100 and 100). With auto and a
        // non-zero padding, neither key is written.
        if (!getRadius().isAuto()) {
            globe.put("globeRadius", getRadius().getNumber())
                    .put("globeOuterRadius", getRadius().getNumber() + padding);
        } else {
            if (padding == 0) {
                globe.put("globeRadius", getDistance() / 2)
                        .put("globeOuterRadius", getDistance() / 2);
            }
        }

        globe.put("shading", getShading().getStringType());

        globe.put("baseTexture", getBaseTexture().getStringType());
        // The texture path is sent only when the height texture is on; otherwise the key is
        // absent.
        if (isHeightTexture()) {
            globe.put("heightTexture", HEIGHT_TEXTURE);
        }
        jo.put("globe", globe);
    }

}
