/*
 * Lists the sub-chart types offered under the globe main type: 3D bars, 3D scatter and 3D lines on
 * a globe, each wrapped in a GlobeMainTypeChart. getChartTypes returns the same static array on
 * every call, so all callers share it.
 */
package com.fr.plugin.chart.globe;

import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;
import com.fr.plugin.chart.globe.bar3D.Bar3DOnGlobeChart;
import com.fr.plugin.chart.globe.lines3D.Lines3DOnGlobeChart;
import com.fr.plugin.chart.globe.scatter3D.Scatter3DOnGlobeChart;

public class GlobeMainType extends AbstractMainTypeChartProvider {
    private static final AbstractMainTypeChart[] GLOBE_MAIN_TYPE_CHART = new AbstractMainTypeChart[]{
            new GlobeMainTypeChart(new Bar3DOnGlobeChart()),
            new GlobeMainTypeChart(new Scatter3DOnGlobeChart()),
            new GlobeMainTypeChart(new Lines3DOnGlobeChart())
    };

    public AbstractMainTypeChart[] getChartTypes() {
        return GLOBE_MAIN_TYPE_CHART;
    }
}
