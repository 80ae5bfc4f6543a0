/*
 * Holds the display settings of a KPI chart graphic (theme colour, number format, piecewise colour
 * configuration and three text fonts) and moves them between XML, deep copies and the JSON that
 * addJSON builds. writeXML nests each part under a KPIGraphic element, and readXML dispatches on
 * each child tag, so the tags written and the cases read must stay paired. addJSON turns the
 * segment colours into parallel colours/values arrays. It takes the segments from the configured
 * list or, under use type 0, from the minimum and maximum of the data values in a KPIDataConfig.
 */
package com.fr.plugin.chart.kpi;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Utils;
import com.fr.chart.base.AreaColor;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.chartglyph.MapHotAreaColor;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.attr.AutoCustomTextFont;
import com.fr.stable.AssistUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

public class KPIGraphic implements XMLable {

    public static final String XML = "KPIGraphic";
    /**
     * Null unless set; writeXML then omits the Format element and clone skips copying it.
     */
    private Format format;
    private Color color = new Color(0, 252, 252);
    private AutoCustomTextFont titleFont = new AutoCustomTextFont("Microsoft YaHei");
    private AutoCustomTextFont nameFont = new AutoCustomTextFont("Microsoft YaHei");
    private AutoCustomTextFont valueFont = new AutoCustomTextFont("Microsoft YaHei");
    /**
     * Unlike the other fields, it is written, cloned and read in getAreaColorList without a null
     * check, so it must not be set to null.
     */
    private MapHotAreaColor piecewiseConfig = new MapHotAreaColor(3);

    public MapHotAreaColor getPiecewiseConfig() {
        return piecewiseConfig;
    }

    public void setPiecewiseConfig(MapHotAreaColor piecewiseConfig) {
        this.piecewiseConfig = piecewiseConfig;
    }


    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public AutoCustomTextFont getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(AutoCustomTextFont titleFont) {
        this.titleFont = titleFont;
    }

    public AutoCustomTextFont getNameFont() {
        return nameFont;
    }

    public void setNameFont(AutoCustomTextFont nameFont) {
        this.nameFont = nameFont;
    }

    public AutoCustomTextFont getValueFont() {
        return valueFont;
    }

    public void setValueFont(AutoCustomTextFont valueFont) {
        this.valueFont = valueFont;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        // A null theme colour writes no kpiGraphicAttr element; readXML then never reaches that
        // case and keeps whatever colour the reading instance already holds.
        if (this.getColor() != null) {
            writer.startTAG("kpiGraphicAttr")
                    .attr("themeColor", this.getColor().getRGB())
                    .end();
        }
        getPiecewiseConfig().writeXML(writer);
        if (this.getFormat() != null) {
            BaseXMLUtils.writeFormat(writer, this.getFormat());
        }
        this.writeFont(writer , this.getTitleFont() , "title");
         this.writeFont(writer , this.getNameFont() , "name");
        this.writeFont(writer , this.getValueFont() , "value");
        writer.end();
    }
    /**
     * Wraps the font's own XML in an element named after its role (title, name or value), which
     * readXML uses to tell the three fonts apart; a null font writes nothing.
     */
    private void writeFont(XMLPrintWriter writer , AutoCustomTextFont customTextFont , String tagName){
         if(customTextFont != null){
             writer.startTAG(tagName);
             customTextFont.writeXML(writer);
             writer.end() ;
         }
    }

    @Override
    public void readXML(XMLableReader reader) {

        // Only child nodes are handled, dispatched by tag name; unknown tags fall to the default
        // case and are ignored.
        if (reader.isChildNode()) {
            switch (reader.getTagName()) {
                case XML:
                    // The chart hands on its own KPIGraphic child: read that element's children.
                    reader.readXMLObject(this);
                    break;
                case "kpiGraphicAttr":

                    // The null default means an element without themeColor replaces the current
                    // colour with null.
                    this.color = reader.getAttrAsColor("themeColor", null);

                    break;
                case "MapHotAreaColor":
                    this.setPiecewiseConfig((MapHotAreaColor) reader.readXMLObject(new MapHotAreaColor()));
                    break;
                case "Format":
                    this.setFormat(BaseXMLUtils.readFormat(reader));
                    break;
                case "title" : {
                    // The anonymous reader visits the children of the title wrapper and replaces
                    // the title font only when it meets an AutoCustomTextFont element; the name
                    // and value cases below follow the same pattern.
                    reader.readXMLObject(
                            new XMLReadable() {
                                @Override
                                public void readXML(XMLableReader reader) {
                                    if (ComparatorUtils.equals("AutoCustomTextFont" , reader.getTagName())){
                                        KPIGraphic.this.setTitleFont((AutoCustomTextFont) reader.readXMLObject(new AutoCustomTextFont()));
                                    }
                                }
                            }
                    ) ;
                } break ;
                case "name" : {
                    reader.readXMLObject(
                            new XMLReadable() {
                                @Override
                                public void readXML(XMLableReader reader) {
                                    if (ComparatorUtils.equals("AutoCustomTextFont" , reader.getTagName())){
                                        KPIGraphic.this.setNameFont((AutoCustomTextFont) reader.readXMLObject(new AutoCustomTextFont()));
                                    }
                                }
                            }
                    ) ;
                } break ;
                case "value" : {
                    reader.readXMLObject(
                            new XMLReadable() {
                                @Override
                                public void readXML(XMLableReader reader) {
                                    if (ComparatorUtils.equals("AutoCustomTextFont" , reader.getTagName())){
                                        KPIGraphic.this.setValueFont((AutoCustomTextFont) reader.readXMLObject(new AutoCustomTextFont()));
                                    }
                                }
                            }
                    ) ;
                }break ;
                default:
                    break;
            }
        }
    }

    @Override
    public KPIGraphic clone() throws CloneNotSupportedException {
        // super.clone copies field references only, so each mutable part is replaced by its own
        // clone below; the piecewise config is cloned unconditionally.
        KPIGraphic clone = (KPIGraphic) super.clone();
        clone.setPiecewiseConfig((MapHotAreaColor) this.getPiecewiseConfig().clone());
        if (this.getFormat() != null) {
            clone.setFormat((Format) this.getFormat().clone());
        }
        if (this.getColor() != null) {
            // java.awt.Color is immutable, so sharing the same instance is enough.
            clone.setColor(this.getColor());
        }
        if(this.getTitleFont() != null){
            clone.setTitleFont(this.getTitleFont().clone());
        }
        if(this.getNameFont() != null){
            clone.setNameFont(this.getNameFont().clone());
        }
        if(this.getValueFont() != null){
            clone.setValueFont(this.getValueFont().clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the same six properties that hashCode combines, keeping the two consistent.
        return obj instanceof KPIGraphic
                && AssistUtils.equals(this.getTitleFont() , ((KPIGraphic) obj).getTitleFont())
                &&AssistUtils.equals(this.getNameFont() , ((KPIGraphic) obj).getNameFont())
                &&AssistUtils.equals(this.getValueFont() , ((KPIGraphic) obj).getValueFont())
                &&AssistUtils.equals(this.getPiecewiseConfig(), ((KPIGraphic) obj).getPiecewiseConfig())
                && AssistUtils.equals(this.getFormat(), ((KPIGraphic) obj).getFormat())
                && AssistUtils.equals(this.getColor(), ((KPIGraphic) obj).getColor());

    }


    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.getPiecewiseConfig(), this.getFormat(), this.getColor(), this.titleFont
        ,this.nameFont,this.valueFont);
    }

    /**
     * Writes segment colours, formatter, theme colour and, for each non-auto font, its family,
     * size and colour into jo.
     */
    public void addJSON(KPIDataConfig config, JSONObject jo, Repository repository) throws JSONException {

        List<AreaColor> areaColorList = getAreaColorList(config);

        /// 分段颜色处理
        JSONArray values = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        JSONArray colors = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        // Walks the segment list backwards, so values and colors come out in reverse list order;
        // each segment adds its minimum and its colour, and the maximum of the first list entry
        // closes values. With three segments this gives three colours and four boundary values.
        for (int i = areaColorList.size() - 1; i >= 0; i--) {

            values.put(BigScreenJSONHelper.getMinValueFromAreaColor(areaColorList.get(i)));
            colors.put(ToJSONUtils.getStringColor(areaColorList.get(i).getAreaColor()));
        }
        values.put(BigScreenJSONHelper.getMaxValueFromAreaColor(areaColorList.get(0)));
        JSONObject valueColor = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        valueColor.put("colors", colors);
        valueColor.put("values", values);
        jo.put("valueColor", valueColor);

        jo.put("formatter", ChartBaseUtils.format2JS(getFormat()));
        jo.put("themeColor", ToJSONUtils.getStringColor(getColor()));

        // Auto fonts add no keys, leaving their three entries absent from jo.
        if(!this.getTitleFont().isAuto()){
            addFont("titleFontFamily" , "titleFontSize" , "titleFontColor" , jo , this.getTitleFont().getTextStyle());
        }
        if(!this.getNameFont().isAuto()){
            addFont("nameFontFamily" , "nameFontSize" , "nameFontColor" , jo , this.getNameFont().getTextStyle());
        }
        if(!this.getValueFont().isAuto()){
            addFont("valueFontFamily" , "valueFontSize" , "valueFontColor" , jo , this.getValueFont().getTextStyle());
        }


    }

    /**
     * The size is multiplied by 4/3, so a 9-point font is sent as 12.0; the foreground colour is
     * converted together with its alpha.
     */
    private void addFont(String fontFamily, String fontSize, String fontColor, JSONObject jo, FRFont fRFont) {

        jo.put(fontFamily, fRFont.getName())
                .put(fontSize, fRFont.getSize() *4/3d)
                .put(fontColor, StableUtils.javaColor2JSColorWithAlpha(fRFont.getForeground()));
    }

    private List<AreaColor> getAreaColorList(KPIDataConfig config) {
        List<AreaColor> areaColorList = new ArrayList<>();
        // use type 0: derive the segments from the data range
        if (this.getPiecewiseConfig().getUseType() == 0) {

            // Starting at opposite extremes lets the first numeric value set both bounds; if no
            // value converts, the helper receives Double.MAX_VALUE as minimum and
            // -Double.MAX_VALUE as maximum.
            double minValue = Double.MAX_VALUE;
            double maxValue = -Double.MAX_VALUE;

            List values = config.getValue().getValues();
            int maxSize = values.size();
            for (int i = 0; i < maxSize; i++) {
                Object value = values.get(i);
                Number number = Utils.objectToNumber(value, true);
                // Entries that Utils.objectToNumber cannot turn into a number are skipped rather
                // than counted as zero.
                if (number == null) {
                    continue;
                }
                double numValue = number.doubleValue();
                minValue = Math.min(minValue, numValue);
                maxValue = Math.max(maxValue, numValue);
            }
            // The argument order is maximum before minimum, then a segment count of 3; both
            // colours are fixed here rather than taken from the piecewise config.
            BigScreenJSONHelper.getColorArrayWithTwoColor(new Color(0x4dffa4), new Color(0xffffff), maxValue, minValue, 3, areaColorList);
        } else {
            // For any other use type, the segments configured on piecewiseConfig are used
            // directly.
            areaColorList = this.getPiecewiseConfig().getAreaColorList();
        }
        return areaColorList;
    }
}
