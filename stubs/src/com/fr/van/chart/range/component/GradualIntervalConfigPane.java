// Stand-in for the host's gradual colour range pane: only the members the plug-in calls.
package com.fr.van.chart.range.component;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.ColorSelectBoxWithOutTransparent;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.style.axis.component.MinMaxValuePaneWithOutTick;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Edits a gradual colour range: its value range, main colour, number of stages and gradient.
 * getPaneComponents lays the editors out (a subclass may leave some out; those keep the config's
 * values).
 */
public class GradualIntervalConfigPane extends JPanel {

    private static final int COLOR_BOX_WIDTH = 100;
    private static final double MAX_STAGES = 10;

    private final MinMaxValuePaneWithOutTick minMaxValuePane = new MinMaxValuePaneWithOutTick();
    private final ColorSelectBoxWithOutTransparent mainColor = new ColorSelectBoxWithOutTransparent(COLOR_BOX_WIDTH);
    private final UINumberDragPane divideValue = new UINumberDragPane(1, MAX_STAGES);
    private final LegendGradientBar gradientBar;

    public GradualIntervalConfigPane() {
        gradientBar = createLegendGradientBar();
        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(
                getPaneComponents(minMaxValuePane, mainColor, divideValue, gradientBar)), BorderLayout.CENTER);
    }

    protected LegendGradientBar createLegendGradientBar() {
        return new LegendGradientBar();
    }

    protected Component[][] getPaneComponents(MinMaxValuePaneWithOutTick minMaxValuePane, ColorSelectBoxWithOutTransparent mainColor,
                                              UINumberDragPane divideValue, LegendGradientBar legendGradientBar) {
        return new Component[][]{
                {new UILabel("Value Range"), minMaxValuePane},
                {new UILabel("Main Color"), mainColor},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Value_Divided_Stage")), divideValue},
                {null, legendGradientBar}
        };
    }

    public void populate(GradualIntervalConfig config) {
        minMaxValuePane.populate(config);
        mainColor.setSelectObject(config.getMainColor());
        divideValue.populateBean(config.getDivStage());
        gradientBar.populate(config);
    }

    public void update(GradualIntervalConfig config) {
        minMaxValuePane.update(config);
        config.setMainColor(mainColor.getSelectObject());
        config.setDivStage(divideValue.updateBean());
        gradientBar.update(config);
    }
}
