/*
 * Main-type entry for the column family under the fixed ID COLUMN_MAIN_TYPE. One constructor hands
 * the wrapped chart to the parent; the other calls the parent's no-argument constructor.
 */
package com.fr.plugin.chart.column;

import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;

public class ColumnMainTypeChart extends AbstractMainTypeChart {
    private static final String ID = "COLUMN_MAIN_TYPE";

    public ColumnMainTypeChart(){
        super();
    }

    public ColumnMainTypeChart(AbstractECharts abstractECharts){
        super(abstractECharts);
    }
    @Override
    protected String getChartID() {
        return ID;
    }
}
