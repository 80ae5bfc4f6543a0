/*
 * Base class for charts drawn on a 3D globe, keeping a Globe settings object next to the inherited
 * chart options. The constructor sets the globe defaults: a globe picture as background, legend
 * colors from getThemeColor, white title, tooltip and legend text, and tooltip items switched off
 * through setDefaultTooltipItemEnabled. addJSON lets the parent write its options first and then
 * adds the title, visual map, tooltip and globe sections. The shown subclasses write their series
 * before they call it. readXML, writeXML, clone and equals each extend the parent's handling to
 * cover the Globe.
 */
package com.fr.plugin.chart.globe;

import com.fr.base.background.ImageFileBackground;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.general.IOUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.Globe;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public abstract class AbstractGlobeECharts<T extends AbstractDataConfig> extends AbstractECharts<T> {
    private static final int OUTER_RADIUS = 50;

    /**
     * Loaded once for the class, and every instance wraps this same image as its background.
     */
    private static BufferedImage globeImage = IOUtils.readImage("com/fr/plugin/chart/globe/image/globe.png");

    private Globe globe;

    public Globe getGlobe() {
        return globe;
    }

    public void setGlobe(Globe globe) {
        this.globe = globe;
    }

    /**
     * getThemeColor and setDefaultTooltipItemEnabled can be overridden and run here, before any
     * subclass field initializer, so overrides must not depend on subclass fields.
     */
    public AbstractGlobeECharts() {
        globe = new Globe();
        setDefaultTooltipItemEnabled();
        this.setBackground(new ImageFileBackground(globeImage));
        //同值的颜色分段展示噶大屏，globe都用主题色
        GradualIntervalConfig config = new GradualIntervalConfig(getThemeColor());
        // One stage with stops at 0 and 1, both in the theme color, makes the continuous legend
        // one flat color across its whole range.
        config.setDivStage(1);
        ArrayList<GradualColorDist> gradualColorDistList = new ArrayList<>();
        gradualColorDistList.add(new GradualColorDist(0, getThemeColor()));
        gradualColorDistList.add(new GradualColorDist(1, getThemeColor()));
        config.setGradualColorDistList(gradualColorDistList);
        this.getELegend().setContinuousConfig(config);
        this.getELegend().getPiecewiseConfig().setMainColor(getThemeColor());
        getETitle().getTextStyle().setForeground(Color.WHITE);
        getTooltip().getTextStyle().setForeground(Color.WHITE);
        getELegend().getTextStyle().setForeground(Color.WHITE);
    }

    protected Color getThemeColor() {
        return new Color(0, 144, 213);
    }

    protected void setDefaultTooltipItemEnabled() {
        setItemEnabled(HyperlinkParaFactory.LONGITUDE);
        setItemEnabled(HyperlinkParaFactory.LATITUDE);
    }

    /**
     * Finds the position of para in tooltipParas() and passes that index to the tooltip's
     * setItemEnabledFalse.
     */
    protected void setItemEnabled(HyperLinkPara para) {
        getTooltip().setItemEnabledFalse(HyperlinkParaFactory.getParaIndex(tooltipParas(), para));
    }

    @Override
    protected void addJSON(T dataConfig, JSONObject jo, Repository repo, AbstractChart.JSONPara json) throws JSONException {
        super.addJSON(dataConfig, jo, repo, json);
        getETitle().addJSON(jo, repo);
        addVisualMapJSON(jo, repo);
        getTooltip().addJSON(jo, repo, this.tooltipParas(), json.chartWebPara);
        // The globe section gets the current background and outRadius(), which subclasses may
        // override in place of the default 50.
        getGlobe().addJSON(jo, getBackground(), outRadius(), json.chartWebPara);
    }

    protected int outRadius() {
        return OUTER_RADIUS;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only child nodes are handled. The parent reads its own tags first, and a Globe tag then
        // replaces the default globe.
        if (reader.isChildNode()) {
            super.readXML(reader);
            if (ComparatorUtils.equals(reader.getTagName(), "Globe")) {
                this.setGlobe((Globe) reader.readXMLObject(new Globe()));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        getGlobe().writeXML(writer);
    }

    @Override
    public AbstractGlobeECharts clone() throws CloneNotSupportedException {
        AbstractGlobeECharts abstractGlobeECharts = (AbstractGlobeECharts) super.clone();
        // The clone gets its own Globe from Globe.clone instead of sharing this instance's object.
        abstractGlobeECharts.setGlobe(this.getGlobe().clone());
        return abstractGlobeECharts;
    }


    @Override
    public boolean equals(Object other) {
        return super.equals(other)
                && other instanceof AbstractGlobeECharts
                && ComparatorUtils.equals(this.getGlobe(), ((AbstractGlobeECharts) other).getGlobe());

    }
}
