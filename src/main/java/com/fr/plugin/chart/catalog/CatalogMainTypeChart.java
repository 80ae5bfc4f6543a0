/*
 * Main-type entry under the fixed ID CATALOG_MAIN_TYPE. One constructor hands the wrapped chart to
 * the parent; the other calls the parent's no-argument constructor.
 */
package com.fr.plugin.chart.catalog;

import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;

public class CatalogMainTypeChart extends AbstractMainTypeChart {

    private final static String ID = "CATALOG_MAIN_TYPE";

    public CatalogMainTypeChart(){
        super();
    }

    public CatalogMainTypeChart(AbstractECharts abstractECharts){
        super(abstractECharts);
    }
    @Override
    protected String getChartID() {
        return ID;
    }
}
