/*
 * Holds the display settings of a chart graphic: a time unit, two theme colours, and the fonts for
 * its title text and value text. Instances are filled through the setters or through readXML.
 * writeXML writes them back inside an EGraphics element, and addJSON exports part of the state to
 * the chart front end. equals and hashCode use the same five fields, and clone carries all five
 * over.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.type.TimeUnit;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class EGraphics implements XMLable {
    public static final String XML = "EGraphics";

    /**
     * Default time unit; readXML replaces it with whatever TimeUnit.parse returns for the stored
     * timeUnit attribute.
     */
    private TimeUnit timeUnit = TimeUnit.SECOND;

    /**
     * Both theme colours start from the same RGB value, and readXML uses that value as the
     * fallback when either colour attribute is missing.
     */
    private Color themeColorFirst = new Color(0, 252, 252);
    private Color themeColorSecond = new Color(0, 252, 252);

    //title and value font
    private AutoCustomTextFont titleFont = new AutoCustomTextFont("Microsoft YaHei");
    private AutoCustomTextFont valueFont = new AutoCustomTextFont("Microsoft YaHei");

    public EGraphics() {

    }

    /**
     * Sets only the first theme colour; the second keeps the field default.
     */
    public EGraphics(Color themeColorFirst){
        this();
        this.themeColorFirst = themeColorFirst;
    }

    /**
     * Sets both theme colours, while the time unit and both fonts keep their field defaults.
     */
    public EGraphics(Color themeColorFirst, Color themeColorSecond){
        this();
        this.themeColorFirst = themeColorFirst;
        this.themeColorSecond = themeColorSecond;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public Color getThemeColorFirst() {
        return themeColorFirst;
    }

    public void setThemeColorFirst(Color themeColorFirst) {
        this.themeColorFirst = themeColorFirst;
    }

    public Color getThemeColorSecond() {
        return themeColorSecond;
    }

    public void setThemeColorSecond(Color themeColorSecond) {
        this.themeColorSecond = themeColorSecond;
    }

    public AutoCustomTextFont getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(AutoCustomTextFont titleFont) {
        this.titleFont = titleFont;
    }

    public AutoCustomTextFont getValueFont() {
        return valueFont;
    }

    public void setValueFont(AutoCustomTextFont valueFont) {
        this.valueFont = valueFont;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only child elements are handled; each recognised tag updates its own fields, and unknown
        // tags leave every field unchanged.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            switch (tagName) {
                case "Attr":
                    setTimeUnit(TimeUnit.parse(reader.getAttrAsString("timeUnit", "")));
                    setThemeColorFirst(reader.getAttrAsColor("themeColorFirst", new Color(0, 252, 252)));
                    setThemeColorSecond(reader.getAttrAsColor("themeColorSecond", new Color(0, 252, 252)));
                    break;
                case "title":
                    // The font sits one level deeper, wrapped in the title element, so an inner
                    // reader steps into that element and picks out its AutoCustomTextFont child.
                    reader.readXMLObject(new XMLReadable() {
                        public void readXML(XMLableReader reader) {
                            if (ComparatorUtils.equals("AutoCustomTextFont", reader.getTagName())) {
                                setTitleFont((AutoCustomTextFont) reader.readXMLObject(new AutoCustomTextFont()));
                            }
                        }
                    });
                    break;
                case "value":
                    // Same nesting as the title font, stored under the value element instead.
                    reader.readXMLObject(new XMLReadable() {
                        public void readXML(XMLableReader reader) {
                            if (ComparatorUtils.equals("AutoCustomTextFont", reader.getTagName())) {
                                setValueFont((AutoCustomTextFont) reader.readXMLObject(new AutoCustomTextFont()));
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The child order written here (Attr, then title, then value) does not matter to readXML,
        // which dispatches on tag names.
        writer.startTAG(XML);
        // Colours are stored as packed ARGB ints; the default colour 0,252,252 with full alpha
        // gives 0xFF00FCFC from getRGB, written as -16712452.
        writer.startTAG("Attr")
                .attr("timeUnit", getTimeUnit().getStringType())
                .attr("themeColorFirst",getThemeColorFirst().getRGB())
                .attr("themeColorSecond",getThemeColorSecond().getRGB());
        writer.end();

        writeFont(writer, getTitleFont(), "title");

        writeFont(writer, getValueFont(), "value");

        writer.end();
    }

    /**
     * 写名称和数字字体
     *
     * @param writer writer
     * @param font   font
     * @param name   字体tag
     */
    private void writeFont(XMLPrintWriter writer, AutoCustomTextFont font, String name) {
        // A null font is skipped entirely, so no empty title or value element is written.
        if (font != null) {
            writer.startTAG(name);
            font.writeXML(writer);
            writer.end();
        }
    }

    @Override
    public boolean equals(Object obj) {//实现equals方法，判断是否相等
        if (!(obj instanceof EGraphics)) {
            return false;
        }
        return AssistUtils.equals(getTitleFont(), ((EGraphics) obj).getTitleFont()) &&
                AssistUtils.equals(getValueFont(), ((EGraphics) obj).getValueFont()) &&
                AssistUtils.equals(getTimeUnit(),((EGraphics) obj).getTimeUnit()) &&
                AssistUtils.equals(getThemeColorFirst(),((EGraphics) obj).getThemeColorFirst()) &&
                AssistUtils.equals(getThemeColorSecond(),((EGraphics) obj).getThemeColorSecond());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(
                getTimeUnit(),
                getThemeColorFirst(),
                getThemeColorSecond(),
                getTitleFont(),
                getValueFont());

    }

    @Override
    public EGraphics clone() throws CloneNotSupportedException {
        // Builds a fresh instance instead of calling super.clone; the time unit and colours are
        // shared by reference, and java.awt.Color is immutable.
        EGraphics ret = new EGraphics();
        ret.setTimeUnit(getTimeUnit());
        ret.setThemeColorFirst(getThemeColorFirst());
        ret.setThemeColorSecond(getThemeColorSecond());

        // Fonts are copied through their own clone only when present.
        if (getTitleFont() != null) {
            ret.setTitleFont(getTitleFont().clone());
        }
        if (getValueFont() != null) {
            ret.setValueFont(getValueFont().clone());
        }
        return ret;
    }

    public void addJSON(JSONObject jo) throws JSONException {
        // The time unit goes out in its string form under the key formatter, and both colours go
        // through ToJSONUtils.getStringColor; the fonts are not part of this JSON.
        jo.put("formatter", getTimeUnit().getStringType())
                .put("themeColorFirst",ToJSONUtils.getStringColor(getThemeColorFirst()))
                .put("themeColorSecond",ToJSONUtils.getStringColor(getThemeColorSecond()));
    }

}
