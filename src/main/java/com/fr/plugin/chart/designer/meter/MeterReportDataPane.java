/*
 * Edits a MeterDataConfig from report cells through three formula panes, for display, KPI value
 * and goal value. They appear in that order in the labels, the component list and the formula pane
 * list.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.meter.MeterDataConfig;

import java.awt.Component;

public class MeterReportDataPane extends AbstractExtendedChartReportDataPane<MeterDataConfig> {

    /**
     * The three panes are created together on first use, so checking display alone tells whether
     * all three exist.
     */
    private TinyFormulaPane display;
    private TinyFormulaPane value;
    private TinyFormulaPane goal;

    protected String[] fieldLabel() {
        return new String[]{
                Toolkit.i18nText("FR-Plugin_Design_Display"),
                Toolkit.i18nText("FR-Plugin_Design_KPI_Value"),
                Toolkit.i18nText("FR-Plugin_Design_Goal_Value")
        };
    }
    protected Component[] fieldComponents() {
        // Lazy creation here and in formulaPanes means whichever method is called first builds the
        // panes, and both return the same instances.
        if (display == null) {
            display = new TinyFormulaPane();
            value = new TinyFormulaPane();
            goal = new TinyFormulaPane();
        }

        return new Component[]{
                display, value, goal
        };
    }

    protected TinyFormulaPane[] formulaPanes() {
        if (display == null) {
            display = new TinyFormulaPane();
            value = new TinyFormulaPane();
            goal = new TinyFormulaPane();
        }

        return new TinyFormulaPane[]{
                display, value, goal
        };
    }

    @Override
    protected void populate(MeterDataConfig config) {
        // Each pane is filled from the matching field of the given config.
        populateField(display, config.getDisplay());
        populateField(value, config.getValue());
        populateField(goal, config.getGoal());

    }

    @Override
    protected MeterDataConfig update() {
        // A new config is returned on each call; each pane writes into the field object that the
        // new config's getter returns.
        MeterDataConfig config = new MeterDataConfig();

        updateField(display, config.getDisplay());
        updateField(value, config.getValue());
        updateField(goal, config.getGoal());

        return config;
    }
}
