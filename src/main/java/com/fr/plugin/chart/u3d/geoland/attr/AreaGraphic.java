/*
 * Holds the fill color, border color and label settings for the area marker, saves them as XML,
 * and writes them into the "area" entry of a marker-styles JSON object. Each color has an auto
 * switch. While auto is on, that color is left out of the JSON. readXML sends the nested fill,
 * border and label elements to their objects by tag name, which is why writeXML wraps each color
 * in its own element.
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

/**
 * @description 区域图形
 **/
public class AreaGraphic implements XMLable, PreviewAttrProvider {
    public static final String XML_TAG = "AreaGraphic";
    public static final String FILL_XML_TAG = "fill";
    public static final String BORDER_XML_TAG = "border";
    private AutoCustomColor color;
    private AutoCustomColor border;
    private GeoLandLabel label;

    public AutoCustomColor getColor() {
        return color;
    }

    public void setColor(AutoCustomColor color) {
        this.color = color;
    }

    public GeoLandLabel getLabel() {
        return label;
    }

    public void setLabel(GeoLandLabel label) {
        this.label = label;
    }

    /**
     * Both colors start on auto with a preset custom color. That preset becomes the emitted value
     * once auto is turned off, unless another color is set first.
     */
    public AreaGraphic() {
        this.color = new AutoCustomColor();
        this.border = new AutoCustomColor();
        this.label = new GeoLandLabel();
        this.getColor().setAuto(true);
        this.getColor().setColor(new Color(0x5895ff));
        this.getBorder().setAuto(true);
        this.getBorder().setColor(new Color(0x02dcff));
    }

    /**
     * Builds a fresh area object, stores it under "area" in the given object (replacing any
     * earlier entry), and returns that same object. The label keys go flat into the area object,
     * beside the colors and the "type" marker.
     */
    public JSONObject addGraphicConfig(JSONObject plotObject) {
        JSONObject areaObject = new JSONObject();
        if (!getColor().isAuto()) {
            BigScreenJSONHelper.putGraphicColors(areaObject, getColor().getColor());
        }
        if (!getBorder().isAuto()) {
            areaObject.put("borderColor", BigScreenJSONHelper.createHDRColorObjectJSON(getBorder().getColor()));
        }
        getLabel().addLabelConfig(areaObject);
        areaObject.put("type", "area");
        plotObject.put("area", areaObject);
        return plotObject;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            switch (tagName) {
                case GeoLandLabel.XML_TAG: setLabel((GeoLandLabel) reader.readXMLObject(new GeoLandLabel())); break;
                // The fill and border elements are read into the existing color objects in place
                // rather than into new ones.
                case FILL_XML_TAG: getColor().readXML(reader); break;
                case BORDER_XML_TAG: getBorder().readXML(reader); break;
                default: break;
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // Colors go before the label, but readXML accepts the child elements in any order because
        // it dispatches on tag names.
        writeColor(FILL_XML_TAG, getColor(), writer);
        writeColor(BORDER_XML_TAG, getBorder(), writer);
        if (getLabel() != null) {
            getLabel().writeXML(writer);
        }
        writer.end();
    }

    @Override
    public AreaGraphic clone() throws CloneNotSupportedException {
        // super.clone copies only references, so each nested object is cloned to keep the copy's
        // colors and label apart from this one's.
        AreaGraphic areaGraphic = (AreaGraphic) super.clone();
        areaGraphic.setColor(this.getColor().clone());
        areaGraphic.setBorder(this.getBorder().clone());
        areaGraphic.setLabel(this.getLabel().clone());
        return areaGraphic;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getLabel(), getLabel());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AreaGraphic &&
                AssistUtils.equals(this.getColor(), ((AreaGraphic) obj).getColor()) &&
                AssistUtils.equals(this.getBorder(), ((AreaGraphic) obj).getBorder()) &&
                AssistUtils.equals(this.getLabel(), ((AreaGraphic) obj).getLabel());
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object data) {
        // Uses the key markerStyles, the same key GeoLandStyle.addMarkerStyle uses, so a preview
        // of only this graphic has the same shape.
        return ExtendedHelper.addDeepJSON(addGraphicConfig(new JSONObject()), "markerStyles");
    }


    private void writeColor(String tag, AutoCustomColor customColor, XMLPrintWriter writer) {
        writer.startTAG(tag);
        customColor.writeXML(writer);
        writer.end();
    }

    public AutoCustomColor getBorder() {
        return border;
    }

    public void setBorder(AutoCustomColor border) {
        this.border = border;
    }
}
