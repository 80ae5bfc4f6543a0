package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.extended.chart.ExtendedCustomFieldComboBoxPane;
import com.fr.plugin.chart.designer.comps.LocationTypeButtonGroup;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;

import java.awt.Component;

/**
 * Table data pane of the point (and column) layer of the group map: a layer title, how points are
 * located, and the area name or longitude/latitude columns. Only the columns of the chosen
 * location type are enabled; the series name and value come from the custom field pane.
 */
public class GroupMapPointTableDataPane extends AbstractExtendedChartTableDataPane<GroupMapPointDataConfig> {

    private UITextField title;
    private LocationTypeButtonGroup locationType;
    private UIComboBox areaName;
    private UIComboBox longitude;
    private UIComboBox latitude;

    @Override
    protected ExtendedCustomFieldComboBoxPane createExtendedCustomFieldComboBoxPane() {
        // The series name and value come from this pane, not from the field list.
        return new PluginExtendedCustomFieldComboBoxPane();
    }

    @Override
    protected String[] fieldLabels() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title"),
                Toolkit.i18nText("FR-Plugin_Design_Location_Type"),
                Toolkit.i18nText("Fine-Design_Chart_Area_Name"),
                Toolkit.i18nText("Fine-Design_Chart_Longitude"),
                Toolkit.i18nText("Fine-Design_Chart_Latitude")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        initComponents();
        // Five entries whose order must match the labels in fieldLabels.
        return new Component[]{title, locationType, areaName, longitude, latitude};
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        initComponents();
        // The title and location type are not columns; the three boxes keep the same order as
        // their labels.
        return new UIComboBox[]{areaName, longitude, latitude};
    }

    /**
     * fieldComponents and filedComboBoxes may run in either order; both make every widget behind
     * the same null check.
     */
    private void initComponents() {
        // Every widget is made in one pass, so a non-null title means all exist.
        if (title != null) {
            return;
        }
        title = new UITextField();
        areaName = new UIComboBox();
        longitude = new UIComboBox();
        latitude = new UIComboBox();
        // Made last because it takes the finished boxes: the area name alone, then longitude and
        // latitude. Made earlier, it would get nulls.
        locationType = new LocationTypeButtonGroup(new Component[]{areaName}, new Component[]{longitude, latitude});
    }

    @Override
    protected void populate(GroupMapPointDataConfig config) {
        title.setText(config.getTitle());
        // Choosing the type enables only its group of boxes, yet all three are filled from the
        // config.
        locationType.setSelectedItem(config.getGeographicLocationType());
        populateField(areaName, config.getAreaName());
        populateField(longitude, config.getLongitude());
        populateField(latitude, config.getLatitude());
    }

    /**
     * Every column is kept, also those of the other location type, so switching back loses
     * nothing.
     */
    @Override
    protected GroupMapPointDataConfig update() {
        // Each call builds a new config; the title is stored exactly as typed.
        GroupMapPointDataConfig config = new GroupMapPointDataConfig();
        config.setTitle(title.getText());
        config.setGeographicLocationType(locationType.getSelectedItem());
        updateField(areaName, config.getAreaName());
        updateField(longitude, config.getLongitude());
        updateField(latitude, config.getLatitude());
        return config;
    }
}
