/*
 * Builds the data-source pane for charts whose sub-chart type decides which table and report
 * editors are shown. createContentPane wraps a NormalChartDataPane whose table and report panes
 * ask the selected chart for its SubChartType and hand it to the two abstract hooks. repeatLayout
 * rebuilds this pane each time it is called and re-attaches it to this panel.
 */
package com.fr.plugin.chart.designer;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.NormalChartDataPane;
import com.fr.design.mainframe.chart.gui.data.ReportDataPane;
import com.fr.design.mainframe.chart.gui.data.TableDataPane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.type.SubChartType;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * @description: ChartDataPane which simplify setting for {@link AbstractMainTypeChart}
 **/
public abstract class AbstractMainTypeDataPane extends ChartDataPane {
    public AbstractMainTypeDataPane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected JPanel createContentPane() {
        // The result is stored in the inherited contentsPane field, and repeatLayout relies on
        // that field rather than on the returned value.
        contentsPane = new NormalChartDataPane(listener, this) {

            @Override
            protected ReportDataPane getReportDataPane(ChartDataPane parentPane) {
                return new ReportDataPane(parentPane) {

                    @Override
                    protected AbstractReportDataContentPane getContentPane(Chart selectedChart) {
                        // Charts that are not main-type charts get the stock report content pane.
                        if (selectedChart != null && selectedChart instanceof AbstractMainTypeChart) {
                            return getReportDataSourcePane(((AbstractMainTypeChart) selectedChart).getSubChartType());
                        }
                        return super.getContentPane(selectedChart);
                    }
                };
            }

            @Override
            protected TableDataPane getTableDataPane(ChartDataPane parentPane) {
                return new TableDataPane(parentPane) {

                    @Override
                    protected AbstractTableDataContentPane getContentPane(Chart selectedChart) {
                        // Same rule as the report side: main-type charts get a pane chosen by
                        // sub-type, and all other charts get the default table pane.
                        if (selectedChart != null && selectedChart instanceof AbstractMainTypeChart) {
                            return getTableDataSourcePane(((AbstractMainTypeChart) selectedChart).getSubChartType());
                        }
                        return super.getContentPane(selectedChart);
                    }
                };
            }
        };
        return contentsPane;
    }

    /**
     * The collection is ignored, so the same delegating pane is built whatever charts it holds.
     */
    @Override
    protected JPanel createContentPane(ChartCollection chartCollection) {
        return createContentPane();
    }

    @Override
    protected void repeatLayout(ChartCollection cc) {
        // The previous pane is removed first, or each relayout would stack another pane into the
        // panel.
        if (contentsPane != null) {
            this.remove(contentsPane);
        }
        this.setLayout(new BorderLayout(0, 0));
        // The return value is dropped; the new pane is picked up through contentsPane, which
        // createContentPane has just set.
        createContentPane(cc);
        if (contentsPane != null) {
            this.add(contentsPane, BorderLayout.CENTER);
            // Cell-data support is reapplied to each new pane because a freshly built pane does
            // not carry the earlier setting.
            contentsPane.setSupportCellData(isSupportCellData());
        }
    }

    /**
     * The returned pane serves as the table content pane for the given sub-type.
     */
    protected abstract AbstractExtendedChartTableDataPane getTableDataSourcePane(SubChartType subChartType);

    protected abstract AbstractReportDataContentPane getReportDataSourcePane(SubChartType subChartType);
}
