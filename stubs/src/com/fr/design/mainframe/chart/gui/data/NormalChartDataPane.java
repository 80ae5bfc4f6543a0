// Stand-in for the host's chart data contents (table or cell data): only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.mainframe.chart.gui.ChartDataPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A chart's data from table data or from cells: buttons choose which, the matching pane shows
 * below. Populating shows the kind the selected chart holds; updating writes the shown kind.
 * A change of kind is an attribute change, so the chart then gets data of the new kind.
 */
public class NormalChartDataPane extends DataContentsPane {

    private static final String TABLE = "table";
    private static final String REPORT = "report";
    private static final int TABLE_INDEX = 0;
    private static final int REPORT_INDEX = 1;

    private UIButtonGroup<Integer> dataSourceType;
    private JPanel cardPane;
    private final TableDataPane tableDataPane;
    private final ReportDataPane reportDataPane;

    public NormalChartDataPane(AttributeChangeListener listener, ChartDataPane parent) {
        super();
        tableDataPane = getTableDataPane(parent);
        reportDataPane = getReportDataPane(parent);
        cardPane.add(tableDataPane, TABLE);
        cardPane.add(reportDataPane, REPORT);
    }

    @Override
    protected JPanel createContentPane() {
        dataSourceType = new UIButtonGroup<Integer>(new String[]{"Table Data", "Cell Data"});
        cardPane = new JPanel(new CardLayout());
        dataSourceType.setSelectedIndex(TABLE_INDEX);
        dataSourceType.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                showSelected();
            }
        });
        JPanel pane = new JPanel(new BorderLayout(0, 6));
        pane.add(dataSourceType, BorderLayout.NORTH);
        pane.add(cardPane, BorderLayout.CENTER);
        return pane;
    }

    protected ReportDataPane getReportDataPane(ChartDataPane parent) {
        return new ReportDataPane(parent);
    }

    protected TableDataPane getTableDataPane(ChartDataPane parent) {
        return new TableDataPane(parent);
    }

    private boolean isReportSelected() {
        return dataSourceType.getSelectedIndex() == REPORT_INDEX;
    }

    private void showSelected() {
        ((CardLayout) cardPane.getLayout()).show(cardPane, isReportSelected() ? REPORT : TABLE);
    }

    @Override
    public void setSupportCellData(boolean supportCellData) {
        dataSourceType.setVisible(supportCellData);
        if (!supportCellData) {
            dataSourceType.setSelectedIndex(TABLE_INDEX);
        }
    }

    @Override
    public void populate(ChartCollection collection) {
        tableDataPane.refreshContentPane(collection);
        reportDataPane.refreshContentPane(collection);
        boolean report = dataSourceType.isVisible() && reportDataPane.accept(collection);
        dataSourceType.setSelectedIndex(report ? REPORT_INDEX : TABLE_INDEX);
        showSelected();
        if (report) {
            reportDataPane.populateBean(collection);
        } else {
            tableDataPane.populateBean(collection);
        }
    }

    @Override
    public void update(ChartCollection collection) {
        if (isReportSelected()) {
            reportDataPane.updateBean(collection);
        } else {
            tableDataPane.updateBean(collection);
        }
    }
}
