/*
 * Base provider for main-type charts: subclasses supply the chart list through getChartTypes,
 * while createChart here always yields null.
 */
package com.fr.plugin.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractExtentChartProvider;

public abstract class AbstractMainTypeChartProvider extends AbstractExtentChartProvider{

    @Override
    public abstract Chart[] getChartTypes();

    protected AbstractChart createChart() {
        return null;
    }
}
