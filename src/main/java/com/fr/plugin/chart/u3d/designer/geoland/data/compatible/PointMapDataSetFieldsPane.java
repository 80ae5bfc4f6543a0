package com.fr.plugin.chart.u3d.designer.geoland.data.compatible;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chartx.single.DataSetPane;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.data.TableDataPane;
import com.fr.plugin.chart.designer.comps.LocationTypeButtonGroup;
import com.fr.plugin.chart.type.GeographicLocationType;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.AreaMapDataSetFieldsPane.SeriesValueFieldComboBoxPane;
import com.fr.plugin.chart.u3d.geoland.data.compatible.PointMapColumnFieldCollection;
import com.fr.stable.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * Fields of a point (or column) map data set: how points are located, by area name or by
 * longitude and latitude, the matching columns, and the series/value pairs. The area name box is
 * shown in the panel {@link #createAreaPanel(UIComboBox)} wraps around it; only the columns of the
 * chosen location type are enabled, but all are kept.
 */
public abstract class PointMapDataSetFieldsPane extends BasicBeanPane<PointMapColumnFieldCollection> {

    private LocationTypeButtonGroup locationType;
    private UIComboBox areaName;
    private UIComboBox longitude;
    private UIComboBox latitude;
    private SeriesValueFieldComboBoxPane seriesValueFieldComboBoxPane;

    public PointMapDataSetFieldsPane() {
        areaName = new UIComboBox();
        longitude = new UIComboBox();
        latitude = new UIComboBox();
        // The area name box is enabled for location by area name, the longitude and latitude boxes
        // for the other type.
        locationType = new LocationTypeButtonGroup(new Component[]{areaName}, new Component[]{longitude, latitude});
        // createAreaPanel runs inside this constructor, before any subclass field initialisers, so
        // an implementation must not rely on its own fields.
        JPanel fieldsPane = AreaMapDataSetFieldsPane.createFieldsPane(
                new String[]{
                        Toolkit.i18nText("FR-Plugin_Design_Location_Type"),
                        Toolkit.i18nText("Fine-Design_Chart_Area_Name"),
                        Toolkit.i18nText("Fine-Design_Chart_Longitude"),
                        Toolkit.i18nText("Fine-Design_Chart_Latitude")
                },
                new Component[]{locationType, createAreaPanel(areaName), longitude, latitude});
        // Created before the listener is added, since a table name change refreshes its rows.
        seriesValueFieldComboBoxPane = new SeriesValueFieldComboBoxPane();
        addPropertyChangeListener(DataSetPane.TABLE_NAME, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshBoxListWithSelectTableData(TableDataPane.getColumnNames(getTableName()));
            }
        });
        setLayout(new BorderLayout(0, 6));
        add(fieldsPane, BorderLayout.NORTH);
        add(seriesValueFieldComboBoxPane, BorderLayout.CENTER);
    }

    /**
     * The panel the area name box is shown in.
     */
    public abstract JPanel createAreaPanel(UIComboBox uiComboBox);

    /**
     * The name of the table data chosen for the data set (the {@link DataSetPane#TABLE_NAME}
     * client property the data set pane sets); "" before one is chosen.
     */
    public String getTableName() {
        Object name = getClientProperty(DataSetPane.TABLE_NAME);
        return name == null ? StringUtils.EMPTY : name.toString();
    }

    /**
     * Lists the columns of the chosen table data in every box; a box keeps its choice.
     */
    private void refreshBoxListWithSelectTableData(List<String> columnNames) {
        AreaMapDataSetFieldsPane.refreshBox(areaName, columnNames);
        AreaMapDataSetFieldsPane.refreshBox(longitude, columnNames);
        AreaMapDataSetFieldsPane.refreshBox(latitude, columnNames);
        seriesValueFieldComboBoxPane.refreshBoxListWithSelectTableData(columnNames);
    }

    @Override
    public void populateBean(PointMapColumnFieldCollection collection) {
        // false means longitude and latitude.
        locationType.setSelectedItem(collection.isUseAreaName() ? GeographicLocationType.AREANAME : GeographicLocationType.LongAndLat);
        AreaMapDataSetFieldsPane.populateField(areaName, collection.getAreaName());
        AreaMapDataSetFieldsPane.populateField(longitude, collection.getLng());
        AreaMapDataSetFieldsPane.populateField(latitude, collection.getLat());
        seriesValueFieldComboBoxPane.populate(collection.getSeriesValueCorrelationDefinition());
    }

    @Override
    public PointMapColumnFieldCollection updateBean() {
        PointMapColumnFieldCollection collection = new PointMapColumnFieldCollection();
        // Anything but LongAndLat, an empty selection included, counts as area name.
        collection.setUseAreaName(locationType.getSelectedItem() != GeographicLocationType.LongAndLat);
        // All three columns are written whatever type is chosen, so switching the type back keeps
        // them.
        AreaMapDataSetFieldsPane.updateField(areaName, collection.getAreaName());
        AreaMapDataSetFieldsPane.updateField(longitude, collection.getLng());
        AreaMapDataSetFieldsPane.updateField(latitude, collection.getLat());
        collection.setSeriesValueCorrelationDefinition(seriesValueFieldComboBoxPane.update());
        return collection;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Point");
    }
}
