// Stand-in for the host's table based chart data definition: only the members the plug-in calls.
package com.fr.base.chart.chartdata;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.general.data.DataModel;

import java.util.List;

/**
 * A chart data definition that reads table data.
 */
public interface BaseTableDefinition extends TopDefinitionProvider {

    /**
     * Turns the rows of a table data into the chart's data.
     */
    ChartData createChartData(DataModel dataModel, DataProcessor dataProcessor);

    /**
     * The data models read by the last {@link #calcu4ChartData} (empty before).
     */
    List<DataModel> getDataModelList();
}
