// Stand-in for the host's chart style attribute pane: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;

/**
 * The style tab of the chart editor; the listener hears the user's changes.
 */
public abstract class ChartStylePane extends AbstractChartAttrPane {

    public ChartStylePane(AttributeChangeListener listener) {
        super();
        addAttributeChangeListener(listener);
    }

    @Override
    protected String title4PopupWindow() {
        // Fixed; the designer's is localised.
        return "Style";
    }
}
