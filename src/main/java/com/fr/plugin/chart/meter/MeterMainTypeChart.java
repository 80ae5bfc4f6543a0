/*
 * Wraps any AbstractECharts as a main-type entry whose chart ID is always METER_MAIN_TYPE,
 * whichever chart it wraps.
 */
package com.fr.plugin.chart.meter;

import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;

public class MeterMainTypeChart extends AbstractMainTypeChart {

    private static final String ID = "METER_MAIN_TYPE";

    public MeterMainTypeChart() {
    }

    public MeterMainTypeChart(AbstractECharts echarts) {
        super(echarts);
    }

    @Override
    protected String getChartID() {
        return ID;
    }
}
