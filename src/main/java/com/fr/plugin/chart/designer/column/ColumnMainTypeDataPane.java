/*
 * Supplies the data panes of the column main type: a new arc column table data pane for the table
 * data source and a new arc column report pane for the report data source.
 */
package com.fr.plugin.chart.designer.column;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.AbstractMainTypeDataPane;
import com.fr.plugin.chart.designer.arccolumn.ArcColumnReportDataPane;
import com.fr.plugin.chart.designer.arccolumn.ArcColumnTableDataPane;
import com.fr.plugin.chart.type.SubChartType;

/**
 * Column data pane: the arc column is the only sub type, so every sub type gets its panes.
 */
public class ColumnMainTypeDataPane extends AbstractMainTypeDataPane {

    public ColumnMainTypeDataPane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected AbstractExtendedChartTableDataPane getTableDataSourcePane(SubChartType subChartType) {
        // The sub type argument is not read, and a new pane is made on each call.
        return new ArcColumnTableDataPane();
    }

    @Override
    protected AbstractReportDataContentPane getReportDataSourcePane(SubChartType subChartType) {
        return new ArcColumnReportDataPane();
    }
}
