/*
 * Holds the label settings used by the area and cylinder graphics: font size scale, font color, an
 * always-show switch and a LabelItems list. It saves them as one XML element with the scalars as
 * attributes and a nested LabelItems child. addLabelConfig writes the scalar settings into
 * whatever JSON object the owning graphic passes in. The static HyperLinkPara constants describe
 * the series and value parameters. Together with the scene's area name they make up LABEL_PARA.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.extended.chart.HyperLinkPara;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.attr.LabelItems;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * @description label
 **/
public class GeoLandLabel implements XMLable {

    public static final String XML_TAG = "GeoLandLabel";

    /**
     * A parameter whose display name comes from the localization provider and whose formula
     * content is the fixed text SERIES. It has no properties.
     */
    public final static HyperLinkPara SERIES = new HyperLinkPara() {
        @Override
        public String getName() {
            return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Series_Name");
        }

        @Override
        public String getFormulaContent() {
            return "SERIES";
        }

        @Override
        public String[] getProps() {
            return new String[0];
        }
    };
    /**
     * Built the same way as SERIES, with its own localized name and formula content VALUE.
     */
    public final static HyperLinkPara VALUE = new HyperLinkPara() {
        @Override
        public String getName() {
            return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Series_Value");
        }

        @Override
        public String getFormulaContent() {
            return "VALUE";
        }

        @Override
        public String[] getProps() {
            return new String[0];
        }
    };
    /**
     * The order here is area name, then series, then value.
     */
    public final static HyperLinkPara[] LABEL_PARA = new HyperLinkPara[]{UGeoLandScene.AREA_NAME, SERIES, VALUE};
    private LabelItems labelItems;
    private double fontSizeScale;
    private Color fontColor;
    private boolean alwaysShow;

    public LabelItems getLabelItems() {
        return labelItems;
    }

    public void setLabelItems(LabelItems labelItems) {
        this.labelItems = labelItems;
    }

    public double getFontSizeScale() {
        return fontSizeScale;
    }

    public void setFontSizeScale(double fontSizeScale) {
        this.fontSizeScale = fontSizeScale;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public GeoLandLabel() {
        this.labelItems = new LabelItems();
        this.fontSizeScale = 1;
        this.fontColor = Color.WHITE;
        this.alwaysShow = true;

        // The label items start with three default ETooltipItem entries, the same count as
        // LABEL_PARA.
        List<ETooltipItem> list = new ArrayList<>();
        list.add(new ETooltipItem());
        list.add(new ETooltipItem());
        list.add(new ETooltipItem());
        this.getLabelItems().setItemList(list);
    }

    public void addLabelConfig(JSONObject labelObject) {
        labelObject.put("labelAlwaysShow", alwaysShow);
        labelObject.put("labelScale", getFontSizeScale());
        labelObject.put("fontColor", BigScreenJSONHelper.createColorObjectJSON(this.getFontColor()));
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            if (reader.getTagName().equals("LabelItems")) {
                setLabelItems((LabelItems) reader.readXMLObject(new LabelItems()));
            }
        } else if (reader.isAttr()) {
            // The XML attribute is named fontScaleSize while the field is fontSizeScale. readXML
            // and writeXML both use the attribute name, so renaming it in only one of them breaks
            // loading of saved files.
            setFontSizeScale(reader.getAttrAsDouble("fontScaleSize", 1));
            setAlwaysShow(reader.getAttrAsBoolean("alwaysShow", true));
            // The font color is written as the packed int from getRGB and read back through
            // getAttrAsColor. Like the constructor, it defaults to white.
            setFontColor(reader.getAttrAsColor("fontColor", Color.WHITE));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.attr("fontScaleSize", getFontSizeScale())
                .attr("alwaysShow", isAlwaysShow())
                .attr("fontColor", getFontColor().getRGB());
        if (getLabelItems() != null) {
            getLabelItems().writeXML(writer);
        }
        writer.end();
    }

    @Override
    public GeoLandLabel clone() throws CloneNotSupportedException {
        // java.awt.Color is immutable, so the copy may share fontColor. Only labelItems is cloned,
        // which keeps the two item lists independent.
        GeoLandLabel geoLandLabel = (GeoLandLabel) super.clone();
        geoLandLabel.setFontColor(this.getFontColor());
        geoLandLabel.setAlwaysShow(this.isAlwaysShow());
        geoLandLabel.setFontSizeScale(this.getFontSizeScale());
        geoLandLabel.setLabelItems(this.getLabelItems().clone());
        return geoLandLabel;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getFontColor(), getFontSizeScale(), isAlwaysShow(), getLabelItems());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GeoLandLabel &&
                AssistUtils.equals(this.getFontColor(), ((GeoLandLabel) obj).getFontColor()) &&
                AssistUtils.equals(this.isAlwaysShow(), ((GeoLandLabel) obj).isAlwaysShow()) &&
                AssistUtils.equals(this.getFontSizeScale(), ((GeoLandLabel) obj).getFontSizeScale()) &&
                AssistUtils.equals(this.getLabelItems(), ((GeoLandLabel) obj).getLabelItems());
    }
}
