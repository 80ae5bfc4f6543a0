/*
 * Supplies the data source panes for the meter main type, choosing by sub chart type between the
 * meter and the fluid editors for both table data and report cell data.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.AbstractMainTypeDataPane;
import com.fr.plugin.chart.designer.fluid.FluidReportDataPane;
import com.fr.plugin.chart.designer.fluid.FluidTableDataPane;
import com.fr.plugin.chart.type.SubChartType;

public class MeterMainTypeDataPane extends AbstractMainTypeDataPane {

    public MeterMainTypeDataPane(AttributeChangeListener listener) {
        super(listener);
    }


    @Override
    protected AbstractExtendedChartTableDataPane getTableDataSourcePane(SubChartType subType) {
        // METER_LUMOS and any other type get a new MeterTableDataPane; only WATER_FLOW gets the
        // fluid table pane.
        switch (subType) {
            case METER_LUMOS:
                return new MeterTableDataPane();
            case WATER_FLOW:
                return new FluidTableDataPane();
            default:
                return new MeterTableDataPane();
        }
    }

    @Override
    protected AbstractReportDataContentPane getReportDataSourcePane(SubChartType subType) {
        // Mirrors the table data choice: WATER_FLOW uses the fluid report pane, every other type
        // the meter one.
        switch (subType) {
            case METER_LUMOS:
                return new MeterReportDataPane();
            case WATER_FLOW:
                return new FluidReportDataPane();
            default:
                return new MeterReportDataPane();
        }
    }
}
