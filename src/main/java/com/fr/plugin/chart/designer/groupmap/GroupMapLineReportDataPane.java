/*
 * Edits the report data of the flow line layer: a title field, a location type button group, and
 * six formula panes, three for each end of a line. initComponents builds every widget once and
 * gives the location type group the two area name panes and the four coordinate panes to switch
 * between. populate loads a config into all of them. update writes the title, the chosen type and
 * all six formulas into a new config, whichever type is selected.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.designer.comps.LocationTypeButtonGroup;
import com.fr.plugin.chart.map.groupmap.GroupMapLineDataConfig;

import java.awt.Component;

/**
 * Report data pane of the flow line layer of the group map: a plain layer title, how the ends are
 * located, and for the start and the end of each line the area name or longitude/latitude
 * formulas. Only the formulas of the chosen location type are enabled.
 */
public class GroupMapLineReportDataPane extends AbstractExtendedChartReportDataPane<GroupMapLineDataConfig> {

    private UITextField title;
    /**
     * This chooses whether the line ends are placed by area name or by longitude and latitude. It
     * is built after the formula panes because it takes them as arguments.
     */
    private LocationTypeButtonGroup locationType;
    private TinyFormulaPane fromAreaName;
    private TinyFormulaPane fromLng;
    private TinyFormulaPane fromLat;
    private TinyFormulaPane toAreaName;
    private TinyFormulaPane toLng;
    private TinyFormulaPane toLat;

    @Override
    protected String[] fieldLabel() {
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
        // The order must match fieldLabel: title, location type, start area, start longitude,
        // start latitude, end area, end longitude, end latitude.
        return new Component[]{title, locationType, fromAreaName, fromLng, fromLat, toAreaName, toLng, toLat};
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        initComponents();
        // The title and location type are not formulas, so only the six formula panes are listed,
        // in the same order as in fieldComponents.
        return new TinyFormulaPane[]{fromAreaName, fromLng, fromLat, toAreaName, toLng, toLat};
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
        fromAreaName = new TinyFormulaPane();
        fromLng = new TinyFormulaPane();
        fromLat = new TinyFormulaPane();
        toAreaName = new TinyFormulaPane();
        toLng = new TinyFormulaPane();
        toLat = new TinyFormulaPane();
        // The area name panes form the first set and the four coordinate panes the second. The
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

    @Override
    protected GroupMapLineDataConfig update() {
        GroupMapLineDataConfig config = new GroupMapLineDataConfig();
        config.setTitle(title.getText());
        // The type is stored with all six formulas, so formulas of the type not chosen are saved
        // too.
        config.setGeographicLocationType(locationType.getSelectedItem());
        updateField(fromAreaName, config.getFromAreaName());
        updateField(fromLng, config.getFromLng());
        updateField(fromLat, config.getFromLat());
        updateField(toAreaName, config.getToAreaName());
        updateField(toLng, config.getToLng());
        updateField(toLat, config.getToLat());
        return config;
    }
}
