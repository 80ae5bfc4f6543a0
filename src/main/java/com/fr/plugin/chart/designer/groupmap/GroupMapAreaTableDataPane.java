/*
 * Edits the table data of the area layer: a text field for the layer title and a column combo box
 * for the area name. Both widgets are created together on first use by either field method.
 * populate copies a config into the widgets and update makes a new config from them. The base
 * custom field pane is replaced by the plugin's own subclass.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.extended.chart.ExtendedCustomFieldComboBoxPane;
import com.fr.plugin.chart.map.groupmap.GroupMapAreaDataConfig;

import java.awt.Component;

/**
 * Table data pane of the area layer of the group map: a layer title and the area name column; the
 * series name and value come from the custom field pane.
 */
public class GroupMapAreaTableDataPane extends AbstractExtendedChartTableDataPane<GroupMapAreaDataConfig> {

    private UITextField title;
    private UIComboBox areaName;

    @Override
    protected ExtendedCustomFieldComboBoxPane createExtendedCustomFieldComboBoxPane() {
        // This replaces the base class's default with PluginExtendedCustomFieldComboBoxPane.
        return new PluginExtendedCustomFieldComboBoxPane();
    }

    @Override
    protected String[] fieldLabels() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title"),
                Toolkit.i18nText("Fine-Design_Chart_Area_Name")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        initComponents();
        // The order must match fieldLabels: title, then area name.
        return new Component[]{title, areaName};
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        initComponents();
        // Only the area name picks a column; the title is free text, so it is not in this list.
        return new UIComboBox[]{areaName};
    }

    private void initComponents() {
        // Both widgets are made behind one null check, so fieldComponents and filedComboBoxes
        // share the same instances in either call order.
        if (title == null) {
            title = new UITextField();
            areaName = new UIComboBox();
        }
    }

    @Override
    protected void populate(GroupMapAreaDataConfig config) {
        // This assumes initComponents has already run through a field method, since title is null
        // until then.
        title.setText(config.getTitle());
        populateField(areaName, config.getAreaName());
    }

    @Override
    protected GroupMapAreaDataConfig update() {
        GroupMapAreaDataConfig config = new GroupMapAreaDataConfig();
        config.setTitle(title.getText());
        // The chosen column is passed to updateField with the new config's own area name holder.
        updateField(areaName, config.getAreaName());
        return config;
    }
}
