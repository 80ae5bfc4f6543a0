/*
 * Chart-type selector for main-type charts, where each icon in typeDemo stands for a sub-chart
 * type. populateBean presses the icon that matches the chart's current sub-type. updateBean swaps
 * in a cloned sub-chart from the registered chart types when a different icon is pressed, then
 * calls the update hook. Icon positions and the registered chart-type array for the plot ID are
 * indexed by the same number, so their orders must match.
 */
package com.fr.plugin.chart.designer;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.extended.chart.AbstractChart;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.type.SubChartType;

/**
 * @description: the UI of chart like {@link AbstractMainTypeChart}
 **/
public abstract class AbstractMainTypePane extends AbstractChartTypePane<Chart> {
    /**
     * The result indexes both typeDemo and the array ChartTypeManager holds for getPlotID(), so it
     * must lie within both.
     */
    protected abstract int getTypeIndex(SubChartType subChartType);

    /**
     * Empty hook called with the current sub-chart after the matching icon is pressed.
     */
    protected void populate(AbstractChart extendedChart) {

    }

    /**
     * Empty hook called with the sub-chart, which may just have been replaced, for each pressed
     * icon.
     */
    protected void update(AbstractChart extendedChart) {

    }

    @Override
    public void populateBean(Chart ob) {
        if (getTypeIconPath().length > 0) {
            // All icons are cleared first, so only one stays pressed after populating.
            for (ChartImagePane imagePane : typeDemo) {
                imagePane.isPressing = false;
            }
            if (ob instanceof AbstractMainTypeChart) {
                AbstractMainTypeChart mainTypeChart = (AbstractMainTypeChart) ob;
                typeDemo.get(getTypeIndex(mainTypeChart.getSubChartType())).isPressing = true;
                populate(mainTypeChart.getSubChart());
            }
            checkDemosBackground();
        }
    }

    @Override
    public void updateBean(Chart ob) {
        if (getTypeIconPath().length > 0) {
            // This holds the icon count, not a pressed index.
            int pressedTypeIndex = typeDemo.size();
            for (int i = 0; i < pressedTypeIndex; i++) {
                if (typeDemo.get(i).isPressing && ob instanceof AbstractMainTypeChart) {
                    AbstractMainTypeChart mainTypeChart = (AbstractMainTypeChart) ob;
                    replaceSubChart(mainTypeChart, i);
                    update(mainTypeChart.getSubChart());
                }
            }
        }

    }

    private void replaceSubChart(AbstractMainTypeChart mainTypeChart, int demoIndex) {
        // Choosing the icon of the current sub-type keeps the existing sub-chart and its settings.
        if (getTypeIndex(mainTypeChart.getSubChartType()) == demoIndex) {
            return;
        }
        Chart newSubChart = ChartTypeManager.getInstance().getChartTypes(getPlotID())[demoIndex];
        if (!(newSubChart instanceof AbstractMainTypeChart)) {
            return;
        }
        AbstractECharts chart = ((AbstractMainTypeChart) newSubChart).getSubChart();
        if (chart == null) {
            return;
        }
        try {
            // The registered prototype is cloned so edits to this chart never touch the shared
            // entry in ChartTypeManager.
            mainTypeChart.setSubChart((AbstractECharts) chart.clone());
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the old sub-chart stays in place.
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }

    @Override
    protected String getPlotTypeID() {
        return null;
    }

    @Override
    public Chart getDefaultChart() {
        // The default chart is the first registered type for this plot ID, which is index 0 of the
        // same array the icons map onto.
        return ChartTypeManager.getInstance().getChartTypes(getPlotID())[0];
    }

    @Override
    protected String[] getTypeTipName() {
        return ChartTypeInterfaceManager.getInstance().getSubName(getPlotID());
    }

    @Override
    public String title4PopupWindow() {
        return ChartTypeInterfaceManager.getInstance().getTitle4PopupWindow(getPlotID());
    }
    @Override
    protected String[] getTypeLayoutPath() {
        // Empty arrays mean no layout choices are offered.
        return new String[0];
    }

    @Override
    protected String[] getTypeLayoutTipName() {
        return new String[0];
    }
}
