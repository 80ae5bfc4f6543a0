/*
 * Describes the point markers of the geoland scene: shape, a single or gradient colour, radius
 * scale, bottom light circles and a label, kept as XML and turned into a JSON style keyed by the
 * shape. The shape lives in a PreviewAttr4DataChange wrapper, so previewing a shape change
 * rebuilds the scene's data config rather than just this style. addGraphicConfig needs the theme
 * type, which completeAttributeConfig takes from the scene style. readXML and writeXML must agree
 * on attribute names, the gradientColor child tag and the label.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.chartx.TwoTuple;
import com.fr.common.diff.introspection.ObjectDiffProperty;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.attr.AutoCustomColor;
import com.fr.plugin.chart.attr.AutoCustomGradientColor;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class PointGraphic implements XMLable, PreviewAttrProvider {
    public static final String XML_TAG = "PointGraphic";

    /**
     * Wrapper around the shape; getPointType and setPointType work on its value, and
     * getPointType4Diff returns the wrapper itself.
     */
    private SinglePreviewAttr<PointType> pointType;
    private AutoCustomGradientColor gradientColor;
    private AutoCustomColor color;
    private double radiusScale;
    private boolean bottomCircles;
    private GeoLandLabel label;


    public SinglePreviewAttr<PointType> getPointType4Diff() {
        return pointType;
    }

    public AutoCustomGradientColor getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(AutoCustomGradientColor gradientColor) {
        this.gradientColor = gradientColor;
    }

    public AutoCustomColor getColor() {
        return color;
    }

    public void setColor(AutoCustomColor color) {
        this.color = color;
    }

    /**
     * The annotation keeps this unwrapped getter out of the object diff, while getPointType4Diff
     * carries no such exclusion.
     */
    @ObjectDiffProperty(excluded = true)
    public PointType getPointType() {
        return pointType.getT();
    }

    public void setPointType(PointType pointType) {
        this.pointType.setT(pointType);
    }

    public double getRadiusScale() {
        return radiusScale;
    }

    public void setRadiusScale(double radiusScale) {
        this.radiusScale = radiusScale;
    }

    public boolean isBottomCircles() {
        return bottomCircles;
    }

    public void setBottomCircles(boolean bottomCircles) {
        this.bottomCircles = bottomCircles;
    }

    public GeoLandLabel getLabel() {
        return label;
    }

    public void setLabel(GeoLandLabel label) {
        this.label = label;
    }

    public PointGraphic() {
        // Default shape is PYRAMID4 with no key chain, although XML without a type attribute reads
        // back as PYRAMID3.
        pointType = new PreviewAttr4DataChange<>(PointType.PYRAMID4);
        gradientColor = new AutoCustomGradientColor();
        color = new AutoCustomColor();
        label = new GeoLandLabel();
        radiusScale = 1;
        bottomCircles = true;
        getColor().setAuto(true);
    }

    public JSONObject addGraphicConfig(JSONObject singleStyle, ThemeType type) {
        JSONObject sty = new JSONObject();
        // Two-colour shapes (PYRAMID3, PYRAMID4) use only the gradient, and single-colour shapes
        // use only the plain colour; for example PYRAMID4 with an auto gradient writes no colour
        // keys even if the plain colour is custom.
        if (this.getPointType().twoColors() && !this.getGradientColor().isAuto()){
            BigScreenJSONHelper.putGraphicColors(sty, this.getGradientColor().getStartColor(), this.getGradientColor().getEndColor());
        } else if (!this.getPointType().twoColors() && !this.getColor().isAuto()){
            // DIAMOND_PYRAMID pairs its colour with a number: 2.5 under ThemeType.BLUE and 2.8
            // under any other theme.
            if (this.getPointType() == PointType.DIAMOND_PYRAMID){
                BigScreenJSONHelper.putGraphicColors(sty, new TwoTuple<Double, Color>(type == ThemeType.BLUE ? 2.5 : 2.8, this.getColor().getColor()));
            } else {
                BigScreenJSONHelper.putGraphicColors(sty, this.getColor().getColor());
            }
        }
        sty.put("type", this.getPointType().getStringType());
        sty.put("markerScale", this.getRadiusScale());
        sty.put("lightCircles", this.isBottomCircles());
        // The label adds its own settings into the same style object.
        getLabel().addLabelConfig(sty);
        // The style is keyed by the shape's string, e.g. "pyramid4", so changing the shape changes
        // the key as well as the type field.
        singleStyle.put(this.getPointType().getStringType(), sty);
        return singleStyle;
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (reader.getTagName().equals("GeoLandLabel")){
                this.setLabel((GeoLandLabel) reader.readXMLObject(new GeoLandLabel()));
            } else if (tagName.equals("gradientColor")) {
                this.getGradientColor().readXML(reader);
            }
        } else if (reader.isAttr()){
            // The shape is stored by ordinal, and PointType.parse maps 0 and any unknown number to
            // PYRAMID3, so reordering the enum changes how saved files read.
            this.setPointType(PointType.parse(reader.getAttrAsInt("type", 0)));
            this.setBottomCircles(reader.getAttrAsBoolean("bottomCircles", true));
            this.setRadiusScale(reader.getAttrAsDouble("radiusScale", 1));
            // Colour attributes live on the same element as these, matching writeXML.
            this.getColor().readXML(reader);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("type", this.getPointType().ordinal())
                .attr("bottomCircles", this.isBottomCircles())
                .attr("radiusScale", this.getRadiusScale());
        this.getColor().writeXML(writer);
        // The gradient gets its own child tag, which readXML finds by the name gradientColor.
        writer.startTAG("gradientColor");
        this.getGradientColor().writeXML(writer);
        writer.end();
        if (getLabel() != null){
            this.getLabel().writeXML(writer);
        }
        writer.end();
    }

    public PointGraphic clone() throws CloneNotSupportedException {
        PointGraphic clone = (PointGraphic)super.clone();
        clone.setGradientColor(this.getGradientColor().clone());
        clone.setColor(this.getColor().clone());
        // The wrapper is cloned too, so setPointType on the copy leaves the original's shape
        // alone.
        clone.pointType = this.getPointType4Diff().clone();
        clone.setLabel(this.getLabel().clone());
        clone.setBottomCircles(this.isBottomCircles());
        clone.setRadiusScale(this.getRadiusScale());
        return clone;
    }

    public int hashCode() {
        return AssistUtils.hashCode(new Object[]{this.getGradientColor(), this.getColor(), this.getPointType(), this.getLabel(), this.isBottomCircles(), this.getRadiusScale()});
    }

    public boolean equals(Object obj) {
        return obj instanceof PointGraphic &&
                AssistUtils.equals(this.getGradientColor(), ((PointGraphic) obj).getGradientColor()) &&
                AssistUtils.equals(this.getColor(), ((PointGraphic) obj).getColor()) &&
                AssistUtils.equals(this.getPointType(), ((PointGraphic) obj).getPointType()) &&
                AssistUtils.equals(this.getLabel(), ((PointGraphic) obj).getLabel()) &&
                AssistUtils.equals(this.isBottomCircles(), ((PointGraphic) obj).isBottomCircles()) &&
                AssistUtils.equals(this.getRadiusScale(), ((PointGraphic) obj).getRadiusScale());
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object previewObject) {
        // The theme type from the scene style decides the diamond pyramid's number.
        JSONObject graphicConfig = addGraphicConfig(new JSONObject(), scene.getStyle().getThemeType());
        return ExtendedHelper.addDeepJSON(graphicConfig, KeyCst.MARKER_STYLE);
    }
}
