package com.fr.plugin.chart.designer;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: style pane of an {@link AbstractMainTypeChart}: its sections depend on the sub
 * chart type and edit the sub chart.
 **/
public abstract class AbstractMainTypeStylePane extends AbstractExtendedStylePane<AbstractECharts> {

    /**
     * The sub type the sections were built for; null until the first populate, when there are no
     * sections yet.
     */
    private SubChartType subChartType;

    public AbstractMainTypeStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    /**
     * The sections for a sub chart type, in the order they are shown.
     */
    protected abstract List<ExtendedScrollPane> initPaneList(SubChartType subChartType);

    @Override
    @SuppressWarnings("unchecked")
    protected List<ExtendedScrollPane<AbstractECharts>> initPaneList() {
        List<ExtendedScrollPane<AbstractECharts>> list = new ArrayList<ExtendedScrollPane<AbstractECharts>>();
        // Called from the base constructor, before the sub type is known.
        if (subChartType != null) {
            // The subclass list is raw-typed, so its panes are added as panes editing
            // AbstractECharts; hence the unchecked suppression.
            for (ExtendedScrollPane pane : initPaneList(subChartType)) {
                list.add(pane);
            }
        }
        return list;
    }

    /**
     * The sections edit the selected main type chart's sub chart.
     */
    @Override
    protected AbstractECharts getEditingChart(ChartCollection collection) {
        AbstractMainTypeChart mainTypeChart = BigScreenUtils.getSelectedChart(AbstractMainTypeChart.class, collection);
        // Null when no main type chart is selected.
        return mainTypeChart == null ? null : mainTypeChart.getSubChart();
    }

    /**
     * Builds the sections anew when the selected chart has another sub type than they were built
     * for, then shows the sub chart.
     */
    @Override
    public void populate(ChartCollection collection) {
        AbstractMainTypeChart mainTypeChart = BigScreenUtils.getSelectedChart(AbstractMainTypeChart.class, collection);
        // Identity comparison is enough because SubChartType is an enum. With no main type chart
        // selected the sections stay as they are.
        if (mainTypeChart != null && mainTypeChart.getSubChartType() != subChartType) {
            // Set before relayout, since initPaneList reads it when the sections are built.
            subChartType = mainTypeChart.getSubChartType();
            relayout();
        }
        // Runs after any rebuild so the new sections are the ones filled.
        super.populate(collection);
    }
}
