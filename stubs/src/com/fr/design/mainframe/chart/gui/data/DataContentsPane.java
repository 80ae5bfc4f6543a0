// Stand-in for the host's data contents pane base: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.dialog.BasicPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The body of a chart data pane. Its content comes from createContentPane, called in the
 * constructor.
 */
public abstract class DataContentsPane extends BasicPane {

    public DataContentsPane() {
        setLayout(new BorderLayout());
        add(createContentPane(), BorderLayout.CENTER);
    }

    protected abstract JPanel createContentPane();

    public abstract void populate(ChartCollection collection);

    public abstract void update(ChartCollection collection);

    /**
     * Whether cell (report) data may be chosen besides table data.
     */
    public abstract void setSupportCellData(boolean supportCellData);

    @Override
    protected String title4PopupWindow() {
        return "Data";
    }
}
