/*
 * Binds a KPI data configuration to four form fields: a display combo box, a name text field, a
 * value combo box and a summary-function box. The base class builds the form from fieldLabels and
 * fieldComponents. populate copies a config into the fields, and update builds a new config from
 * them. The components are created lazily by whichever component method runs first, so populate
 * and update depend on one of those having run.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.extended.chart.UIComboBoxWithNone;
import com.fr.plugin.chart.kpi.KPIDataConfig;

import java.awt.Component;

public class KPITableDataPane extends AbstractExtendedChartTableDataPane<KPIDataConfig> {
    private UITextField name;
    private UIComboBoxWithNone display;
    private UIComboBox value;
    private CalculateComboBox summaryFunction;

    @Override
    protected String[] fieldLabels() {
        // Labels pair with fieldComponents by position: display, name, value, summary method.
        // Reordering one array without the other mislabels the fields.
        return new String[]{
                Toolkit.i18nText("FR-Plugin_Design_Display"),
                Toolkit.i18nText("FR-Plugin_Design_KPI_Name"),
                Toolkit.i18nText("FR-Plugin_Design_KPI_Value"),
                Toolkit.i18nText("Fine-Design_Chart_Summary_Method")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        // The base class may call fieldComponents or filedComboBoxes first. Both create the
        // components behind the same null check on display, so they share one instance each.
        if (display == null) {
            display = new UIComboBoxWithNone();
            name = new UITextField();
            value = new UIComboBox();
            summaryFunction = new CalculateComboBox();
        }
        // The order must match fieldLabels.
        return new Component[]{display, name, value, summaryFunction};
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        // Whichever method runs first creates all four components.
        if (display == null) {
            display = new UIComboBoxWithNone();
            name = new UITextField();
            value = new UIComboBox();
            summaryFunction = new CalculateComboBox();
        }
        // Only display and value are returned here; the name field and the summary box are absent
        // from this array.
        return new UIComboBox[]{display, value};
    }

    @Override
    protected void populate(KPIDataConfig config) {
        // The display selection is read from the config's own display object.
        populateField(display, config.getDisplay());
        name.setText(config.getName());
        // The value column and its summary function are filled together from the single value
        // object.
        populateFunctionField(value, summaryFunction, config.getValue());
    }

    @Override
    protected KPIDataConfig update() {
        // A new config is built on every call. Display and value are written into the objects its
        // getters return, while the name uses a setter.
        KPIDataConfig config = new KPIDataConfig();
        updateField(display, config.getDisplay());
        config.setName(name.getText());
        updateFunctionField(value, summaryFunction, config.getValue());
        return config;
    }
}
