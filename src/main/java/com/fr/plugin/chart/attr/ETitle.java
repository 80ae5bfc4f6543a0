/*
 * Describes a chart title: its text formula, alignment, font, box styling, and flags for
 * visibility, HTML text, floating position and size limit. readXML and writeXML keep it in an
 * ETitle element with attr, moreAttr, GI and FRFont children. Three JSON methods export different
 * subsets of the same state for different chart front ends. Position and size fields are stored as
 * whole percentages and are turned into fractions only in the arc column export. equals and
 * hashCode cover all eleven fields.
 */
package com.fr.plugin.chart.attr;

import com.fr.base.BaseXMLUtils;
import com.fr.base.background.ColorBackground;
import com.fr.base.background.GradientBackground;
import com.fr.chart.ChartWebPara;
import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.extended.chart.StringFormula;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.type.Align;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Font;

public class ETitle implements XMLable {

    public static final String XML = "ETitle";
    /**
     * Source of the title text; the exports send its evaluated result, except that the arc column
     * export sends its raw content when useHtml is on.
     */
    private StringFormula titleFormula = new StringFormula();
    private Align align = Align.LEFT;
    /**
     * The default font is plain 16 point; readXML replaces it only when an FRFont child is
     * present.
     */
    private FRFont textStyle = FRFont.getInstance("Microsoft YaHei", Font.PLAIN, 16f);
    private GeneralInfo generalInfo = new GeneralInfo();
    private boolean show = true;
    private boolean useHtml = false;
    private boolean floating = false;
    /**
     * Horizontal and vertical title offsets, kept as percentages and exported next to the floating
     * flag.
     */
    private double floatPercentX;
    private double floatPercentY;
    private boolean limitSize = false;
    /**
     * Upper bound for the title height, also kept in percent.
     */
    private double maxProportion = 15;

    public ETitle() {
    }

    /**
     * Only the font is replaced; every other field keeps its default.
     */
    public ETitle(FRFont textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * Writes the text into the default formula object instead of replacing that object.
     */
    public ETitle(String title) {
        this.getTitleFormula().setContent(title);
    }

    public StringFormula getTitleFormula() {
        return titleFormula;
    }

    public void setTitleFormula(StringFormula titleFormula) {
        this.titleFormula = titleFormula;
    }

    public Align getAlign() {
        return align;
    }

    public void setAlign(Align align) {
        this.align = align;
    }

    public FRFont getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(FRFont textStyle) {
        this.textStyle = textStyle;
    }

    public GeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(GeneralInfo generalInfo) {
        this.generalInfo = generalInfo;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isUseHtml() {
        return useHtml;
    }

    public void setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public boolean isFloating() {
        return floating;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    public double getFloatPercentX() {
        return floatPercentX;
    }

    public void setFloatPercentX(double floatPercentX) {
        this.floatPercentX = floatPercentX;
    }

    public double getFloatPercentY() {
        return floatPercentY;
    }

    public void setFloatPercentY(double floatPercentY) {
        this.floatPercentY = floatPercentY;
    }

    public boolean isLimitSize() {
        return limitSize;
    }

    public void setLimitSize(boolean limitSize) {
        this.limitSize = limitSize;
    }

    public double getMaxProportion() {
        return maxProportion;
    }

    public void setMaxProportion(double maxProportion) {
        this.maxProportion = maxProportion;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Each child element sets its own group of fields; tags other than FRFont, attr, GI and
        // moreAttr are ignored.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "FRFont")) {
                this.setTextStyle(BaseXMLUtils.readFRFont(reader));
            } else if (ComparatorUtils.equals("attr", tagName)) {
                // A missing align attribute falls back to left, and the title text is read from
                // this same element through the formula's readAttr.
                this.setAlign(Align.parse(reader.getAttrAsString("align", Align.LEFT.getString())));
                (this.getTitleFormula()).readAttr("title", reader);
            } else if (ComparatorUtils.equals(tagName, "GI")) {
                this.setGeneralInfo((GeneralInfo) reader.readXMLObject(new GeneralInfo()));
            } else if (ComparatorUtils.equals("moreAttr", tagName)) {
                // These fallbacks differ from the field defaults: a moreAttr element without
                // isShow hides the title, and a missing maxPro gives 0 instead of 15.
                this.setShow(reader.getAttrAsBoolean("isShow", false));
                this.setUseHtml(reader.getAttrAsBoolean("useHtml", false));
                this.setFloating(reader.getAttrAsBoolean("floating", false));
                this.setFloatPercentX(reader.getAttrAsDouble("x", 0));
                this.setFloatPercentY(reader.getAttrAsDouble("y", 0));
                this.setLimitSize(reader.getAttrAsBoolean("limitSize", false));
                // maxPro is read as a float and widened to double.
                this.setMaxProportion(reader.getAttrAsFloat("maxPro", 0));
            }
        }
    }

    /**
     * Writes attr and moreAttr first, then the GeneralInfo and the font, each skipped when null;
     * readXML matches children by tag, so reading does not depend on this order.
     */
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        writer.startTAG("attr").attr("align", this.getAlign().getString());
        this.getTitleFormula().writeAttr("title", writer);
        writer.end();
        writer.startTAG("moreAttr")
                .attr("isShow", this.isShow())
                .attr("useHtml", this.isUseHtml())
                .attr("floating", this.isFloating())
                .attr("x", this.getFloatPercentX())
                .attr("y", this.getFloatPercentY())
                .attr("limitSize", this.isLimitSize())
                .attr("maxPro", this.getMaxProportion());
        writer.end();
        if (this.getGeneralInfo() != null) {
            this.getGeneralInfo().writeXML(writer);
        }

        if (this.getTextStyle() != null) {
            BaseXMLUtils.writeFRFont(writer, this.getTextStyle());
        }

        writer.end();
    }

    public ETitle clone() throws CloneNotSupportedException {
        // super.clone copies every field, and then the formula, font and GeneralInfo are replaced
        // by their own clones, so edits to those objects on the copy do not reach the source.
        ETitle title = (ETitle) super.clone();
        if (this.getTitleFormula() != null) {
            title.setTitleFormula(this.getTitleFormula().clone());
        }

        title.setAlign(this.getAlign());
        title.setTextStyle((FRFont) this.getTextStyle().clone());
        title.setGeneralInfo((GeneralInfo) this.getGeneralInfo().clone());
        title.setShow(this.isShow());
        title.setUseHtml(this.isUseHtml());
        title.setFloating(this.isFloating());
        title.setFloatPercentX(this.getFloatPercentX());
        title.setFloatPercentY(this.getFloatPercentY());
        title.setLimitSize(this.isLimitSize());
        title.setMaxProportion(this.getMaxProportion());
        return title;
    }

    public boolean equals(Object obj) {
        // All eleven fields must match; primitive fields are boxed and go through the same
        // ComparatorUtils.equals as the object fields.
        return !(obj instanceof ETitle) ? false : ComparatorUtils.equals(this.getTitleFormula(), ((ETitle) obj).getTitleFormula()) &&
                ComparatorUtils.equals(this.getAlign(), ((ETitle) obj).getAlign()) &&
                ComparatorUtils.equals(this.getTextStyle(), ((ETitle) obj).getTextStyle()) &&
                ComparatorUtils.equals(this.getGeneralInfo(), ((ETitle) obj).getGeneralInfo()) &&
                ComparatorUtils.equals(this.isShow(), ((ETitle) obj).isShow()) &&
                ComparatorUtils.equals(this.isUseHtml(), ((ETitle) obj).isUseHtml()) &&
                ComparatorUtils.equals(this.isFloating(), ((ETitle) obj).isFloating()) &&
                ComparatorUtils.equals(this.getFloatPercentX(), ((ETitle) obj).getFloatPercentX()) &&
                ComparatorUtils.equals(this.getFloatPercentY(), ((ETitle) obj).getFloatPercentY()) &&
                ComparatorUtils.equals(this.isLimitSize(), ((ETitle) obj).isLimitSize()) &&
                ComparatorUtils.equals(this.getMaxProportion(), ((ETitle) obj).getMaxProportion());
    }

    public int hashCode() {
        // equal titles must hash alike, so only the compared fields count
        return AssistUtils.hashCode(this.getTitleFormula(),
                this.getAlign(),
                this.getTextStyle(),
                this.getGeneralInfo(),
                this.isShow(),
                this.isUseHtml(),
                this.isFloating(),
                this.isLimitSize(),
                this.getFloatPercentX(),
                this.getFloatPercentY(),
                this.getMaxProportion());
    }

    public void addJSON(JSONObject jo, Repository repo) throws JSONException {
        // The alignment is sent under the key left, together with the evaluated text and a CSS
        // font object with pixel sizes; visibility, floating and background data are not included.
        jo.put("title", ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("left", this.getAlign().getString())
                .put("text", this.getTitleFormula().getResult())
                .put("textStyle", ExtendedHelper.getCSSFontJSONWithPX(this.getTextStyle(), repo)));
    }

    public void addSlideShowMapTitleJSON(JSONObject jo, Repository repo) throws JSONException {
        // HTML text is always switched on here, whatever useHtml holds, and GeneralInfo supplies
        // the corner radius and an opacity scaled to percent, so an alpha of 0.5 becomes 50.0.
        JSONObject titleJSO = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("useHtml", true)
                .put("text", this.getTitleFormula().getResult())
                .put("style", ExtendedHelper.getCSSFontJSONWithPX(this.getTextStyle(), repo))
                .put("align", this.getAlign().getString())
                .put("borderRadius", generalInfo.getRoundRadius())
                .put("opacity", generalInfo.getAlpha() * 100);
        // Only colour and gradient backgrounds produce a backgroundColor entry, each combined with
        // the same alpha; any other background type is left out of the JSON.
        if (generalInfo.getBackground() != null) {
            Background background = generalInfo.getBackground();
            if(ComparatorUtils.equals(background.getBackgroundType(), "ColorBackground")){
                titleJSO.put("backgroundColor",
                        ToJSONUtils.getRGBAColorWithColorAndAlpha(((ColorBackground)generalInfo.getBackground()).getColor(), generalInfo.getAlpha()));
            }else if (ComparatorUtils.equals(background.getBackgroundType(), "GradientBackground")){
                titleJSO.put("backgroundColor", ToJSONUtils.getGradientBackgroundJSON((GradientBackground)generalInfo.getBackground(), generalInfo.getAlpha()));
            }
        }
        jo.put("title", titleJSO);
    }

    public void addArcColumnTitleJSON(JSONObject jo, Repository repo, ChartWebPara webPara) throws JSONException {
        // With useHtml on, the unevaluated formula content is sent instead of its result. The
        // percent fields are divided by 100 here: an x of 25 becomes 0.25, and the default
        // maxProportion of 15 becomes a maxHeightProportion of 0.15.
        JSONObject titleJSO = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("visible", this.show)
                .put("useHtml", this.useHtml)
                .put("text", useHtml ? this.getTitleFormula().getContent() : this.getTitleFormula().getResult())
                .put("textStyle", ExtendedHelper.getCSSFontJSONWithPX(this.getTextStyle(), repo))
                .put("align", this.getAlign().getString())
                .put("floating", this.floating)
                .put("x", floatPercentX * 0.01)
                .put("y", floatPercentY * 0.01)
                .put("borderRadius", generalInfo.getRoundRadius())
                .put("limit", this.limitSize)
                .put("maxHeightProportion", maxProportion*0.01);
        // BigScreenJSONHelper converts the background and its alpha under the TITLE_BACKGROUND
        // name, unlike the slide show export, which builds backgroundColor itself.
        BigScreenJSONHelper.addBackgroundJSON(generalInfo.getBackground(), generalInfo.getAlpha(), titleJSO, webPara, "TITLE_BACKGROUND");
        jo.put("title",titleJSO);
    }

}
