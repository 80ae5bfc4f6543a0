package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;
import com.fr.plugin.chart.type.GeographicLocationType;

import java.awt.Component;
import java.awt.Container;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Report data pane of the point (and column) layer of the group map: a plain layer title, how
 * points are located, and the area name or longitude/latitude formulas. Only the formulas of the
 * chosen location type are enabled.
 */
public class GroupMapPointReportDataPane extends AbstractExtendedChartReportDataPane<GroupMapPointDataConfig> {

    private UITextField title;
    private UIButtonGroup<GeographicLocationType> locationType;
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
        return new Component[]{title, locationType, areaName, longitude, latitude};
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        initComponents();
        return new TinyFormulaPane[]{areaName, longitude, latitude};
    }

    /**
     * fieldComponents and formulaPanes may run in either order; both make every widget behind the
     * same null check.
     */
    private void initComponents() {
        if (title != null) {
            return;
        }
        title = new UITextField();
        locationType = new UIButtonGroup<GeographicLocationType>(new String[]{
                GeographicLocationType.AREANAME.toString(), GeographicLocationType.LongAndLat.toString()
        }, new GeographicLocationType[]{GeographicLocationType.AREANAME, GeographicLocationType.LongAndLat});
        areaName = new TinyFormulaPane();
        longitude = new TinyFormulaPane();
        latitude = new TinyFormulaPane();
        locationType.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                checkLocationType();
            }
        });
        locationType.setSelectedItem(GeographicLocationType.AREANAME);
        checkLocationType();
    }

    private void checkLocationType() {
        boolean lngLat = locationType.getSelectedItem() == GeographicLocationType.LongAndLat;
        setEnabledDeep(areaName, !lngLat);
        setEnabledDeep(longitude, lngLat);
        setEnabledDeep(latitude, lngLat);
    }

    /**
     * A formula pane is a panel, so its text field and button are switched too.
     */
    private static void setEnabledDeep(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setEnabledDeep(child, enabled);
            }
        }
    }

    @Override
    protected void populate(GroupMapPointDataConfig config) {
        title.setText(config.getTitle());
        locationType.setSelectedItem(config.getGeographicLocationType());
        checkLocationType();
        populateField(areaName, config.getAreaName());
        populateField(longitude, config.getLongitude());
        populateField(latitude, config.getLatitude());
    }

    @Override
    protected GroupMapPointDataConfig update() {
        GroupMapPointDataConfig config = new GroupMapPointDataConfig();
        config.setTitle(title.getText());
        config.setGeographicLocationType(locationType.getSelectedItem());
        updateField(areaName, config.getAreaName());
        updateField(longitude, config.getLongitude());
        updateField(latitude, config.getLatitude());
        return config;
    }
}
