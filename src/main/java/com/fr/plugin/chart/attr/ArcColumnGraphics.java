/*
 * Holds the series graphics settings of an arc column chart: a color mode, a two-stop gradient
 * config, a single match color, the category gap and the inner-radius percentage. The settings are
 * stored as one element with an "Attr" child carrying the scalar values, followed by the gradient
 * config's own XML. addJSON turns them into a "graphics" JSON object. It scales the percentages to
 * fractions and picks the colors according to the color mode.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.type.ColorType;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.ArrayList;

/**
 * 弧形柱图 series图形属性
 */
public class ArcColumnGraphics implements XMLable{

    /**
     * Tag of the outer element that writeXML opens and closes.
     */
    public static final String XML = "ArcColumnGraphics";

    //自定义渐变色
    private ColorType colorType = ColorType.AUTO;
    /**
     * The color given here is replaced in effect by the constructor, which installs an explicit
     * two-stop list.
     */
    private GradualIntervalConfig gradientBar = new GradualIntervalConfig(new Color(0, 252, 252));
    /**
     * Used as startColor when the mode is AUTO or DEFAULT.
     */
    private Color matchColor = new Color(0, 87, 220);
    //类目间距
    private double categoryGap = 38;
    //内弧半径占外弧半径百分比
    private double innerRProportion = 34;

    /**
     * Sets one division stage with stops at positions 0 and 1. addJSON reads indexes 0 and 1 of
     * this list in the custom mode, so the list needs at least two entries.
     */
    public ArcColumnGraphics(){
        //初始化自定义渐变色
        gradientBar.setDivStage(1);
        ArrayList list = new ArrayList();
        list.add(new GradualColorDist(0, new Color(0, 87, 220)));
        list.add(new GradualColorDist(1, new Color(0, 252, 252)));
        gradientBar.setGradualColorDistList(list);
    }

    public ColorType getColorType() {
        return colorType;
    }

    public void setColorType(ColorType colorType) {
        this.colorType = colorType;
    }

    public GradualIntervalConfig getGradientBar() {
        return gradientBar;
    }

    public void setGradientBar(GradualIntervalConfig gradientBar) {
        this.gradientBar = gradientBar;
    }

    public Color getMatchColor() {
        return matchColor;
    }

    public void setMatchColor(Color matchColor) {
        this.matchColor = matchColor;
    }

    public double getCategoryGap() {
        return categoryGap;
    }

    public void setCategoryGap(double categoryGap) {
        this.categoryGap = categoryGap;
    }

    public double getInnerRProportion() {
        return innerRProportion;
    }

    public void setInnerRProportion(double innerRProportion) {
        this.innerRProportion = innerRProportion;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Called once per child node. "Attr" fills the scalar fields, and every child, "Attr"
        // included, is also handed to the gradient config, which picks out its own tags.
        if(reader.isChildNode()) {
            if(ComparatorUtils.equals("Attr", reader.getTagName())){
                setColorType(ColorType.parse(reader.getAttrAsString("colorType", "")));
                // When matchColor is missing it falls back to (0,252,252), not to the field
                // initializer's (0,87,220).
                setMatchColor(reader.getAttrAsColor("matchColor", new Color(0, 252, 252)));
                setCategoryGap(reader.getAttrAsDouble("categoryGap", 38));
                setInnerRProportion(reader.getAttrAsDouble("innerRProportion", 34));
            }
            getGradientBar().readXML(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The write order is: the outer tag, then "Attr" with the scalars, closed at once, then
        // the gradient config's XML, then the end of the outer tag. readXML relies on "Attr" being
        // a child of the outer tag.
        writer.startTAG(XML);
        writer.startTAG("Attr")
                .attr("colorType", colorType.getColor())
                .attr("matchColor", matchColor.getRGB())
                .attr("categoryGap", categoryGap)
                .attr("innerRProportion", innerRProportion);
        writer.end();
        getGradientBar().writeXML(writer);
        writer.end();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ArcColumnGraphics
                && AssistUtils.equals(getColorType(), ((ArcColumnGraphics) obj).getColorType())
                && AssistUtils.equals(getGradientBar(), ((ArcColumnGraphics) obj).getGradientBar())
                && AssistUtils.equals(getMatchColor(), ((ArcColumnGraphics) obj).getMatchColor())
                && AssistUtils.equals(getCategoryGap(), ((ArcColumnGraphics) obj).getCategoryGap())
                && AssistUtils.equals(getInnerRProportion(), ((ArcColumnGraphics) obj).getInnerRProportion());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects hash alike.
        return AssistUtils.hashCode(
                getColorType(),
                getGradientBar(),
                getMatchColor(),
                getCategoryGap(),
                getInnerRProportion()
                );
    }

    @Override
    public ArcColumnGraphics clone() throws CloneNotSupportedException {
        ArcColumnGraphics cloned = (ArcColumnGraphics) super.clone();
        cloned.setColorType(getColorType());
        // The gradient config is cloned, so edits to the copy's stops don't reach the original.
        cloned.setGradientBar(getGradientBar().clone());
        cloned.setMatchColor(getMatchColor());
        cloned.setCategoryGap(getCategoryGap());
        cloned.setInnerRProportion(getInnerRProportion());
        return cloned;
    }

    public void addJSON(JSONObject options) throws JSONException {
        // Percentages become fractions: categoryGap 38 gives 0.38 and innerRProportion 34 gives
        // 0.34.
        JSONObject graphics = JSONFactory.createJSON(JSON.OBJECT)
                .put("colorType", colorType.getColor())
                .put("categoryGap", categoryGap * 0.01)
                .put("innerRProportion", innerRProportion * 0.01);
        // AUTO and DEFAULT both send only startColor, taken from matchColor. No endColor is
        // written for them.
        if (colorType == ColorType.AUTO) {
            graphics.put("startColor", ToJSONUtils.getStringColor(matchColor));
        } else if (colorType == ColorType.DEFAULT) {
            graphics.put("startColor", ToJSONUtils.getStringColor(matchColor));
        } else{
            // Any other mode uses the first stop as startColor and the second as endColor, and
            // ignores further stops.
            ArrayList colors = gradientBar.getGradualColorDistList();
            graphics.put("startColor", ToJSONUtils.getStringColor(((GradualColorDist)colors.get(0)).getColor()));
            graphics.put("endColor", ToJSONUtils.getStringColor(((GradualColorDist)colors.get(1)).getColor()));
        }
        options.put("graphics", graphics);
    }
}
