// Stand-in for the host's designer FormHyperlinkPane: only the members the plug-in calls.
package com.fr.design.chart.series.SeriesCondition.impl;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.js.FormHyperlinkProvider;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Holds one form link. The stand-in has no fields to edit for it; the pane lists the
 * link parameters it was given (names of the parameter editor map) and gives back the link it
 * was populated with.
 */
public class FormHyperlinkPane extends BasicBeanPane<FormHyperlinkProvider> {

    private FormHyperlinkProvider link;

    public FormHyperlinkPane(HashMap paraEditorMap, boolean isTargetURLPane) {
        setLayout(new BorderLayout());
        add(new UILabel(title4PopupWindow()), BorderLayout.NORTH);
        if (paraEditorMap != null && !paraEditorMap.isEmpty()) {
            add(new UILabel(new TreeSet<Object>(paraEditorMap.keySet()).toString()), BorderLayout.CENTER);
        }
    }

    @Override
    public void populateBean(FormHyperlinkProvider link) {
        this.link = link;
    }

    @Override
    public FormHyperlinkProvider updateBean() {
        return link;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Hyperlink_Form_Link");
    }

    public static class ChartNoRename extends FormHyperlinkPane {
        public ChartNoRename(HashMap paraEditorMap, boolean isTargetURLPane) {
            super(paraEditorMap, isTargetURLPane);
        }
    }

    public static class ChartHasAnimateType extends FormHyperlinkPane {
        public ChartHasAnimateType(HashMap paraEditorMap, boolean isTargetURLPane) {
            super(paraEditorMap, isTargetURLPane);
        }
    }
}
