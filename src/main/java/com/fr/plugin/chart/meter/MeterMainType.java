/*
 * Registers two chart types under one main type: the slider-dashboard MeterChart and a FluidChart,
 * each wrapped in a MeterMainTypeChart.
 */
package com.fr.plugin.chart.meter;

import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;
import com.fr.plugin.chart.fluid.FluidChart;

public class MeterMainType extends AbstractMainTypeChartProvider {

    /**
     * This is a single static array, and getChartTypes hands out the same instance on every call.
     */
    private static final AbstractMainTypeChart[] METER_MAIN_TYPE_CHART = {
            new MeterMainTypeChart(new MeterChart()),
            new MeterMainTypeChart(new FluidChart()),
    };

    @Override
    public AbstractMainTypeChart[] getChartTypes() {
        return METER_MAIN_TYPE_CHART;
    }
}
