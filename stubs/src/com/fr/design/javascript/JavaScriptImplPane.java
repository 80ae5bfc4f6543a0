// Stand-in for the host's designer JavaScriptImplPane: only the members the plug-in calls.
package com.fr.design.javascript;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.js.JavaScriptImpl;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Holds one JavaScript link. The stand-in has no fields to edit for it; the pane lists the
 * link parameters it was given (names of the parameter editor map) and gives back the link it
 * was populated with.
 */
public class JavaScriptImplPane extends BasicBeanPane<JavaScriptImpl> {

    private JavaScriptImpl link;

    public JavaScriptImplPane() {
        this(null, false);
    }

    public JavaScriptImplPane(HashMap paraEditorMap, boolean isTargetURLPane) {
        setLayout(new BorderLayout());
        add(new UILabel(title4PopupWindow()), BorderLayout.NORTH);
        if (paraEditorMap != null && !paraEditorMap.isEmpty()) {
            add(new UILabel(new TreeSet<Object>(paraEditorMap.keySet()).toString()), BorderLayout.CENTER);
        }
    }

    @Override
    public void populateBean(JavaScriptImpl link) {
        this.link = link;
    }

    @Override
    public JavaScriptImpl updateBean() {
        return link;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Report_JavaScript");
    }
}
