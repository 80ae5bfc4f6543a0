/*
 * Holds the on/off switches for the scene's background effects and the sky box choice. It saves
 * them as attributes of a single XML element and turns them into the "environment" JSON object.
 * Every switch defaults to on, both in the constructor and when an attribute is missing from the
 * XML. The sky box defaults to SkyBoxType.DEFAULT and is saved as its ordinal. In the JSON it
 * appears only as the backgroundTransparent flag. GeoLandStyle puts createJSONObject under
 * "environment" in its full output, and completeAttributeConfig nests the same object under that
 * key for previews.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.extended.chart.ExtendedHelper;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * @description 背景
 **/
public class GeoLandBackground implements XMLable, PreviewAttrProvider {

    public static final String XML_TAG = "GeoLandBackground";
    private boolean particles;
    private boolean meteor;
    private boolean gear;
    private boolean flowEffect;
    private boolean backLand;
    private SkyBoxType skyBoxType;

    public boolean isParticles() {
        return particles;
    }

    public void setParticles(boolean particles) {
        this.particles = particles;
    }

    public boolean isMeteor() {
        return meteor;
    }

    public void setMeteor(boolean meteor) {
        this.meteor = meteor;
    }

    public boolean isGear() {
        return gear;
    }

    public void setGear(boolean gear) {
        this.gear = gear;
    }

    public boolean isFlowEffect() {
        return flowEffect;
    }

    public void setFlowEffect(boolean flowEffect) {
        this.flowEffect = flowEffect;
    }

    public boolean isBackLand() {
        return backLand;
    }

    public void setBackLand(boolean backLand) {
        this.backLand = backLand;
    }

    public SkyBoxType getSkyBoxType() {
        return skyBoxType;
    }

    public void setSkyBoxType(SkyBoxType skyBoxType) {
        this.skyBoxType =  skyBoxType;
    }

    public GeoLandBackground() {
        particles = true;
        meteor = true;
        gear = true;
        flowEffect = true;
        backLand = true;
        skyBoxType = SkyBoxType.DEFAULT;
    }

    public JSONObject createJSONObject() {
        JSONObject environmentObject = new JSONObject();
        environmentObject.put("particles", isParticles())
                .put("meteor", isMeteor())
                .put("gear", isGear())
                .put("flowEffect", isFlowEffect())
                .put("backLand", isBackLand());
        // Only SkyBoxType.NONE yields true here. Every other sky box type gives false.
        environmentObject.put("backgroundTransparent", (getSkyBoxType() == SkyBoxType.NONE));
        return environmentObject;
    }

    /**
     * Only attribute events carry data. The element has no children, so child events pass through
     * without effect.
     */
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            setParticles(reader.getAttrAsBoolean("particles", true));
            setMeteor(reader.getAttrAsBoolean("meteor", true));
            setGear(reader.getAttrAsBoolean("gear", true));
            setFlowEffect(reader.getAttrAsBoolean("flowEffect", true));
            setBackLand(reader.getAttrAsBoolean("backLand", true));
            // A missing skyBox attribute reads as 0 and goes through SkyBoxType.parse. writeXML
            // stores the ordinal, so parse must map each ordinal back to its constant for save and
            // load to match. Reordering the enum constants changes what saved values mean.
            setSkyBoxType(SkyBoxType.parse(reader.getAttrAsInt("skyBox", 0)));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("particles", isParticles())
                .attr("meteor", isMeteor())
                .attr("gear", isGear())
                .attr("flowEffect", isFlowEffect())
                .attr("backLand", isBackLand())
                .attr("skyBox", getSkyBoxType().ordinal())
                .end();
    }

    @Override
    public GeoLandBackground clone() throws CloneNotSupportedException {
        // All fields are primitives or an enum constant, so the shallow copy from super.clone is
        // already complete and the setter calls below repeat it.
        GeoLandBackground geoLandBackground = (GeoLandBackground) super.clone();
        geoLandBackground.setParticles(this.isParticles());
        geoLandBackground.setMeteor(this.isMeteor());
        geoLandBackground.setGear(this.isGear());
        geoLandBackground.setFlowEffect(this.isFlowEffect());
        geoLandBackground.setBackLand(this.isBackLand());
        geoLandBackground.setSkyBoxType(this.getSkyBoxType());
        return geoLandBackground;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(isParticles(), isMeteor(), isGear(), isFlowEffect(), isBackLand(), getSkyBoxType());
    }

    @Override
    public boolean equals(Object obj) {
        // Uses == throughout, which compares booleans by value and enum constants by identity.
        return obj instanceof GeoLandBackground && isParticles() == ((GeoLandBackground) obj).isParticles()
                && isMeteor() == ((GeoLandBackground) obj).isMeteor() && isGear() == ((GeoLandBackground) obj).isGear()
                && isFlowEffect() == ((GeoLandBackground) obj).isFlowEffect() && isBackLand() == ((GeoLandBackground) obj).isBackLand()
                && getSkyBoxType() == ((GeoLandBackground) obj).getSkyBoxType();
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object data) {
        return ExtendedHelper.addDeepJSON(createJSONObject(), "environment");
    }
}
