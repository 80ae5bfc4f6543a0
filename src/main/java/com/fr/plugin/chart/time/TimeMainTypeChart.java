/*
 * Main-type chart for the time family, always reporting the fixed id TIME_MAIN_TYPE. The
 * one-argument constructor passes a template chart to the parent; the no-argument one leaves the
 * parent's defaults.
 */
package com.fr.plugin.chart.time;

import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;

public class TimeMainTypeChart extends AbstractMainTypeChart {
    private static final String ID = "TIME_MAIN_TYPE";

    public TimeMainTypeChart() {
    }

    public TimeMainTypeChart(AbstractECharts tplChart) {
        super(tplChart);
    }

    @Override
    protected String getChartID() {
        return ID;
    }
}
