// Stand-in for the host's section colour range pane without the section number: only the members the plug-in calls.
package com.fr.van.chart.range.component;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;

/**
 * The section colour range pane without the number of automatic sections (the config's number
 * is kept).
 */
public class SectionIntervalConfigPaneWithOutNum extends SectionIntervalConfigPane {

    public SectionIntervalConfigPaneWithOutNum(AbstractAttrNoScrollPane parent) {
        super(parent);
    }

    @Override
    protected boolean hasAreaNumber() {
        return false;
    }
}
