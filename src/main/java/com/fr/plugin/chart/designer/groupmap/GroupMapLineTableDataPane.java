/*
 * Edits the table data of the flow line layer: a title field, a location type button group, and
 * six column combo boxes, three for each end of a line. initComponents builds every widget once
 * and gives the group the two area name boxes and the four coordinate boxes to switch between.
 * populate copies a config into the widgets and update builds a new config from them. The custom
 * field pane is replaced by the plugin's own subclass.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.extended.chart.ExtendedCustomFieldComboBoxPane;
import com.fr.plugin.chart.designer.comps.LocationTypeButtonGroup;
import com.fr.plugin.chart.map.groupmap.GroupMapLineDataConfig;

import java.awt.Component;

/**
 * Table data pane of the flow line layer of the group map: a layer title, how the ends are
 * located, and for the start and the end of each line the area name or longitude/latitude
 * columns. Only the columns of the chosen location type are enabled.
 */
public class GroupMapLineTableDataPane extends AbstractExtendedChartTableDataPane<GroupMapLineDataConfig> {

    private UITextField title;
    /**
     * This chooses whether the line ends are placed by area name or by longitude and latitude. It
     * is built after the combo boxes because it takes them as arguments.
     */
    private LocationTypeButtonGroup locationType;
    private UIComboBox fromAreaName;
    private UIComboBox fromLng;
    private UIComboBox fromLat;
    private UIComboBox toAreaName;
    private UIComboBox toLng;
    private UIComboBox toLat;

    @Override
    protected ExtendedCustomFieldComboBoxPane createExtendedCustomFieldComboBoxPane() {
        // This replaces the base class's default with PluginExtendedCustomFieldComboBoxPane.
        return new PluginExtendedCustomFieldComboBoxPane();
    }

    @Override
    protected String[] fieldLabels() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title"),
                Toolkit.i18nText("FR-Plugin_Design_Location_Type"),
                Toolkit.i18nText("FR-Plugin_Design_From_Area_Name"),
                Toolkit.i18nText("FR-Plugin_Server_From_Longitude"),
                Toolkit.i18nText("FR-Plugin_Server_From_Latitude"),
                Toolkit.i18nText("FR-Plugin_Design_To_Area_Name"),
                Toolkit.i18nText("FR-Plugin_Server_To_Longitude"),
                Toolkit.i18nText("FR-Plugin_Server_To_Latitude")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        initComponents();
        // The order must match fieldLabels: title, location type, start area, start longitude,
        // start latitude, end area, end longitude, end latitude.
        return new Component[]{title, locationType, fromAreaName, fromLng, fromLat, toAreaName, toLng, toLat};
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        initComponents();
        // Only the six column pickers are listed, in the same order as in fieldComponents; the
        // title and the button group do not pick columns.
        return new UIComboBox[]{fromAreaName, fromLng, fromLat, toAreaName, toLng, toLat};
    }

    /**
     * fieldComponents and filedComboBoxes may run in either order; both make every widget behind
     * the same null check.
     */
    private void initComponents() {
        // title is assigned first and every other widget follows in the same call, so a non-null
        // title means all of them exist.
        if (title != null) {
            return;
        }
        title = new UITextField();
        fromAreaName = new UIComboBox();
        fromLng = new UIComboBox();
        fromLat = new UIComboBox();
        toAreaName = new UIComboBox();
        toLng = new UIComboBox();
        toLat = new UIComboBox();
        // The area name boxes form the first set and the four coordinate boxes the second. The
        // group must be made after them so that it receives the real instances and not nulls.
        locationType = new LocationTypeButtonGroup(new Component[]{fromAreaName, toAreaName},
                new Component[]{fromLng, fromLat, toLng, toLat});
    }

    @Override
    protected void populate(GroupMapLineDataConfig config) {
        title.setText(config.getTitle());
        // populate dereferences every widget, so a field method must have triggered initComponents
        // before this runs.
        locationType.setSelectedItem(config.getGeographicLocationType());
        populateField(fromAreaName, config.getFromAreaName());
        populateField(fromLng, config.getFromLng());
        populateField(fromLat, config.getFromLat());
        populateField(toAreaName, config.getToAreaName());
        populateField(toLng, config.getToLng());
        populateField(toLat, config.getToLat());
    }

    /**
     * Every column is kept, also those of the other location type.
     */
    @Override
    protected GroupMapLineDataConfig update() {
        GroupMapLineDataConfig config = new GroupMapLineDataConfig();
        config.setTitle(title.getText());
        // The stored value is what populate later passes back to setSelectedItem, so a saved and
        // reloaded config keeps its location type.
        config.setGeographicLocationType(locationType.getSelectedItem());
        updateField(fromAreaName, config.getFromAreaName());
        updateField(fromLng, config.getFromLng());
        updateField(fromLat, config.getFromLat());
        updateField(toAreaName, config.getToAreaName());
        updateField(toLng, config.getToLng());
        updateField(toLat, config.getToLat());
        // The config is new on each call, so widgets left empty produce empty fields rather than
        // keeping earlier values.
        return config;
    }
}
