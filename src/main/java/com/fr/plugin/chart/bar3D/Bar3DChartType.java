package com.fr.plugin.chart.bar3D;

import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractExtentChartProvider;

/**
 * Provides the 3D bar chart, which has its own chart ID and belongs to no main type.
 */
public class Bar3DChartType extends AbstractExtentChartProvider {

    /**
     * Each call returns a new chart, so no chart is shared between callers.
     */
    @Override
    protected AbstractChart createChart() {
        return new Bar3DChart();
    }
}
