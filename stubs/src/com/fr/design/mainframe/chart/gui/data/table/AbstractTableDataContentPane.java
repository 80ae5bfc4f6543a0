// Stand-in for the host's table data content pane base: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data.table;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.beans.BasicBeanPane;

import java.util.List;

/**
 * The fields of a chart's table data: which column of the chosen table data each field takes.
 * The table data pane above it tells it the chosen table's columns.
 */
public abstract class AbstractTableDataContentPane extends BasicBeanPane<ChartCollection> {

    /**
     * The chosen table data changed: these are its column names.
     */
    public abstract void refreshBoxListWithSelectTableData(List columnNameList);

    /**
     * Writes the fields into the selected chart of the collection.
     */
    @Override
    public abstract void updateBean(ChartCollection collection);
}
