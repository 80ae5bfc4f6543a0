/*
 * Holds the settings for one map's geometry source: a map path, whether the viewing distance is
 * chosen automatically, and a fixed viewpoint height. writeXML saves these values in a GroupMapGeo
 * element with one Combined3DMapTypeAttr child, and readXML reads that child's attributes back.
 * addJSON exports them under the mapUrl and distance keys.
 */
package com.fr.plugin.chart.map.groupmap;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * 组地图数据对象
 */
public class GroupMapGeo implements XMLable {
    public static final String XML = "GroupMapGeo";
    //geojson地图路径
    private String geoUrl = "";
    //是否自动调整视距
    private boolean autoPerspectiveDistance = true;
    //视点高度
    private double perspectiveDistance = 0;

    public GroupMapGeo() {
    }

    public GroupMapGeo(String geoUrl) {
        this.setGeoUrl(geoUrl);
    }

    public String getGeoUrl() {
        return this.geoUrl;
    }

    public void setGeoUrl(String geoUrl) {
        this.geoUrl = geoUrl;
    }

    public Boolean isAutoPerspectiveDistance() {
        return autoPerspectiveDistance;
    }

    /**
     * The argument is unboxed into a primitive field, so it must not be null.
     */
    public void setAutoPerspectiveDistance(Boolean autoPerspectiveDistance) {
        this.autoPerspectiveDistance = autoPerspectiveDistance;
    }

    public double getPerspectiveDistance() {
        return perspectiveDistance;
    }

    public void setPerspectiveDistance(double perspectiveDistance) {
        this.perspectiveDistance = perspectiveDistance;
    }

    @Override
    public boolean equals(Object o) {
        // The heights are compared with ==, so 1200.0 and 1200.0 match but any difference at all,
        // however small, makes the objects unequal.
        return o instanceof GroupMapGeo
                && AssistUtils.equals(((GroupMapGeo) o).getGeoUrl(), this.getGeoUrl())
                && AssistUtils.equals(((GroupMapGeo) o).isAutoPerspectiveDistance(), this.isAutoPerspectiveDistance())
                && (((GroupMapGeo) o).getPerspectiveDistance() == this.getPerspectiveDistance());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(
                this.getGeoUrl(),
                this.isAutoPerspectiveDistance(),
                this.getPerspectiveDistance());
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only a child node named Combined3DMapTypeAttr is read, and any other tag leaves the
        // object unchanged; missing attributes fall back to an empty path, automatic distance and
        // height 0.
        if (reader.isChildNode()) {
            if (ComparatorUtils.equals(reader.getTagName(), "Combined3DMapTypeAttr")) {
                this.setGeoUrl(reader.getAttrAsString("geoUrl", ""));
                this.setAutoPerspectiveDistance(reader.getAttrAsBoolean("autoPerspectiveDistance", true));
                this.setPerspectiveDistance(reader.getAttrAsDouble("perspectiveDistance",0));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        writer.startTAG("Combined3DMapTypeAttr")
                .attr("geoUrl", this.getGeoUrl())
                .attr("autoPerspectiveDistance", this.isAutoPerspectiveDistance())
                .attr("perspectiveDistance", this.getPerspectiveDistance());
        // The first end closes Combined3DMapTypeAttr and the second closes the outer GroupMapGeo
        // tag, so the two calls must stay paired with the two startTAG calls above.
        writer.end();
        writer.end();
    }

    @Override
    public GroupMapGeo clone() throws CloneNotSupportedException {
        // Each field is a String or a primitive, so the copy made by super.clone shares nothing
        // mutable with this object.
        GroupMapGeo geoClone = (GroupMapGeo) super.clone();
        geoClone.setGeoUrl(this.geoUrl);
        geoClone.setAutoPerspectiveDistance(this.isAutoPerspectiveDistance());
        geoClone.setPerspectiveDistance(this.getPerspectiveDistance());
        return geoClone;
    }

    public void addJSON(JSONObject result) throws JSONException {
        // When automatic distance is on, distance is sent as 0.0 whatever perspectiveDistance
        // holds; for example, auto false with height 1200 sends 1200.0, while auto true with the
        // same height sends 0.0.
        result.put("mapUrl", this.geoUrl)
                .put("distance", this.autoPerspectiveDistance ? 0.0 : this.perspectiveDistance);
    }
}
