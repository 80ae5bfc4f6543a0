/*
 * Edits the point-map data of a combined map chart by pairing the point-map data type with the
 * group map point report and table content panes.
 */
package com.fr.plugin.chart.designer.multidata.combine3D;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapPointReportDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapPointTableDataPane;
import com.fr.plugin.chart.designer.multidata.AbstractSingleNormalChartDataPane;
import com.fr.plugin.chart.multidata.AbstractDataType;
import com.fr.plugin.chart.multidata.DataTypeFactory;

public class SinglePointMapDataPane extends AbstractSingleNormalChartDataPane {


    public SinglePointMapDataPane(AttributeChangeListener listener, ChartDataPane parent) {
        super(listener, parent);
    }

    /**
     * The point and column map panes share content pane classes, so this data type alone keeps
     * their data sets separate on the sub chart.
     */
    @Override
    protected AbstractDataType getDataType() {
        return DataTypeFactory.POINT_MAP_DATA_TYPE;
    }

    @Override
    protected AbstractExtendedChartReportDataPane createReportDataContentPane() {
        return new GroupMapPointReportDataPane();
    }

    @Override
    protected AbstractExtendedChartTableDataPane createTableDataContentPane() {
        return new GroupMapPointTableDataPane();
    }

}
