package com.fr.plugin.chart.u3d.designer.geoland.data.compatible;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chartx.single.DataSetPane;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.data.TableDataPane;
import com.fr.plugin.chart.designer.comps.LocationTypeButtonGroup;
import com.fr.plugin.chart.type.GeographicLocationType;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.AreaMapDataSetFieldsPane.SeriesValueFieldComboBoxPane;
import com.fr.plugin.chart.u3d.geoland.data.compatible.LineMapColumnFieldCollection;
import com.fr.stable.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * Fields of a line map data set: how the ends of a line are located, by area name or by longitude
 * and latitude, the start and end columns, the line name and, below them, whatever
 * {@link #createCenterPane()} gives (the series/value pairs by default). Each area name box is
 * shown in the panel {@link #createAreaPanel(UIComboBox)} wraps around it; only the columns of the
 * chosen location type are enabled, but all are kept.
 */
public abstract class LineMapDataSetFieldsPane extends BasicBeanPane<LineMapColumnFieldCollection> {

    private LocationTypeButtonGroup locationType;
    private UIComboBox fromAreaName;
    private UIComboBox fromLng;
    private UIComboBox fromLat;
    private UIComboBox toAreaName;
    private UIComboBox toLng;
    private UIComboBox toLat;
    private UIComboBox lineName;
    private SeriesValueFieldComboBoxPane seriesValueFieldComboBoxPane;

    public LineMapDataSetFieldsPane() {
        fromAreaName = new UIComboBox();
        fromLng = new UIComboBox();
        fromLat = new UIComboBox();
        toAreaName = new UIComboBox();
        toLng = new UIComboBox();
        toLat = new UIComboBox();
        // The first group is enabled for location by area name, the second for longitude and
        // latitude.
        locationType = new LocationTypeButtonGroup(new Component[]{fromAreaName, toAreaName},
                new Component[]{fromLng, fromLat, toLng, toLat});
        lineName = new UIComboBox();
        // createAreaPanel runs inside this constructor, before any subclass field initialisers, so
        // an implementation must not rely on its own fields. Labels and components pair up by
        // index.
        JPanel fieldsPane = AreaMapDataSetFieldsPane.createFieldsPane(
                new String[]{
                        Toolkit.i18nText("FR-Plugin_Design_Location_Type"),
                        Toolkit.i18nText("FR-Plugin_Design_From_Area_Name"),
                        Toolkit.i18nText("FR-Plugin_Server_From_Longitude"),
                        Toolkit.i18nText("FR-Plugin_Server_From_Latitude"),
                        Toolkit.i18nText("FR-Plugin_Design_To_Area_Name"),
                        Toolkit.i18nText("FR-Plugin_Server_To_Longitude"),
                        Toolkit.i18nText("FR-Plugin_Server_To_Latitude"),
                        Toolkit.i18nText("FR-Plugin_Server_Name")
                },
                new Component[]{locationType, createAreaPanel(fromAreaName), fromLng, fromLat,
                        createAreaPanel(toAreaName), toLng, toLat, lineName});
        addPropertyChangeListener(DataSetPane.TABLE_NAME, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshBoxListWithSelectTableData(TableDataPane.getColumnNames(getTableName()));
            }
        });
        setLayout(new BorderLayout(0, 6));
        add(fieldsPane, BorderLayout.NORTH);
        // A subclass may return null here, so the pairs pane is created lazily by
        // getSeriesValueFieldComboBoxPane. Refresh, populate and update all go through it.
        JPanel centerPane = createCenterPane();
        if (centerPane != null) {
            add(centerPane, BorderLayout.CENTER);
        }
    }

    /**
     * The panel an area name box (start or end) is shown in.
     */
    public abstract JPanel createAreaPanel(UIComboBox uiComboBox);

    /**
     * Shown below the fields, or nothing when null; the series/value pairs by default. The pairs
     * are kept and written back whether shown or not.
     */
    protected JPanel createCenterPane() {
        return getSeriesValueFieldComboBoxPane();
    }

    protected SeriesValueFieldComboBoxPane getSeriesValueFieldComboBoxPane() {
        if (seriesValueFieldComboBoxPane == null) {
            seriesValueFieldComboBoxPane = new SeriesValueFieldComboBoxPane();
        }
        return seriesValueFieldComboBoxPane;
    }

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
        // The line name box lists the same columns as the location boxes.
        for (UIComboBox box : new UIComboBox[]{fromAreaName, fromLng, fromLat, toAreaName, toLng, toLat, lineName}) {
            AreaMapDataSetFieldsPane.refreshBox(box, columnNames);
        }
        getSeriesValueFieldComboBoxPane().refreshBoxListWithSelectTableData(columnNames);
    }

    @Override
    public void populateBean(LineMapColumnFieldCollection collection) {
        // false means longitude and latitude.
        locationType.setSelectedItem(collection.isUseAreaName() ? GeographicLocationType.AREANAME : GeographicLocationType.LongAndLat);
        AreaMapDataSetFieldsPane.populateField(fromAreaName, collection.getFromAreaName());
        AreaMapDataSetFieldsPane.populateField(fromLng, collection.getFromLng());
        AreaMapDataSetFieldsPane.populateField(fromLat, collection.getFromLat());
        AreaMapDataSetFieldsPane.populateField(toAreaName, collection.getToAreaName());
        AreaMapDataSetFieldsPane.populateField(toLng, collection.getToLng());
        AreaMapDataSetFieldsPane.populateField(toLat, collection.getToLat());
        AreaMapDataSetFieldsPane.populateField(lineName, collection.getLineName());
        getSeriesValueFieldComboBoxPane().populate(collection.getSeriesValueCorrelationDefinition());
    }

    @Override
    public LineMapColumnFieldCollection updateBean() {
        LineMapColumnFieldCollection collection = new LineMapColumnFieldCollection();
        // Anything but LongAndLat, no selection included, counts as area name.
        collection.setUseAreaName(locationType.getSelectedItem() != GeographicLocationType.LongAndLat);
        // Columns of both location types are written whatever type is chosen, so switching the
        // type back loses nothing.
        AreaMapDataSetFieldsPane.updateField(fromAreaName, collection.getFromAreaName());
        AreaMapDataSetFieldsPane.updateField(fromLng, collection.getFromLng());
        AreaMapDataSetFieldsPane.updateField(fromLat, collection.getFromLat());
        AreaMapDataSetFieldsPane.updateField(toAreaName, collection.getToAreaName());
        AreaMapDataSetFieldsPane.updateField(toLng, collection.getToLng());
        AreaMapDataSetFieldsPane.updateField(toLat, collection.getToLat());
        AreaMapDataSetFieldsPane.updateField(lineName, collection.getLineName());
        // Pairs are written even when createCenterPane did not show them.
        collection.setSeriesValueCorrelationDefinition(getSeriesValueFieldComboBoxPane().update());
        return collection;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Line");
    }
}
