/*
 * Wraps one globe chart under the main-type id GLOBE_MAIN_TYPE, which getChartID returns for every
 * instance.
 */
package com.fr.plugin.chart.globe;

import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;

public class GlobeMainTypeChart extends AbstractMainTypeChart {
    public static final String ID ="GLOBE_MAIN_TYPE";

    public GlobeMainTypeChart() {
    }

    public GlobeMainTypeChart(AbstractECharts chart) {
        super(chart);
    }


    @Override
    protected String getChartID() {
        return ID;
    }
}
