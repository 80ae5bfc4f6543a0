/*
 * Registers the catalog chart family. getChartTypes returns one static array holding a single
 * CatalogMainTypeChart that wraps a CatalogChart, and it returns that same array on every call.
 */
package com.fr.plugin.chart.catalog;

import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;

public class CatalogMainType extends AbstractMainTypeChartProvider {

    private final static AbstractMainTypeChart[] CATALOG_MAIN_TYPE_CHART = new AbstractMainTypeChart[]{
            new CatalogMainTypeChart(new CatalogChart())
    };

    @Override
    public AbstractMainTypeChart[] getChartTypes() {
        return CATALOG_MAIN_TYPE_CHART;
    }
}
