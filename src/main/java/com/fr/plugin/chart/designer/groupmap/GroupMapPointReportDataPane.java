/*
 * Edits the report data of the point layer: a title field, a location type button group, and
 * formula panes for the area name, longitude and latitude. initComponents builds every widget once
 * and gives the group the area name pane and the two coordinate panes to switch between. populate
 * loads a config into the widgets. update writes the title, the chosen type and all three formulas
 * into a new config.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.designer.comps.LocationTypeButtonGroup;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;

import java.awt.Component;

/**
 * Report data pane of the point (and column) layer of the group map: a plain layer title, how
 * points are located, and the area name or longitude/latitude formulas. Only the formulas of the
 * chosen location type are enabled.
 */
public class GroupMapPointReportDataPane extends AbstractExtendedChartReportDataPane<GroupMapPointDataConfig> {

    private UITextField title;
    /**
     * This chooses whether points are placed by area name or by longitude and latitude. It is
     * built after the formula panes because it takes them as arguments.
     */
    private LocationTypeButtonGroup locationType;
    private TinyFormulaPane areaName;
    private TinyFormulaPane longitude;
    private TinyFormulaPane latitude;

    @Override
    protected String[] fieldLabel() {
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
        // The order must match fieldLabel: title, location type, area name, longitude, latitude.
        return new Component[]{title, locationType, areaName, longitude, latitude};
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        initComponents();
        // The title and location type are not formulas, so only the three formula panes are
        // listed, in the same order as in fieldComponents.
        return new TinyFormulaPane[]{areaName, longitude, latitude};
    }

    /**
     * fieldComponents and formulaPanes may run in either order; both make every widget behind the
     * same null check.
     */
    private void initComponents() {
        // title is assigned first and every other widget follows in the same call, so a non-null
        // title means all of them exist.
        if (title != null) {
            return;
        }
        title = new UITextField();
        areaName = new TinyFormulaPane();
        longitude = new TinyFormulaPane();
        latitude = new TinyFormulaPane();
        // The area name pane forms the first set and the two coordinate panes the second. The
        // group is made last so that it receives the real instances.
        locationType = new LocationTypeButtonGroup(new Component[]{areaName}, new Component[]{longitude, latitude});
    }

    @Override
    protected void populate(GroupMapPointDataConfig config) {
        title.setText(config.getTitle());
        // populate dereferences every widget, so a field method must have triggered initComponents
        // before this runs.
        locationType.setSelectedItem(config.getGeographicLocationType());
        populateField(areaName, config.getAreaName());
        populateField(longitude, config.getLongitude());
        populateField(latitude, config.getLatitude());
    }

    @Override
    protected GroupMapPointDataConfig update() {
        GroupMapPointDataConfig config = new GroupMapPointDataConfig();
        config.setTitle(title.getText());
        // The chosen type is stored, and all three formulas are written as well, including those
        // of the type not selected.
        config.setGeographicLocationType(locationType.getSelectedItem());
        updateField(areaName, config.getAreaName());
        updateField(longitude, config.getLongitude());
        updateField(latitude, config.getLatitude());
        return config;
    }
}
