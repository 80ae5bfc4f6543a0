/*
 * Edits the area-map data of a combined map chart. It pairs the area-map data type with the group
 * map area report and table content panes, so the base class reads and writes only that type's
 * data set on the selected sub chart.
 */
package com.fr.plugin.chart.designer.multidata.combine3D;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapAreaReportDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapAreaTableDataPane;
import com.fr.plugin.chart.designer.multidata.AbstractSingleNormalChartDataPane;
import com.fr.plugin.chart.multidata.AbstractDataType;
import com.fr.plugin.chart.multidata.DataTypeFactory;

public class SingleAreaMapDataPane extends AbstractSingleNormalChartDataPane {


    public SingleAreaMapDataPane(AttributeChangeListener listener, ChartDataPane parent) {
        super(listener, parent);
    }

    /**
     * This is the key under which the pane's data set is read and stored. Its locale string is the
     * tab title when the pane is shown by AbstractMultiDataContentsPane.
     */
    @Override
    protected AbstractDataType getDataType() {
        return DataTypeFactory.AREA_MAP_DATA_TYPE;
    }

    @Override
    protected AbstractExtendedChartReportDataPane createReportDataContentPane() {
        return new GroupMapAreaReportDataPane();
    }

    @Override
    protected AbstractExtendedChartTableDataPane createTableDataContentPane() {
        return new GroupMapAreaTableDataPane();
    }

}
