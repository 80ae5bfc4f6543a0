// Stand-in for the host's report (cell) data content pane base: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data.report;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.beans.BasicBeanPane;

/**
 * The fields of a chart's cell data: a formula for each field.
 */
public abstract class AbstractReportDataContentPane extends BasicBeanPane<ChartCollection> {

    /**
     * Writes the fields into the selected chart of the collection.
     */
    @Override
    public abstract void updateBean(ChartCollection collection);
}
