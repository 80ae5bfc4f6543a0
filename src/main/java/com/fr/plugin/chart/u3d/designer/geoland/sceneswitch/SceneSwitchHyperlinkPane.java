/*
 * Supplies the hyperlink list for the scene-switch dialog, limited to five kinds: dynamic
 * parameters, JavaScript, related cell, related float element and form link. Each creator pairs a
 * hyperlink class with the pane that edits it, and every pane chosen is a variant that hides the
 * name input. refreshNameableCreator feeds this same list back into the base class, so the offered
 * kinds stay fixed.
 */
package com.fr.plugin.chart.u3d.designer.geoland.sceneswitch;

import com.fr.chart.web.ChartHyperRelateCellLink;
import com.fr.chart.web.ChartHyperRelateFloatLink;
import com.fr.design.chart.series.SeriesCondition.impl.ChartHyperRelateCellLinkPane;
import com.fr.design.chart.series.SeriesCondition.impl.ChartHyperRelateFloatLinkPane;
import com.fr.design.chart.series.SeriesCondition.impl.FormHyperlinkPane;
import com.fr.design.gui.controlpane.NameObjectCreator;
import com.fr.design.gui.controlpane.NameableCreator;
import com.fr.design.i18n.Toolkit;
import com.fr.design.javascript.JavaScriptImplPane;
import com.fr.design.javascript.ParameterJavaScriptPane;
import com.fr.js.FormHyperlinkProvider;
import com.fr.js.JavaScriptImpl;
import com.fr.js.ParameterJavaScript;
import com.fr.plugin.chart.designer.comps.DefaultHyperlinkPane;
import com.fr.stable.bridge.StableFactory;

import java.util.HashMap;

/**
 * 场景切换的超链设置
 */
public class SceneSwitchHyperlinkPane extends DefaultHyperlinkPane {

    @Override
    public NameableCreator[] createNameableCreators() {

        // The form-link class is looked up at run time through StableFactory, and the fifth
        // creator registers that instance's actual class, so the form-link entry depends on the
        // marked instance being available.
        FormHyperlinkProvider formHyperlink = StableFactory.getMarkedInstanceObjectFromClass("FormHyperlink", FormHyperlinkProvider.class);

        return new NameableCreator[]{
                new NameObjectCreator(
                        Toolkit.i18nText("Fine-Design_Basic_JavaScript_Dynamic_Parameters"),
                        ParameterJavaScript.class,
                        ParameterChartNoRename.class),
                new NameObjectCreator(
                        Toolkit.i18nText("Fine-Design_Report_JavaScript"),
                        JavaScriptImpl.class,
                        JSChartNoRename.class),
                new NameObjectCreator(
                        Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Cell"),
                        ChartHyperRelateCellLink.class,
                        ChartHyperRelateCellLinkPane.ChartNoRename.class),
                new NameObjectCreator(
                        Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Float"),
                        ChartHyperRelateFloatLink.class,
                        ChartHyperRelateFloatLinkPane.ChartNoRename.class),
                new NameObjectCreator(
                        Toolkit.i18nText("Fine-Design_Chart_Hyperlink_Form_Link"),
                        formHyperlink.getClass(),
                        FormHyperlinkPane.ChartNoRename.class)
        };
    }

    //    静态类隐藏名字输入窗口
    public static class ParameterChartNoRename extends ParameterJavaScriptPane {
        /**
         * Both nested panes offer a no-argument constructor and one that forwards the parameter
         * editor map and the target flag to the base pane.
         */
        public ParameterChartNoRename() {
        }

        public ParameterChartNoRename(HashMap paraEditorMap, boolean isTargetURLPane) {
            super(paraEditorMap, isTargetURLPane);
        }

        /**
         * Reports chart parameter type 1 to the base pane; the JavaScript variant below returns
         * the same value.
         */
        protected int getChartParaType() {
            return 1;
        }

        protected boolean needRenamePane() {
            return false;
        }
    }

    //    静态类隐藏名字输入窗口
    public static class JSChartNoRename extends JavaScriptImplPane {
        public JSChartNoRename() {
        }

        public JSChartNoRename(HashMap paraEditorMap, boolean isTargetURLPane) {
            super(paraEditorMap, isTargetURLPane);
        }

        protected int getChartParaType() {
            return 1;
        }

        protected boolean needRenamePane() {
            return false;
        }
    }

    /**
     * 忽略传入的创建器，始终使用本面板的超链类型
     *
     * @param needRefreshNamePaneArray 传入的创建器
     */
    @Override
    public void refreshNameableCreator(NameableCreator[] needRefreshNamePaneArray) {
        // A new array is built on each call, so the form-link class is looked up again at every
        // refresh.
        super.refreshNameableCreator(createNameableCreators());
    }

    @Override
    protected String getAddItemText() {
        // Text shown on the control that adds a new hyperlink entry.
        return Toolkit.i18nText("Fine-Plugin_Switch_Scene_Hyperlink");
    }
}
