/*
 * Supplies the two map sub-chart types, slide-show and group map, each wrapped in a
 * MapMainTypeChart; getChartTypes returns the same static array each time, and the trailing comma
 * adds no element.
 */
package com.fr.plugin.chart.map;

import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapChart;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;

public class MapMainType extends AbstractMainTypeChartProvider {
    private static final AbstractMainTypeChart[] MAP_MAIN_TYPE_CHART = {
            new MapMainTypeChart(new SlideShowMapChart()),
            new MapMainTypeChart(new GroupMapChart()),
    };


    public AbstractMainTypeChart[] getChartTypes() {
        return MAP_MAIN_TYPE_CHART;
    }
}
