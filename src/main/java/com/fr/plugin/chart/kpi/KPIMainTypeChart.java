/*
 * Wraps a sub-chart as a KPI main-type chart whose ID is always KPI_MAIN_TYPE, whatever sub-chart
 * it holds.
 */
package com.fr.plugin.chart.kpi;

import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;

public class KPIMainTypeChart extends AbstractMainTypeChart {

    private static final String ID = "KPI_MAIN_TYPE";

    public KPIMainTypeChart() {

    }

    public KPIMainTypeChart(AbstractECharts subChart) {
        super(subChart) ;
    }

    protected String getChartID() {
        return ID;
    }

}
