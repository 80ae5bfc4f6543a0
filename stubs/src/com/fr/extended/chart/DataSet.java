// Stand-in for the host's data set of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

/**
 * A chart data definition that fills a data config: {@link ExtendedTableDataSet} from table data,
 * {@link ExtendedReportDataSet} from formulas.
 */
public interface DataSet {

    AbstractDataConfig getDataConfig();

    void setDataConfig(AbstractDataConfig dataConfig);
}
