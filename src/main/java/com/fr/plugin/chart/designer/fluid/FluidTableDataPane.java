package com.fr.plugin.chart.designer.fluid;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.comps.UIComboBoxDefaultAuto;
import com.fr.plugin.chart.fluid.FluidDataConfig;

import java.awt.Component;

/**
 * Table data pane for the water flow chart: the value column with its summary method, and the goal
 * column, which may be left automatic.
 */
public class FluidTableDataPane extends AbstractExtendedChartTableDataPane<FluidDataConfig> {

    private UIComboBox value;
    private CalculateComboBox summaryFunction;
    private UIComboBoxDefaultAuto goal;

    @Override
    protected String[] fieldLabels() {
        return new String[]{
                Toolkit.i18nText("FR-Plugin_Design_KPI_Value"),
                Toolkit.i18nText("Fine-Design_Chart_Summary_Method"),
                Toolkit.i18nText("FR-Plugin_Design_Goal_Value")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        // fieldComponents and filedComboBoxes may run in either order; both create all three
        // widgets behind the same null check, so they share one instance each.
        initComponents();
        // The order must match fieldLabels: value, summary method, goal.
        return new Component[]{value, summaryFunction, goal};
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        initComponents();
        // The summary method box lists functions, not columns, so only value and goal are column
        // boxes.
        return new UIComboBox[]{value, goal};
    }

    private void initComponents() {
        // All three are created together, so checking value alone covers them.
        if (value == null) {
            value = new UIComboBox();
            summaryFunction = new CalculateComboBox();
            goal = new UIComboBoxDefaultAuto();
        }
    }

    @Override
    protected void populate(FluidDataConfig config) {
        // The value column is loaded together with its summary method.
        populateFunctionField(value, summaryFunction, config.getValue());
        populateField(goal, config.getGoal());
    }

    @Override
    protected FluidDataConfig update() {
        FluidDataConfig config = new FluidDataConfig();
        // The summary method is stored with the value field.
        updateFunctionField(value, summaryFunction, config.getValue());
        // As in the meter pane, the goal takes the box's string, which is the auto key while
        // "automatic" is chosen.
        config.getGoal().setFieldName(goal.getSelectedString());
        return config;
    }
}
