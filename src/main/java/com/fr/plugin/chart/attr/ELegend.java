package com.fr.plugin.chart.attr;

import com.fr.base.BaseXMLUtils;
import com.fr.base.background.ColorBackground;
import com.fr.chart.base.AreaColor;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.chart.chartglyph.MapHotAreaColor;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.type.Align;
import com.fr.plugin.chart.type.Layout;
import com.fr.plugin.chart.type.LegendType;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.awt.Font;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * Legend of a chart whose values are shown by colour (the visual map): a gradual colour bar or
 * colour sections, with its number format, layout, position, text style and background.
 * <p>
 * min and max hold the value range of the data last shown; the chart sets them while it builds
 * its JSON. They are not settings, so they are not saved and not compared.
 */
public class ELegend extends GeneralInfo {

    public static final String XML = "ELegend";

    private boolean visible = true;
    private LegendType type = LegendType.GRADUAL;
    /**
     * Used only when type is not SECTION. It is kept either way, so switching type keeps the
     * gradual settings.
     */
    private GradualIntervalConfig continuousConfig = new GradualIntervalConfig();
    /**
     * Used only by the SECTION type, and kept while another type is chosen.
     */
    private MapHotAreaColor piecewiseConfig = new MapHotAreaColor();
    /**
     * Null sends no formatter.
     */
    private Format format;
    private Layout layout = Layout.VERTICAL;
    private Align horizontalAlign = Align.LEFT;
    private Align verticalAlign = Align.BOTTOM;
    private FRFont textStyle = FRFont.getInstance("Microsoft YaHei", Font.PLAIN, 9f);

    private double min;
    private double max;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public LegendType getType() {
        return type;
    }

    public void setType(LegendType type) {
        this.type = type;
    }

    public GradualIntervalConfig getContinuousConfig() {
        return continuousConfig;
    }

    public void setContinuousConfig(GradualIntervalConfig continuousConfig) {
        this.continuousConfig = continuousConfig;
    }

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

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public Align getHorizontalAlign() {
        return horizontalAlign;
    }

    public void setHorizontalAlign(Align horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public Align getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(Align verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public FRFont getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(FRFont textStyle) {
        this.textStyle = textStyle;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // GeneralInfo reads its frame settings first; every child is then also routed by tag
        // below.
        super.readXML(reader);
        if (reader.isChildNode()) {
            String tag = reader.getTagName();
            if (ComparatorUtils.equals(tag, "attr")) {
                // Missing attributes read as the defaults of a new legend.
                this.setVisible(reader.getAttrAsBoolean("visible", true));
                this.setType(LegendType.parse(reader.getAttrAsString("type", "")));
                this.setLayout(Layout.parse(reader.getAttrAsString("layout", "")));
                this.setHorizontalAlign(Align.parse(reader.getAttrAsString("horizontalAlign", Align.LEFT.getString())));
                this.setVerticalAlign(Align.parse(reader.getAttrAsString("verticalAlign", Align.BOTTOM.getString())));
            } else if (ComparatorUtils.equals(tag, "FRFont")) {
                this.setTextStyle(BaseXMLUtils.readFRFont(reader));
            } else if (ComparatorUtils.equals(tag, "Format")) {
                this.setFormat(BaseXMLUtils.readFormat(reader));
            } else if (ComparatorUtils.equals(tag, "MapHotAreaColor")) {
                // A section config in the file replaces the default one instead of merging into
                // it.
                this.setPiecewiseConfig((MapHotAreaColor) reader.readXMLObject(new MapHotAreaColor()));
            } else {
                // The gradual config picks its own element out of the remaining children.
                getContinuousConfig().readXML(reader);
            }
        }
    }

    /**
     * Writes the ELegend element: the inherited frame settings, attr, then the gradual and section
     * configs, the format and the font. A null format or font is left out and reads back as none
     * and as the default font.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        // The inherited settings are written inside ELegend, so they read back through
        // super.readXML.
        super.writeXML(writer);
        writer.startTAG("attr")
                .attr("visible", this.isVisible())
                .attr("type", this.getType().getStringType())
                .attr("layout", this.getLayout().getStringType())
                .attr("horizontalAlign", this.getHorizontalAlign().getString())
                .attr("verticalAlign", this.getVerticalAlign().getString())
                .end();
        // Both configs are always written, whichever type is chosen, so neither is lost when the
        // type changes later.
        this.getContinuousConfig().writeXML(writer);
        this.getPiecewiseConfig().writeXML(writer);
        if (this.getFormat() != null) {
            BaseXMLUtils.writeFormat(writer, this.getFormat());
        }
        if (this.getTextStyle() != null) {
            BaseXMLUtils.writeFRFont(writer, this.getTextStyle());
        }
        writer.end();
    }

    /**
     * The configs, the format and the font are cloned, so the copy can be edited on its own.
     */
    @Override
    public ELegend clone() throws CloneNotSupportedException {
        ELegend cloned = (ELegend) super.clone();
        // Both configs must be non-null: they are cloned, written and sent without checks.
        cloned.setContinuousConfig(this.getContinuousConfig().clone());
        cloned.setPiecewiseConfig((MapHotAreaColor) this.getPiecewiseConfig().clone());
        if (this.getFormat() != null) {
            cloned.setFormat((Format) this.getFormat().clone());
        }
        if (this.getTextStyle() != null) {
            cloned.setTextStyle((FRFont) this.getTextStyle().clone());
        }
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj)
                && obj instanceof ELegend
                && ComparatorUtils.equals(this.isVisible(), ((ELegend) obj).isVisible())
                && ComparatorUtils.equals(this.getType(), ((ELegend) obj).getType())
                && ComparatorUtils.equals(this.getContinuousConfig(), ((ELegend) obj).getContinuousConfig())
                && ComparatorUtils.equals(this.getPiecewiseConfig(), ((ELegend) obj).getPiecewiseConfig())
                && ComparatorUtils.equals(this.getFormat(), ((ELegend) obj).getFormat())
                && ComparatorUtils.equals(this.getLayout(), ((ELegend) obj).getLayout())
                && ComparatorUtils.equals(this.getHorizontalAlign(), ((ELegend) obj).getHorizontalAlign())
                && ComparatorUtils.equals(this.getVerticalAlign(), ((ELegend) obj).getVerticalAlign())
                && ComparatorUtils.equals(this.getTextStyle(), ((ELegend) obj).getTextStyle());
    }

    /**
     * Built from the legend's own compared fields only, so equal legends hash alike.
     */
    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.isVisible(), this.getType(), this.getContinuousConfig(),
                this.getPiecewiseConfig(), this.getFormat(), this.getLayout(), this.getHorizontalAlign(),
                this.getVerticalAlign(), this.getTextStyle());
    }

    public void addJSON(JSONObject jo, Repository repo) throws JSONException {
        // Starts from an empty inRange, so the gradual colours are the only mapping.
        addJSON(jo, repo, (JSONObject) JSONFactory.createJSON(JSON.OBJECT));
    }

    /**
     * Puts the legend under "visualMap". inRange holds what the chart maps values to besides
     * colour (e.g. symbolSize); the gradual legend adds its colours to it. The vertical CENTER
     * position is sent as "middle".
     */
    public void addJSON(JSONObject jo, Repository repo, JSONObject inRange) throws JSONException {
        // The alignments are sent as position keywords under left and top.
        JSONObject visualMap = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("show", this.isVisible())
                .put("type", this.getType().getStringType())
                .put("orient", this.getLayout().getStringType())
                .put("left", this.getHorizontalAlign().getString())
                .put("top", this.getVerticalAlign() == Align.CENTER ? "middle" : this.getVerticalAlign().getString())
                .put("textStyle", ExtendedHelper.getCSSFontJSONWithPX(this.getTextStyle(), repo));
        if (this.getFormat() != null) {
            visualMap.put("formatter", ChartBaseUtils.format2JS(this.getFormat()));
        }
        // A section legend carries its colours in pieces and leaves inRange as the caller passed
        // it. Any other type is treated as gradual.
        if (this.getType() == LegendType.SECTION) {
            visualMap.put("pieces", createPieces());
        } else {
            addContinuous(visualMap, inRange);
        }
        // Put even when empty, and only after addContinuous has added the colours.
        visualMap.put("inRange", inRange);
        // Only a plain colour background is sent, with the frame's alpha; other background types
        // send no backgroundColor.
        if (this.getBackground() != null && ComparatorUtils.equals(this.getBackground().getBackgroundType(), "ColorBackground")) {
            visualMap.put("backgroundColor", ToJSONUtils.getRGBAColorWithColorAndAlpha(((ColorBackground) this.getBackground()).getColor(), this.getAlpha()));
        }
        jo.put("visualMap", visualMap);
    }

    /**
     * The range runs from the data's min and max, or from the gradual config's own ends where
     * they are custom; the colours are the gradient's stops in order.
     */
    private void addContinuous(JSONObject visualMap, JSONObject inRange) throws JSONException {
        GradualIntervalConfig config = this.getContinuousConfig();
        // Each end is chosen on its own. For example, min auto with data min 3 and a custom max of
        // 100 gives min 3 and max 100. setMin and setMax must run before this.
        visualMap.put("min", config.isMinAuto() ? this.getMin() : config.getMin())
                .put("max", config.isMaxAuto() ? this.getMax() : config.getMax());
        JSONArray colors = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        // Stops keep their list order; only their colours are sent, not their positions.
        for (GradualColorDist dist : config.getGradualColorDistList()) {
            colors.put(ToJSONUtils.getStringColor(dist.getColor()));
        }
        inRange.put("color", colors);
    }

    /**
     * One piece {min, max, color} per section. Automatic sections split the data's range evenly
     * from the main colour (top section) to white; custom sections are the configured ones.
     */
    private JSONArray createPieces() throws JSONException {
        MapHotAreaColor config = this.getPiecewiseConfig();
        // A raw list holds either source. Each element is cast to AreaColor below, so the list may
        // hold nothing else.
        List areaColors;
        // useType 0 is the automatic mode; any other value uses the configured list.
        if (config.getUseType() == 0) {
            List<AreaColor> bands = new ArrayList<AreaColor>();
            // The helper takes max before min and appends areaNumber sections to bands.
            BigScreenJSONHelper.getColorArrayWithTwoColor(config.getMainColor(), Color.WHITE,
                    this.getMax(), this.getMin(), config.getAreaNumber(), bands);
            areaColors = bands;
        } else {
            areaColors = config.getAreaColorList();
        }
        JSONArray pieces = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        for (Object o : areaColors) {
            AreaColor areaColor = (AreaColor) o;
            // Piece ends come from BigScreenJSONHelper, so automatic and custom sections are read
            // the same way.
            pieces.put(((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                    .put("min", BigScreenJSONHelper.getMinValueFromAreaColor(areaColor))
                    .put("max", BigScreenJSONHelper.getMaxValueFromAreaColor(areaColor))
                    .put("color", ToJSONUtils.getStringColor(areaColor.getAreaColor())));
        }
        return pieces;
    }
}
