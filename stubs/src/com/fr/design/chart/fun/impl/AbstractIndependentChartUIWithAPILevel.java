// Stand-in for the host's base of independent chart UI providers: only the members the plug-in calls.
package com.fr.design.chart.fun.impl;

import com.fr.chart.chartattr.Plot;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.condition.ConditionAttributesPane;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.ChartsConfigPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.stable.fun.impl.AbstractProvider;

/**
 * A chart UI provider that brings its own panes: the chart editor is the common one, and there
 * is no condition, series or config pane.
 */
public abstract class AbstractIndependentChartUIWithAPILevel extends AbstractProvider implements ChartTypeUIProvider {

    @Override
    public ChartEditPane getChartEditPane(String plotID) {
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
