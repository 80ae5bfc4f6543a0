/*
 * Table-data pane for the particle counter: a text field holds the title and a column combo box
 * holds the count, and both map to and from ParticleCounterDataConfig. The widgets are created on
 * the first call of fieldComponents or filedComboBoxes, and populate and update then use them.
 */
package com.fr.plugin.chart.designer.particlecounter;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.particlecounter.ParticleCounterDataConfig;

import java.awt.Component;

public class ParticleCounterTableDataPane extends AbstractExtendedChartTableDataPane<ParticleCounterDataConfig> {
    private UITextField title;
    private UIComboBox count;

    @Override
    protected String[] fieldLabels() {
        return new String[] {
                Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title"),
                Toolkit.i18nText("FR-Plugin_Design_Count")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        // Both fields are created together on first call, here or in filedComboBoxes.
        if (null == title) {
            title = new UITextField();
            count = new UIComboBox();
        }
        return new Component[] {
                title,
                count
        };
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        // The guard tests count but creates both fields, so title exists no matter which of the
        // two methods the superclass calls first.
        if (null == count) {
            title = new UITextField();
            count = new UIComboBox();
        }
        return new UIComboBox[] {
                count
        };
    }


    @Override
    protected void populate(ParticleCounterDataConfig dataConfig) {
        title.setText(dataConfig.getTitle());
        // The count combo box is filled through the superclass's populateField, and the title is
        // set directly.
        populateField(count, dataConfig.getCount());
    }

    @Override
    protected ParticleCounterDataConfig update() {
        ParticleCounterDataConfig dataConfig = new ParticleCounterDataConfig();
        dataConfig.setTitle(title.getText());
        // The selection is written into the count object returned by the new config's getCount,
        // not through a setter.
        updateField(count, dataConfig.getCount());
        return dataConfig;
    }
}
