/*
 * Describes how lines are drawn in the geoland scene: colour, opacity, light circles at both ends
 * and a label, kept as XML and turned into a JSON style. addGraphicConfig builds the line style
 * object, and completeAttributeConfig builds one on a fresh object for preview under the marker
 * style key. readXML and writeXML must stay in step, since the colour shares the element's
 * attribute pass and the label is a child element.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.extended.chart.ExtendedHelper;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.attr.AutoCustomColor;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class LineGraphic implements XMLable, PreviewAttrProvider{
    public static final String XML_TAG = "LineGraphic";
    private AutoCustomColor color;
    /**
     * Opacity as a percentage; the default 20 becomes 0.2 in the JSON.
     */
    private double alpha;
    private boolean toCircles;
    private boolean fromCircles;
    private GeoLandLabel label;

    public AutoCustomColor getColor() {
        return color;
    }

    public void setColor(AutoCustomColor color) {
        this.color = color;
    }

    public double getAlpha() {
        return alpha;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public boolean isToCircles() {
        return toCircles;
    }

    public void setToCircles(boolean toCircles) {
        this.toCircles = toCircles;
    }

    public boolean isFromCircles() {
        return fromCircles;
    }

    public void setFromCircles(boolean fromCircles) {
        this.fromCircles = fromCircles;
    }

    public GeoLandLabel getLabel() {
        return label;
    }

    public void setLabel(GeoLandLabel label) {
        this.label = label;
    }

    /**
     * The colour starts as auto, so the custom colour set here reaches the JSON only once auto is
     * switched off.
     */
    public LineGraphic() {
        color = new AutoCustomColor();
        label = new GeoLandLabel();
        alpha = 20;
        toCircles = true;
        fromCircles = true;
        getColor().setAuto(true);
        getColor().setColor(new Color(115, 251, 246));

    }

    public JSONObject addGraphicConfig(JSONObject singleStyle) {
        JSONObject jo = new JSONObject();
        // Colour keys are added only for a custom colour; auto leaves them out entirely.
        if (!getColor().isAuto()) {
            BigScreenJSONHelper.putGraphicColors(jo, this.getColor().getColor());
        }
        // Dividing by 100 turns the percentage into a 0 to 1 opacity, e.g. alpha 35 gives 0.35.
        jo.put("type", "line").put("opacity", getAlpha() / 100.0)
                .put("lightCirclesTo", isToCircles())
                .put("lightCirclesFrom", isFromCircles());
        // The line style goes under the "line" key of the caller's object, and that same object is
        // returned.
        singleStyle.put("line", jo);
        return singleStyle;
    }


    public void readXML(XMLableReader reader) {
        // Child elements carry only the label; other child tags are ignored.
        if (reader.isChildNode()){
            if (reader.getTagName().equals("GeoLandLabel")){
                this.setLabel((GeoLandLabel) reader.readXMLObject(new GeoLandLabel()));
            }
        } else if (reader.isAttr()){
            // Attribute defaults match the constructor, so a missing attribute reads back as the
            // constructor's value.
            this.setAlpha(reader.getAttrAsDouble("alpha", 20));
            this.setToCircles(reader.getAttrAsBoolean("toCircles", true));
            this.setFromCircles(reader.getAttrAsBoolean("fromCircles", true));
            // The colour reads its own attributes from this same element, matching writeXML, which
            // writes the colour right after these attributes.
            this.getColor().readXML(reader);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("alpha", this.getAlpha())
                .attr("toCircles", this.isToCircles())
                .attr("fromCircles", this.isFromCircles());
        this.getColor().writeXML(writer);
        if (getLabel() != null){
            this.getLabel().writeXML(writer);
        }
        writer.end();
    }

    public LineGraphic clone() throws CloneNotSupportedException {
        LineGraphic clone = (LineGraphic)super.clone();
        clone.setColor(this.getColor().clone());
        clone.setAlpha(this.getAlpha());
        clone.setLabel(this.getLabel().clone());
        clone.setToCircles(this.isToCircles());
        clone.setFromCircles(this.isFromCircles());
        return clone;
    }

    public int hashCode() {
        return AssistUtils.hashCode(new Object[]{this.getColor(), this.getAlpha(), this.getLabel(), this.isToCircles(), this.isFromCircles()});
    }

    public boolean equals(Object obj) {
        return obj instanceof LineGraphic &&
                AssistUtils.equals(this.getColor(), ((LineGraphic) obj).getColor()) &&
                AssistUtils.equals(this.getAlpha(), ((LineGraphic) obj).getAlpha()) &&
                AssistUtils.equals(this.getLabel(), ((LineGraphic) obj).getLabel()) &&
                AssistUtils.equals(this.isToCircles(), ((LineGraphic) obj).isToCircles()) &&
                AssistUtils.equals(this.isFromCircles(), ((LineGraphic) obj).isFromCircles());
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object previewObject) {
        JSONObject graphicConfig = addGraphicConfig(new JSONObject());
        // Ignores the scene and preview object; the new style is handed to
        // ExtendedHelper.addDeepJSON with the marker style key.
        return ExtendedHelper.addDeepJSON(graphicConfig, KeyCst.MARKER_STYLE);
    }
}
