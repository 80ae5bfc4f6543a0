/*
 * Registers the column chart family. getChartTypes returns one static array with a single
 * ColumnMainTypeChart wrapping an ArcColumnChart, so the arc column chart is the family's only
 * member.
 */
package com.fr.plugin.chart.column;

import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;
import com.fr.plugin.chart.column.arccolumn.ArcColumnChart;

public class ColumnMainType extends AbstractMainTypeChartProvider {

    private static final AbstractMainTypeChart[] COLUMN_MAIN_TYPE_CHART = new AbstractMainTypeChart[]{
            new ColumnMainTypeChart(new ArcColumnChart())
    };



    @Override
    public AbstractMainTypeChart[] getChartTypes() {
        return COLUMN_MAIN_TYPE_CHART;
    }
}
