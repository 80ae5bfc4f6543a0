/*
 * Background settings pane for ECharts-based charts. It keeps EBackgroundPane's behaviour but
 * drops its north block and supplies a background pane whose grid ends with an alpha row.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.van.chart.designer.component.background.VanChartBackgroundPane;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * 与EBackgroundPane的区别在于：
 * 1、不添加北边板
 * 2、填充设置下方带透明度设置
 */
public class BackgroundPaneWithOpacity extends EBackgroundPane<AbstractECharts> {
    public BackgroundPaneWithOpacity() {
        super();
    }

    @Override
    protected void addNorthPane(JPanel backgroundPane, JPanel transparencyPane) {
    }

    @Override
    protected VanChartBackgroundPane createVanChartBackgroundPane() {
        return new VanChartBackgroundPane() {
            // Rows are a blank spacer, the fill label with the inherited type combo box, the fill
            // editor under it, and the alpha label with the inherited transparent control.
            protected Component[][] getPaneComponents() {
                return new Component[][]{
                    new Component[]{null,null},
                    new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Fill")), typeComboBox},
                    new Component[] {null, centerPane},
                    new Component[] {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), transparent},
                };
            }

        };
    }

}
