// Stand-in for the host's chart designer UI provider contract: only the members the plug-in calls.
package com.fr.design.chart.fun;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.condition.ConditionAttributesPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.ChartsConfigPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;

/**
 * The designer side of a chart type: the panes the chart editor shows for it (type, data,
 * attributes) and the names and pictures of the type and its sub types. Registered with
 * {@link com.fr.design.ChartTypeInterfaceManager} under the chart's ID.
 */
public interface ChartTypeUIProvider {

    AbstractChartTypePane getPlotTypePane();

    /**
     * The data pane, or null when the type has none.
     */
    ChartDataPane getChartDataPane(AttributeChangeListener listener);

    AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener);

    AbstractTableDataContentPane getTableDataSourcePane(Plot plot, ChartDataPane parent);

    AbstractReportDataContentPane getReportDataSourcePane(Plot plot, ChartDataPane parent);

    ChartEditPane getChartEditPane(String plotID);

    ConditionAttributesPane getPlotConditionPane(Plot plot);

    BasicBeanPane<Plot> getPlotSeriesPane(ChartStylePane parent, Plot plot);

    ChartsConfigPane getChartConfigPane(String plotID);

    boolean needChartChangePane();

    boolean isUseDefaultPane();

    String getName();

    String[] getSubName();

    String[] getDemoImagePath();

    String getIconPath();

    int currentAPILevel();

    String mark4Provider();
}
