// Stand-in for the host's base of self-drawn plug-in charts: only the members the plug-in calls.
package com.fr.chart.impl;

import com.fr.chart.ChartWebParaProvider;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartsPlot;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;

import java.awt.Image;

/**
 * A chart that works out its own data and hands the browser one attribute config. The host's web
 * step is {@link #beforeView} (the data) then {@link #createAttributeConfig}. The plot carries
 * {@link #getID()}.
 */
public abstract class AbstractChartWithData extends Chart {

    public AbstractChartWithData() {
        ChartsPlot plot = new ChartsPlot();
        plot.setPlotID(getID());
        setPlot(plot);
    }

    /**
     * The chart type's ID. Called from the constructor: must not read subclass fields.
     */
    public abstract String getID();

    /**
     * The picture the designer shows in place of the chart.
     */
    protected abstract Image designImage(int width, int height, int resolution, ChartWebParaProvider webParaProvider);

    /**
     * The values of a clicked point that hyperlinks can use; none by default.
     */
    protected HyperLinkPara[] hyperLinkParas() {
        return new HyperLinkPara[0];
    }

    /**
     * The hyperlinks the chart offers under that key; none by default.
     */
    public NameJavaScriptGroup getHotHyperlink(String key) {
        return null;
    }

    /**
     * Works out the data of the filter definition, if any, with the request's calculator.
     */
    public void beforeView(ChartWebParaProvider webParaProvider) {
        if (getFilterDefinition() != null && webParaProvider != null && webParaProvider.getCalculator() instanceof Calculator) {
            getFilterDefinition().calcu4ChartData((Calculator) webParaProvider.getCalculator(), null);
        }
    }

    /**
     * The JSON the browser draws the chart from.
     */
    public abstract JSONObject createAttributeConfig(ChartWebParaProvider webParaProvider);
}
