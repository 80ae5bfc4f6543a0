/*
 * Edits the line-map data of a combined map chart. The line-map data type is paired with the group
 * map line report and table content panes, and the base class stores the edited set on the
 * selected sub chart under that type.
 */
package com.fr.plugin.chart.designer.multidata.combine3D;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapLineReportDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapLineTableDataPane;
import com.fr.plugin.chart.designer.multidata.AbstractSingleNormalChartDataPane;
import com.fr.plugin.chart.multidata.AbstractDataType;
import com.fr.plugin.chart.multidata.DataTypeFactory;

public class SingleLineMapDataPane extends AbstractSingleNormalChartDataPane {


    public SingleLineMapDataPane(AttributeChangeListener listener, ChartDataPane parent) {
        super(listener, parent);
    }

    @Override
    protected AbstractDataType getDataType() {
        return DataTypeFactory.LINE_MAP_DATA_TYPE;
    }

    /**
     * A new content pane is made on each call, because the base class keeps whichever pane was
     * created last.
     */
    @Override
    protected AbstractExtendedChartReportDataPane createReportDataContentPane() {
        return new GroupMapLineReportDataPane();
    }

    @Override
    protected AbstractExtendedChartTableDataPane createTableDataContentPane() {
        return new GroupMapLineTableDataPane();
    }

}
