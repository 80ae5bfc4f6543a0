/*
 * Configures how the geo-land chart switches scenes. The inherited auto/custom choice is
 * relabelled as button style versus carousel style, and the custom value is an interval entered in
 * a spinner with a seconds unit beside it. The base pane supplies the label, the choice group and
 * the spinner. This class only names the options and lays them out in two rows.
 */
package com.fr.plugin.chart.u3d.designer.geoland.sceneswitch;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.comps.UIIntervalSpinner;
import com.fr.plugin.chart.designer.style.auto.AutoCustomNumberPane;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * 点击按钮或者轮播设置
 */
public class ButtonOrCarouselPane extends AutoCustomNumberPane {

    public ButtonOrCarouselPane() {
        super(Toolkit.i18nText("Fine-Design_Chart_Change_Style"));
    }

    @Override
    protected String autoString() {
        return Toolkit.i18nText("Fine-Design_Chart_Button_Style");
    }

    @Override
    protected String customString() {
        return Toolkit.i18nText("Fine-Design_Chart_Carousel_Style");
    }

    @Override
    protected UISpinner createCustomPane() {
        // 轮播间隔的数字输入框
        return new UIIntervalSpinner(4, Integer.MAX_VALUE, 1, 30);
    }

    @Override
    protected void addContentPane(UILabel autoLabel, UIButtonGroup<Integer> contentGroup) {
        // Spinner and unit label share one row: the spinner fills the centre and the seconds label
        // keeps its preferred width on the right, 10 pixels apart.
        JPanel customNumberPane = new JPanel(new BorderLayout(10, 0));
        customNumberPane.add(getCustomPane(), BorderLayout.CENTER);
        customNumberPane.add(new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Second")), BorderLayout.EAST);
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{autoLabel, contentGroup},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Interval")), customNumberPane},
        }));
    }
}
