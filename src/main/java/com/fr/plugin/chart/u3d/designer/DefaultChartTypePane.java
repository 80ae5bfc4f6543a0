package com.fr.plugin.chart.u3d.designer;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;

/**
 * Type pane of a chart type that has a single chart and so no sub types to choose from: it shows
 * no type icons, and the default chart is the one chart the type registers. Subclasses add their
 * own settings and fill the chart in populateBean / updateBean.
 */
public abstract class DefaultChartTypePane<T extends Chart> extends AbstractChartTypePane<T> {

    @Override
    protected String[] getTypeIconPath() {
        // No icons, because the type has no sub types to choose between.
        return new String[0];
    }

    @Override
    protected String[] getTypeTipName() {
        // Tip names still come from the sub names registered for the plot ID.
        return ChartTypeInterfaceManager.getInstance().getSubName(getPlotID());
    }

    @Override
    protected String[] getTypeLayoutPath() {
        return new String[0];
    }

    @Override
    protected String[] getTypeLayoutTipName() {
        return new String[0];
    }

    /**
     * No plot type: the chart has a single type.
     */
    @Override
    protected String getPlotTypeID() {
        return null;
    }

    @Override
    public Chart getDefaultChart() {
        // The first chart registered for the plot ID. An empty array here throws
        // ArrayIndexOutOfBoundsException.
        return ChartTypeManager.getInstance().getChartTypes(getPlotID())[0];
    }

    @Override
    public String title4PopupWindow() {
        return ChartTypeInterfaceManager.getInstance().getTitle4PopupWindow(getPlotID());
    }
}
