// Stand-in for the host's chart attribute pane base: only the members the plug-in calls.
package com.fr.design.mainframe.chart;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;

import java.awt.BorderLayout;

/**
 * One tab of the chart editor: populate shows the chart collection's settings, update writes
 * the pane back into it.
 */
public abstract class AbstractChartAttrPane extends AbstractAttrNoScrollPane {

    public abstract void populate(ChartCollection collection);

    public abstract void update(ChartCollection collection);

    /**
     * The tab's title.
     */
    @Override
    protected abstract String title4PopupWindow();

    /**
     * Builds the content again (after the caller removed the old one).
     */
    protected void initAll() {
        setLayout(new BorderLayout());
        add(createContentPane(), BorderLayout.CENTER);
    }
}
