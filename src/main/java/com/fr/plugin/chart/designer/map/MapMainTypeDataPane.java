/*
 * Builds the data pane for the map main type, choosing its content by the selected chart's
 * subtype. A combined group map gets a multi-data pane holding four single-layer panes: point,
 * line, column and area. Every other subtype uses the base content pane. The table and report
 * source pane factories return slideshow-map panes whatever the subtype.
 */
package com.fr.plugin.chart.designer.map;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.designer.AbstractMainTypeDataPane;
import com.fr.plugin.chart.designer.multidata.AbstractMultiDataContentsPane;
import com.fr.plugin.chart.designer.multidata.AbstractSingleNormalChartDataPane;
import com.fr.plugin.chart.designer.multidata.combine3D.SingleAreaMapDataPane;
import com.fr.plugin.chart.designer.multidata.combine3D.SingleColumnMapDataPane;
import com.fr.plugin.chart.designer.multidata.combine3D.SingleLineMapDataPane;
import com.fr.plugin.chart.designer.multidata.combine3D.SinglePointMapDataPane;
import com.fr.plugin.chart.designer.slideshowmap.SlideShowMapReportDataPane;
import com.fr.plugin.chart.designer.slideshowmap.SlideShowMapTableDataPane;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * 地图类型 - 数据面板
 */
public class MapMainTypeDataPane extends AbstractMainTypeDataPane {

    /**
     * Public widths for a two-column layout: 75.0 for the first column and 132.0 for the second.
     */
    public static final double[] LOCATION_BUTTONS_COLUMN_SIZE = {
            75.0,
            132.0
    };

    public MapMainTypeDataPane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected JPanel createContentPane(ChartCollection collection) {
        // The subtype is read from the selected AbstractMainTypeChart found in the collection, so
        // each rebuild follows the current selection.
        SubChartType subChartType = BigScreenUtils.getSelectedChart(AbstractMainTypeChart.class, collection).getSubChartType();
        switch (subChartType) {
            case GROUP_MAP:
                // The pane is stored in the inherited contentsPane field as well as returned, so
                // the base class can reach it after creation.
                contentsPane = new AbstractMultiDataContentsPane() {
                    @Override
                    protected List<AbstractSingleNormalChartDataPane> createPaneList() {
                        List<AbstractSingleNormalChartDataPane> list = new ArrayList<AbstractSingleNormalChartDataPane>();
                        // MapMainTypeDataPane.this is required because a plain this inside the
                        // anonymous class would be the contents pane. Each layer pane gets the
                        // outer listener and this data pane. The list order sets the order of the
                        // layers.
                        list.add(new SinglePointMapDataPane(MapMainTypeDataPane.this.listener, MapMainTypeDataPane.this));
                        list.add(new SingleLineMapDataPane(MapMainTypeDataPane.this.listener, MapMainTypeDataPane.this));
                        list.add(new SingleColumnMapDataPane(MapMainTypeDataPane.this.listener, MapMainTypeDataPane.this));
                        list.add(new SingleAreaMapDataPane(MapMainTypeDataPane.this.listener, MapMainTypeDataPane.this));
                        return list;
                    }
                };
                return contentsPane;
            default:
                // Any subtype other than GROUP_MAP, including SLIDE_SHOW_MAP, uses the inherited
                // content pane.
                return super.createContentPane(collection);
        }
    }

    @Override
    protected AbstractExtendedChartTableDataPane getTableDataSourcePane(SubChartType subChartType) {
        // The SLIDE_SHOW_MAP case and the default both return a new SlideShowMapTableDataPane, so
        // every subtype gets that type.
        switch (subChartType) {
            case SLIDE_SHOW_MAP:
                return new SlideShowMapTableDataPane();
            default:
                return new SlideShowMapTableDataPane();
        }
    }

    @Override
    protected AbstractReportDataContentPane getReportDataSourcePane(SubChartType subChartType) {
        // As with the table pane, both branches return a new SlideShowMapReportDataPane.
        switch (subChartType) {
            case SLIDE_SHOW_MAP:
                return new SlideShowMapReportDataPane();
            default:
                return new SlideShowMapReportDataPane();
        }
    }
}
