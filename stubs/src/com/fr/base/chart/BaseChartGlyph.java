// Stand-in for the host's drawable chart: only the members the plug-in and the example call.
package com.fr.base.chart;

import com.fr.chart.chartattr.Chart;

/**
 * What the host draws for a chart: the chart whose web part answers for it.
 */
public class BaseChartGlyph {

    private final Chart chart;

    public BaseChartGlyph(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }
}
