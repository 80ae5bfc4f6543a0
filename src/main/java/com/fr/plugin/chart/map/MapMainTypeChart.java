/*
 * Wraps a map sub-chart and reports GLOBE_MAIN_TYPE instead of MAP_MAIN_TYPE when the sub-chart is
 * one of three 3D-on-globe types, both in getChartID and, after reading XML, in the plot ID.
 */
package com.fr.plugin.chart.map;

import com.fr.chart.chartattr.ChartsPlot;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.stable.xml.XMLableReader;

public class MapMainTypeChart extends AbstractMainTypeChart {

    private static final String ID = "MAP_MAIN_TYPE";

    public MapMainTypeChart() {

    }

    public MapMainTypeChart(AbstractECharts subChart) {
        super(subChart);
    }

    protected String getChartID() {
        return isOldGlobeMainTypeChart() ? "GLOBE_MAIN_TYPE" : ID;
    }

    private boolean isOldGlobeMainTypeChart() {
        // A missing sub-chart counts as not globe.
        return getSubChart() != null && (
                getSubChartType() == SubChartType.MAP_ECHARTS_LINES_3D_ON_GLOBE ||
                        getSubChartType() == SubChartType.MAP_ECHARTS_SCATTER_3D_ON_GLOBE ||
                        getSubChartType() == SubChartType.MAP_ECHARTS_BAR_3D_ON_GLOBE
        );
    }


    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            // The tag name is captured before delegating, and the globe check runs afterwards, so
            // it sees the sub-chart just read.
            String tagName = reader.getTagName();
            super.readXML(reader);
            if (ComparatorUtils.equals(tagName, "SubChart") && isOldGlobeMainTypeChart()) {
                ((ChartsPlot) this.getPlot()).setPlotID("GLOBE_MAIN_TYPE");
            }
        }
    }
}
