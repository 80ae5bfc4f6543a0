// Stand-in for the host's provider of plug-in chart types: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.impl.AbstractChartType;

/**
 * A chart type made of {@link AbstractChart}s. By default it has the one chart
 * {@link #createChart()} makes.
 */
public abstract class AbstractExtentChartProvider extends AbstractChartType {

    protected abstract AbstractChart createChart();

    @Override
    public Chart[] getChartTypes() {
        return new Chart[]{createChart()};
    }
}
