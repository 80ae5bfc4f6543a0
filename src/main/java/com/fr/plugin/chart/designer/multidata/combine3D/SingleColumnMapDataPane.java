/*
 * Edits the column-map data of a combined map chart by pairing the column-map data type with the
 * group map point report and table content panes, the same content panes the point-map pane uses.
 */
package com.fr.plugin.chart.designer.multidata.combine3D;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapPointReportDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapPointTableDataPane;
import com.fr.plugin.chart.designer.multidata.AbstractSingleNormalChartDataPane;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;
import com.fr.plugin.chart.multidata.AbstractDataType;
import com.fr.plugin.chart.multidata.DataTypeFactory;

public class SingleColumnMapDataPane extends AbstractSingleNormalChartDataPane {


    public SingleColumnMapDataPane(AttributeChangeListener listener, ChartDataPane parent) {
        super(listener, parent);
    }

    /**
     * Column data is kept under its own data type, so it stays apart from point data even though
     * the content panes match.
     */
    @Override
    protected AbstractDataType getDataType() {
        return DataTypeFactory.COLUMN_MAP_DATA_TYPE;
    }

    @Override
    protected AbstractExtendedChartReportDataPane createReportDataContentPane() {
        return new GroupMapPointReportDataPane();
    }

    /**
     * The return type narrows the base signature to a table pane over GroupMapPointDataConfig,
     * which Java allows in an override.
     */
    @Override
    protected AbstractExtendedChartTableDataPane<GroupMapPointDataConfig> createTableDataContentPane() {
        return new GroupMapPointTableDataPane();
    }

}
