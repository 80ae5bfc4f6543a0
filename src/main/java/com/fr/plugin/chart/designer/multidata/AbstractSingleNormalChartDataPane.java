/*
 * Base for a designer pane that edits the chart data of one data type inside a combined chart.
 * Subclasses name the data type and create the report and table content panes. The anonymous
 * ReportDataPane and TableDataPane built here read and write only that type's data set on the sub
 * chart selected in the ChartCollection, through BigScreenUtils. In each of them, getContentPane
 * must run before populateBean or updateBean, because those methods use the pane field that it
 * sets.
 */
package com.fr.plugin.chart.designer.multidata;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartdata.ReportDataDefinition;
import com.fr.chart.chartdata.TableDataDefinition;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.NormalChartDataPane;
import com.fr.design.mainframe.chart.gui.data.ReportDataPane;
import com.fr.design.mainframe.chart.gui.data.TableDataPane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.extended.chart.DataSet;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.multidata.AbstractDataType;

/**
 * 单类数据的图表数据配置面板
 */
public abstract class AbstractSingleNormalChartDataPane extends NormalChartDataPane {
    public AbstractSingleNormalChartDataPane(AttributeChangeListener listener, ChartDataPane parent) {
        super(listener, parent);
    }

    protected abstract AbstractDataType getDataType();

    protected abstract AbstractExtendedChartReportDataPane createReportDataContentPane();

    protected abstract AbstractExtendedChartTableDataPane createTableDataContentPane();

    protected ReportDataPane getReportDataPane(ChartDataPane dataPane) {
        return new ReportDataPane(dataPane) {
            // Set by getContentPane, and each call replaces it with a fresh pane from
            // createReportDataContentPane.
            private AbstractExtendedChartReportDataPane pane;

            @Override
            protected AbstractReportDataContentPane getContentPane(Chart chart) {
                pane = createReportDataContentPane();
                return pane;
            }

            @Override
            public void populateBean(ChartCollection chartCollection) {
                AbstractChart chart = BigScreenUtils.getSelectSubChart(chartCollection);
                // With no selected sub chart nothing is loaded, and the content pane keeps its
                // current values.
                if (chart != null) {
                    DataSet set = BigScreenUtils.getSingleDataSet(getDataType(), chart);
                    pane.populateDataSet(set);
                }
            }

            @Override
            public void updateBean(ChartCollection chartCollection) {
                AbstractChart chart = BigScreenUtils.getSelectSubChart(chartCollection);
                // Whatever the content pane builds is stored under this pane's data type,
                // replacing the earlier data set of that type on the selected sub chart.
                BigScreenUtils.putSingleDataSet(getDataType(), pane.updateDataSet(), chart);
            }

            // True only when the selected sub chart already holds a report data definition for
            // this data type. Any other object, or a table data set, gives false.
            public boolean accept(Object ob) {
                if (ob instanceof ChartCollection) {
                    AbstractChart chart = BigScreenUtils.getSelectSubChart((ChartCollection) ob);
                    DataSet set = BigScreenUtils.getSingleDataSet(getDataType(), chart);
                    return set instanceof ReportDataDefinition;
                }
                return false;
            }
        };
    }

    protected TableDataPane getTableDataPane(ChartDataPane dataPane) {
        return new TableDataPane(dataPane) {

            private AbstractExtendedChartTableDataPane pane;

            @Override
            protected AbstractTableDataContentPane getContentPane(Chart chart) {
                pane = createTableDataContentPane();
                return pane;
            }

            @Override
            public void populateBean(ChartCollection chartCollection) {
                AbstractChart chart = BigScreenUtils.getSelectSubChart(chartCollection);
                if (chart != null) {
                    DataSet set = BigScreenUtils.getSingleDataSet(getDataType(), chart);
                    // The data set name is loaded only when the stored set is a table data
                    // definition, which also guards the cast. The content pane is populated either
                    // way.
                    if (accept(chartCollection)) {
                        populateDSName((TableDataDefinition)set);
                    }
                    pane.populateDataSet(set);
                }
            }

            @Override
            public void updateBean(ChartCollection chartCollection) {
                AbstractChart chart = BigScreenUtils.getSelectSubChart(chartCollection);
                ExtendedTableDataSet set = pane.updateDataSet();
                // updateDSName runs on the new set before it is stored, so whatever it writes into
                // the set is saved with it.
                updateDSName(set);
                BigScreenUtils.putSingleDataSet(getDataType(), set, chart);
            }

            // Mirrors the report accept check, but for table data definitions.
            public boolean accept(Object ob) {
                if (ob instanceof ChartCollection) {
                    AbstractChart chart = BigScreenUtils.getSelectSubChart((ChartCollection) ob);
                    DataSet set = BigScreenUtils.getSingleDataSet(getDataType(), chart);
                    return set instanceof TableDataDefinition;
                }
                return false;
            }
        };
    }
}
