package com.fr.plugin.chart;

import com.fr.plugin.chart.attr.Bar3DSeries;

/**
 * A chart drawn with 3D bars, on a cartesian grid or on the globe, that holds their series
 * settings.
 */
public interface Bar3DSeriesProvider {

    /**
     * Series settings of the bar chart, shared by both coordinate systems.
     */
    Bar3DSeries getSeries();

    void setSeries(Bar3DSeries series);
}
