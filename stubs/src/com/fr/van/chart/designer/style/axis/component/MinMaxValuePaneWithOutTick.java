// Stand-in for the host's min/max value pane: only the members the plug-in calls.
package com.fr.van.chart.designer.style.axis.component;

import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The two ends of a value range: each automatic (taken from the data) unless its check box is
 * ticked, then the number typed beside it.
 */
public class MinMaxValuePaneWithOutTick extends JPanel {

    private final UICheckBox customMin = new UICheckBox("Min");
    private final UITextField min = new UITextField();
    private final UICheckBox customMax = new UICheckBox(Toolkit.i18nText("Fine-Design_Chart_Data_Max"));
    private final UITextField max = new UITextField();

    public MinMaxValuePaneWithOutTick() {
        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {customMin, min},
                {customMax, max}
        }), BorderLayout.CENTER);
    }

    public void populate(GradualIntervalConfig config) {
        customMin.setSelected(!config.isMinAuto());
        min.setText(String.valueOf(config.getMin()));
        customMax.setSelected(!config.isMaxAuto());
        max.setText(String.valueOf(config.getMax()));
    }

    /**
     * A typed text that is not a number keeps the config's value.
     */
    public void update(GradualIntervalConfig config) {
        config.setMinAuto(!customMin.isSelected());
        config.setMin(parse(min.getText(), config.getMin()));
        config.setMaxAuto(!customMax.isSelected());
        config.setMax(parse(max.getText(), config.getMax()));
    }

    private static double parse(String text, double before) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return before;
        }
    }
}
