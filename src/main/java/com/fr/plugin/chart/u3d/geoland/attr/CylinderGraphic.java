/*
 * Holds the style of the cylinder marker: a gradient color with an auto switch, width and height
 * scale factors, a bottom-circles switch and label settings. It saves these as one XML element,
 * with the scalars and gradient as attributes and the label as a child element. It also writes
 * them into the "cylinder" entry of a marker-styles JSON object. The gradient output depends on
 * the chart theme, which the caller supplies. GeoLandStyle.addMarkerStyle passes its own theme,
 * and completeAttributeConfig reads the theme from the scene's style.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.chartx.TwoTuple;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.attr.AutoCustomGradientColor;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

/**
 * @description 区域柱体
 **/
public class CylinderGraphic implements XMLable, PreviewAttrProvider {

    public static final String XML_TAG = "CylinderGraphic";

    private AutoCustomGradientColor gradientColor;
    private double widthScale;
    private double heightScale;
    private boolean bottomCircles;
    private GeoLandLabel label;

    /**
     * These defaults match the fallbacks readXML uses for missing attributes (both scales 1,
     * bottom circles on). So an element without those attributes reads back like a fresh instance.
     */
    public CylinderGraphic() {
        gradientColor = new AutoCustomGradientColor();
        widthScale = 1;
        heightScale = 1;
        bottomCircles = true;
        label = new GeoLandLabel();

        getGradientColor().setStartColor(new Color(0.1098039f, 0.1921569f, 0.7490196f));
        getGradientColor().setEndColor(new Color(0.7490196f, 0.1176471f, 0.7490196f));
    }

    public AutoCustomGradientColor getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(AutoCustomGradientColor gradientColor) {
        this.gradientColor = gradientColor;
    }

    public double getWidthScale() {
        return widthScale;
    }

    public void setWidthScale(double widthScale) {
        this.widthScale = widthScale;
    }

    public double getHeightScale() {
        return heightScale;
    }

    public void setHeightScale(double heightScale) {
        this.heightScale = heightScale;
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

    /**
     * Label keys are written first, and colors are added only when the gradient is not on auto.
     * Each end color is paired with a number chosen by theme. BLUE uses 1.979598 for the start and
     * 1.9468 for the end; every other theme uses 1.037789 and 1.35757. The scalars go out under
     * other names: widthScale as "diameterScale" and bottomCircles as "lightCircles". The result
     * replaces any "cylinder" entry, and the given object is returned.
     */
    public JSONObject addGraphicConfig(JSONObject plotObject, ThemeType type) {
        JSONObject cylinderObject = new JSONObject();
        getLabel().addLabelConfig(cylinderObject);
        if (!getGradientColor().isAuto()) {
            TwoTuple<Double, Color> startColorTuple = new TwoTuple<Double, Color>(
                    type == ThemeType.BLUE ? 1.979598 : 1.037789,
                    getGradientColor().getStartColor());
            TwoTuple<Double, Color> endColorTuple = new TwoTuple<>(
                    type == ThemeType.BLUE ? 1.9468 : 1.35757,
                    getGradientColor().getEndColor());
            BigScreenJSONHelper.putGraphicColors(cylinderObject, startColorTuple, endColorTuple);
        }
        cylinderObject.put("type", "cylinder")
                .put("heightScale", getHeightScale())
                .put("diameterScale", getWidthScale())
                .put("lightCircles", isBottomCircles());
        plotObject.put("cylinder", cylinderObject);
        return plotObject;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Among child elements only the label tag is read; any other child tag is skipped.
        if (reader.isChildNode()) {
            String tag = reader.getTagName();
            if (tag.equals(GeoLandLabel.XML_TAG)) {
                setLabel((GeoLandLabel) reader.readXMLObject(new GeoLandLabel()));
            }
        } else if (reader.isAttr()) {
            setWidthScale(reader.getAttrAsDouble("widthScale", 1));
            setHeightScale(reader.getAttrAsDouble("heightScale", 1));
            setBottomCircles(reader.getAttrAsBoolean("bottomCircles", true));
            // The gradient color reads during the same attribute event as the scale values. This
            // matches writeXML, which writes the gradient right after this element's own
            // attributes.
            getGradientColor().readXML(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("bottomCircles", isBottomCircles())
                .attr("widthScale", getWidthScale())
                .attr("heightScale", getHeightScale());
        getGradientColor().writeXML(writer);
        // A null label is simply omitted, and readXML then keeps the label created by the
        // constructor.
        if (getLabel() != null) {
            getLabel().writeXML(writer);
        }
        writer.end();
    }

    @Override
    public CylinderGraphic clone() throws CloneNotSupportedException {
        // super.clone already copies the primitive fields. Only the gradient and the label need
        // cloning so the copy does not share them.
        CylinderGraphic cylinderGraphic = (CylinderGraphic) super.clone();
        cylinderGraphic.setGradientColor(this.getGradientColor().clone());
        cylinderGraphic.setLabel(this.getLabel().clone());
        cylinderGraphic.setBottomCircles(this.isBottomCircles());
        cylinderGraphic.setWidthScale(this.getWidthScale());
        cylinderGraphic.setHeightScale(this.getHeightScale());
        return cylinderGraphic;
    }

    @Override
    public int hashCode() {
        // Covers the same five fields as equals, so equal instances hash alike.
        return AssistUtils.hashCode(getGradientColor(), getLabel(), isBottomCircles(), getWidthScale(), getHeightScale());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CylinderGraphic &&
                AssistUtils.equals(this.getGradientColor(), ((CylinderGraphic) obj).getGradientColor()) &&
                AssistUtils.equals(this.getLabel(), ((CylinderGraphic) obj).getLabel()) &&
                AssistUtils.equals(this.isBottomCircles(), ((CylinderGraphic) obj).isBottomCircles()) &&
                AssistUtils.equals(this.getWidthScale(), ((CylinderGraphic) obj).getWidthScale()) &&
                AssistUtils.equals(this.getHeightScale(), ((CylinderGraphic) obj).getHeightScale());
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object data) {
        // Needs the scene to have a style, whose theme selects the gradient numbers. The result is
        // nested under markerStyles, the same key GeoLandStyle uses.
        return ExtendedHelper.addDeepJSON(addGraphicConfig(new JSONObject(), scene.getStyle().getThemeType()),
                "markerStyles");
    }
}
