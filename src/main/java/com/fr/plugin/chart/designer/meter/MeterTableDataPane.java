/*
 * Edits a MeterDataConfig from table data columns through three combo boxes, for display, KPI
 * value and goal value, where the goal box is a UIComboBoxDefaultAuto. populate fills the boxes
 * from a config, and update builds a new config from the current selections.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.designer.comps.UIComboBoxDefaultAuto;
import com.fr.plugin.chart.meter.MeterDataConfig;

import java.awt.Component;

/**
 * Table data pane for the meter chart
 *
 */
public class MeterTableDataPane extends AbstractExtendedChartTableDataPane<MeterDataConfig> {

    private UIComboBox display;
    private UIComboBox value;
    /**
     * Typed as UIComboBoxDefaultAuto because update reads its getSelectedString directly.
     */
    private UIComboBoxDefaultAuto goal;

    /**
     * @return { (locTextKey)"FR-Plugin_Design_Display", (locTextKey)"FR-Plugin_Design_KPI_Value", (locTextKey)"FR-Plugin_Design_Goal_Value" };
     */
    protected String[] fieldLabels() {
        return new String[]{
                Toolkit.i18nText("FR-Plugin_Design_Display"),
                Toolkit.i18nText("FR-Plugin_Design_KPI_Value"),
                Toolkit.i18nText("FR-Plugin_Design_Goal_Value")
        };
    }


    /**
     * @return filedComponents
     */
    protected Component[] fieldComponents() {
        // Created lazily here and in filedComboBoxes. The first call builds all three boxes, so
        // both methods return the same instances in the same order as fieldLabels.
        if (display == null) {
            display = new UIComboBox();
            value = new UIComboBox();
            goal = new UIComboBoxDefaultAuto();
        }

        return new Component[]{
                display, value, goal
        };
    }

    /**
     * @return UIComboBoxes
     */
    protected UIComboBox[] filedComboBoxes() {
        if (display == null) {
            display = new UIComboBox();
            value = new UIComboBox();
            goal = new UIComboBoxDefaultAuto();
        }

        return new UIComboBox[]{
                display, value, goal
        };
    }

    @Override
    protected void populate(MeterDataConfig config) {
        populateField(display, config.getDisplay());
        populateField(value, config.getValue());
        populateField(goal, config.getGoal());

    }

    @Override
    protected MeterDataConfig update() {
        // Each call returns a new config filled from the current selections.
        MeterDataConfig config = new MeterDataConfig();

        updateField(display, config.getDisplay());
        updateField(value, config.getValue());

        // Goal skips updateField: only its field name is set, taken from the box's selected
        // string, while display and value go through updateField.
        config.getGoal().setFieldName(goal.getSelectedString());

        return config;
    }
}
