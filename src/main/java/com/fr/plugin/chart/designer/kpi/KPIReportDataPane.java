/*
 * Report data pane that binds a KPI's display and value formula fields and its plain-text name
 * field to a KPIDataConfig. Whichever of fieldComponents or formulaPanes runs first creates all
 * three controls, so both methods see the same instances. update always returns a new config
 * rather than editing the one that was populated.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.kpi.KPIDataConfig;

import java.awt.Component;

public class KPIReportDataPane extends AbstractExtendedChartReportDataPane<KPIDataConfig> {
    private TinyFormulaPane display;
    private UITextField name;
    private TinyFormulaPane value;

    /**
     * Labels line up by position with fieldComponents: display, name, value.
     */
    protected String[] fieldLabel() {
        return new String[]{
                Toolkit.i18nText("FR-Plugin_Design_Display"),
                Toolkit.i18nText("FR-Plugin_Design_KPI_Name"),
                Toolkit.i18nText("FR-Plugin_Design_KPI_Value")
        };
    }

    protected Component[] fieldComponents() {
        if (display == null) {
            display = new TinyFormulaPane();
            name = new UITextField();
            value = new TinyFormulaPane();
        }
        return new Component[]{
                display, name, value
        };
    }

    protected TinyFormulaPane[] formulaPanes() {
        // Same lazy creation as fieldComponents, since either method may be called first.
        if (display == null) {
            display = new TinyFormulaPane();
            name = new UITextField();
            value = new TinyFormulaPane();
        }
        // The name is a plain text field rather than a formula, so only display and value are
        // listed.
        return new TinyFormulaPane[]{
                display, value
        };
    }

    @Override
    protected void populate(KPIDataConfig dataConfig) {
        populateField(display, dataConfig.getDisplay());
        name.setText(dataConfig.getName());
        populateField(value, dataConfig.getValue());
    }

    @Override
    protected KPIDataConfig update() {
        KPIDataConfig dataConfig = new KPIDataConfig();
        // The formula text is written into the fresh config's own display and value objects, while
        // the name goes through a setter.
        updateField(display, dataConfig.getDisplay());
        dataConfig.setName(name.getText());
        updateField(value, dataConfig.getValue());
        return dataConfig;
    }
}
