/*
 * Supplies fixed defaults for a chart-type UI provider, so subclasses only need the members these
 * defaults do not cover. Data-source, condition, series and config panes are all returned as null,
 * and the edit pane is a plain ChartEditPane.
 */
package com.fr.plugin.chart.designer;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.condition.ConditionAttributesPane;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.ChartsConfigPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.stable.fun.impl.AbstractProvider;

/**
 * @description: the plugin ui provider which implement some default method,
 * and don't need to give the default concrete ui synchronously.
 **/
public abstract class AbstractMainTypeUI extends AbstractProvider implements ChartTypeUIProvider {

    @Override
    public boolean needChartChangePane() {
        // No chart-change pane is offered for charts using this provider.
        return false;
    }

    @Override
    public boolean isUseDefaultPane() {
        return false;
    }

    @Override
    public AbstractTableDataContentPane getTableDataSourcePane(Plot selectChart, ChartDataPane parentPane) {
        // Null here means this provider supplies no table data pane through this route.
        return null;
    }

    @Override
    public AbstractReportDataContentPane getReportDataSourcePane(Plot selectChart, ChartDataPane parentPane) {
        return null;
    }

    @Override
    public int currentAPILevel() {
        return 3;
    }

    @Override
    public String mark4Provider() {
        // The concrete subclass name serves as the provider mark, so each subclass gets its own
        // mark.
        return getClass().getName();
    }

    @Override
    public ChartEditPane getChartEditPane(String plotID) {
        // A new, plain edit pane is built for each call, whatever the plot ID.
        return new ChartEditPane();
    }

    @Override
    public ConditionAttributesPane getPlotConditionPane(Plot plot) {
        return null;
    }

    @Override
    public BasicBeanPane<Plot> getPlotSeriesPane(ChartStylePane parent, Plot plot) {
        return null;
    }

    @Override
    public ChartsConfigPane getChartConfigPane(String plotID) {
        return null;
    }
}
