package com.fr.plugin.chart.designer.fluid;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.fluid.FluidDataConfig;

import java.awt.Component;

/**
 * Report data pane for the water flow chart: value and goal formulas, in that order.
 */
public class FluidReportDataPane extends AbstractExtendedChartReportDataPane<FluidDataConfig> {

    private TinyFormulaPane value;
    private TinyFormulaPane goal;

    @Override
    protected String[] fieldLabel() {
        return new String[]{
                Toolkit.i18nText("FR-Plugin_Design_KPI_Value"),
                Toolkit.i18nText("FR-Plugin_Design_Goal_Value")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        // The same panes as formulaPanes, so each label in fieldLabel lines up by index with its
        // formula pane.
        return formulaPanes();
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        // Both panes are created together on first call, so every call hands back the same ones.
        if (value == null) {
            value = new TinyFormulaPane();
            goal = new TinyFormulaPane();
        }
        return new TinyFormulaPane[]{value, goal};
    }

    @Override
    protected void populate(FluidDataConfig config) {
        // value and goal are set only by formulaPanes, so it must have run before populate.
        populateField(value, config.getValue());
        populateField(goal, config.getGoal());
    }

    @Override
    protected FluidDataConfig update() {
        // Each call builds a new config and writes into its own value and goal fields.
        FluidDataConfig config = new FluidDataConfig();
        updateField(value, config.getValue());
        updateField(goal, config.getGoal());
        return config;
    }
}
