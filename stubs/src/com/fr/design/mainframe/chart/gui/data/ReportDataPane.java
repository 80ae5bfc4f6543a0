// Stand-in for the host's chart cell (report) data pane: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartdata.ReportDataDefinition;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;

import java.awt.BorderLayout;

/**
 * A chart's cell data: the chart type's content pane (a formula per field), made for the
 * selected chart by {@link #refreshContentPane}.
 */
public class ReportDataPane extends BasicBeanPane<ChartCollection> {

    private final ChartDataPane parent;
    private AbstractReportDataContentPane contentPane;

    public ReportDataPane(ChartDataPane parent) {
        this.parent = parent;
        setLayout(new BorderLayout());
    }

    /**
     * The content pane the chart's UI provider (registered under its plot's ID) offers, or null.
     */
    protected AbstractReportDataContentPane getContentPane(Chart chart) {
        if (chart == null || chart.getPlot() == null) {
            return null;
        }
        ChartTypeUIProvider provider = ChartTypeInterfaceManager.getInstance().getChartTypeUIProvider(chart.getPlot().getPlotID());
        return provider == null ? null : provider.getReportDataSourcePane(chart.getPlot(), parent);
    }

    public void refreshContentPane(ChartCollection collection) {
        removeAll();
        contentPane = getContentPane(collection.getSelectedChart());
        if (contentPane != null) {
            add(contentPane, BorderLayout.CENTER);
        }
        revalidate();
    }

    /**
     * Whether the selected chart's data is cell data.
     */
    public boolean accept(Object ob) {
        return ob instanceof ChartCollection && ((ChartCollection) ob).getSelectedChart() != null
                && ((ChartCollection) ob).getSelectedChart().getFilterDefinition() instanceof ReportDataDefinition;
    }

    @Override
    public void populateBean(ChartCollection collection) {
        if (contentPane != null) {
            contentPane.populateBean(collection);
        }
    }

    @Override
    public void updateBean(ChartCollection collection) {
        if (contentPane != null) {
            contentPane.updateBean(collection);
        }
    }

    @Override
    protected String title4PopupWindow() {
        return "Cell Data";
    }
}
