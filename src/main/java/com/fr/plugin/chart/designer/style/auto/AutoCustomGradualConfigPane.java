/*
 * Auto/custom switch whose custom side is a reduced GradualIntervalConfigPane showing only the
 * stage-count control and the legend gradient bar. It replaces the base layout so the custom pane
 * sits as its own block below the title row instead of in a grid cell. populate and update pass
 * the gradual config held inside an AutoCustomGradualConfig to and from that pane.
 */
package com.fr.plugin.chart.designer.style.auto;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.ColorSelectBoxWithOutTransparent;
import com.fr.plugin.chart.attr.AutoCustomGradualConfig;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.style.axis.component.MinMaxValuePaneWithOutTick;
import com.fr.van.chart.range.component.GradualIntervalConfigPane;
import com.fr.van.chart.range.component.LegendGradientBar;

import java.awt.Component;
import java.awt.Dimension;

public class AutoCustomGradualConfigPane extends AutoCustomPane<AutoCustomGradualConfig, GradualIntervalConfigPane> {

    public AutoCustomGradualConfigPane(String title) {
        super(title);
    }

    @Override
    protected GradualIntervalConfigPane createCustomPane() {
        // Fixed at 60 pixels wide while keeping its natural height, matching the 60-pixel title
        // label that AutoCustomPane creates, so the label columns line up.
        final UILabel uiLabel = new UILabel(Toolkit.i18nText("Fine-Design_Chart_Value_Divided_Stage")) {
            @Override
            public Dimension getPreferredSize() {
                return new Dimension(60, super.getPreferredSize().height);
            }
        };
        // The override ignores the min/max pane and the colour box passed in. Only the
        // divide-value row and, below it under an empty cell, the legend gradient bar are laid
        // out.
        return new GradualIntervalConfigPane() {
            @Override
            protected Component[][] getPaneComponents(MinMaxValuePaneWithOutTick maxValuePaneWithOutTick, ColorSelectBoxWithOutTransparent selectBoxWithOutTransparent, UINumberDragPane divideValue, LegendGradientBar legendGradientBar) {
                return new Component[][]{
                        new Component[]{uiLabel, divideValue},
                        new Component[]{null, legendGradientBar},
                };
            }
        };
    }

    @Override
    protected void addContentPane(UILabel title, UIButtonGroup<Integer> autoCustom) {
        // The superclass constructor calls this method after createCustomPane, so getCustomPane()
        // is already set. The custom pane is added without the base class's null-indented second
        // row.
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{title, autoCustom}
        }));
        add(getCustomPane());
    }

    @Override
    protected void populate(AutoCustomGradualConfig custom) {
        getCustomPane().populate(custom.getGradualConfig());
    }

    @Override
    protected AutoCustomGradualConfig update() {
        AutoCustomGradualConfig config = new AutoCustomGradualConfig();
        // The pane writes into the gradual config object that the new AutoCustomGradualConfig
        // already holds.
        getCustomPane().update(config.getGradualConfig());
        return config;
    }
}
