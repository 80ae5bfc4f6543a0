package com.fr.plugin.chart.designer.kpi;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.AbstractMainTypeDataPane;
import com.fr.plugin.chart.designer.particlecounter.ParticleCounterReportDataPane;
import com.fr.plugin.chart.designer.particlecounter.ParticleCounterTableDataPane;
import com.fr.plugin.chart.type.SubChartType;

/**
 * KPI data pane: the particle counter has its own title and count fields, both KPI cards share
 * the display, name and value fields.
 */
public class KPIMainTypeDataPane extends AbstractMainTypeDataPane {

    public KPIMainTypeDataPane(AttributeChangeListener listener) {
        super(listener);
    }

    /**
     * KPI_CARD_SHINE, KPI_CARD_ELECTRON and any unlisted sub type get the KPI table pane.
     */
    @Override
    protected AbstractExtendedChartTableDataPane getTableDataSourcePane(SubChartType subChartType) {
        // Only the particle counter has its own pane. Any new sub type falls through to the KPI
        // pane, so a sub type with other fields needs its own case here and in
        // getReportDataSourcePane.
        switch (subChartType) {
            case PARTICLE_COUNTER_CHART:
                return new ParticleCounterTableDataPane();
            default:
                return new KPITableDataPane();
        }
    }

    /**
     * Same mapping as the table data pane.
     */
    @Override
    protected AbstractReportDataContentPane getReportDataSourcePane(SubChartType subChartType) {
        // Keep these cases in step with getTableDataSourcePane. Otherwise one sub type would edit
        // table data and report data with different fields.
        switch (subChartType) {
            case PARTICLE_COUNTER_CHART:
                return new ParticleCounterReportDataPane();
            default:
                return new KPIReportDataPane();
        }
    }
}
