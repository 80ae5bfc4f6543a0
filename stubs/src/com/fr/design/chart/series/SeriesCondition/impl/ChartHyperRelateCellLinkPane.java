// Stand-in for the host's designer ChartHyperRelateCellLinkPane: only the members the plug-in calls.
package com.fr.design.chart.series.SeriesCondition.impl;

import com.fr.chart.web.ChartHyperRelateCellLink;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Holds one related-cell link. The stand-in has no fields to edit for it; the pane lists the
 * link parameters it was given (names of the parameter editor map) and gives back the link it
 * was populated with.
 */
public class ChartHyperRelateCellLinkPane extends BasicBeanPane<ChartHyperRelateCellLink> {

    private ChartHyperRelateCellLink link;

    public ChartHyperRelateCellLinkPane(HashMap paraEditorMap, boolean isTargetURLPane) {
        setLayout(new BorderLayout());
        add(new UILabel(title4PopupWindow()), BorderLayout.NORTH);
        if (paraEditorMap != null && !paraEditorMap.isEmpty()) {
            add(new UILabel(new TreeSet<Object>(paraEditorMap.keySet()).toString()), BorderLayout.CENTER);
        }
    }

    @Override
    public void populateBean(ChartHyperRelateCellLink link) {
        this.link = link;
    }

    @Override
    public ChartHyperRelateCellLink updateBean() {
        return link;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Cell");
    }

    public static class ChartNoRename extends ChartHyperRelateCellLinkPane {
        public ChartNoRename(HashMap paraEditorMap, boolean isTargetURLPane) {
            super(paraEditorMap, isTargetURLPane);
        }
    }

    public static class ChartHasAnimateType extends ChartHyperRelateCellLinkPane {
        public ChartHasAnimateType(HashMap paraEditorMap, boolean isTargetURLPane) {
            super(paraEditorMap, isTargetURLPane);
        }
    }
}
