/*
 * Registers the time chart family as a single main-type chart wrapping one TimeGearChart template.
 * The array is built once, and every call returns that same array instance.
 */
package com.fr.plugin.chart.time;

import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;

public class TimeMainType extends AbstractMainTypeChartProvider {

    private final static AbstractMainTypeChart[] TIME_MAIN_TYPE_CHART = {
            new TimeMainTypeChart(new TimeGearChart()),
    };

    @Override
    public AbstractMainTypeChart[] getChartTypes() {
        return TIME_MAIN_TYPE_CHART;
    }

}
