/*
 * Checks the map designer in two ways. The first test switches a full ChartEditPane from the first
 * demo to the group map demo and edits the data, style and other panes. It then updates, writes
 * and reads the template and checks both the read sub chart and the point data set filled from the
 * CSV. The second builds a line data pane on its own and checks the order of the fields it writes.
 * Components are reached by position as well as by translated label, so the order of toggles,
 * colour buttons and combo boxes inside each pane is part of what the tests rely on.
 */
package com.fr.plugin.chart.designer.map;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.extended.chart.ChartTests;
import com.fr.extended.chart.ExtendedField;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.extended.chart.UIComboBoxWithNone;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.designer.groupmap.GroupMapLineTableDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapPointTableDataPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapSourceChoosePane;
import com.fr.plugin.chart.designer.groupmap.GroupMapTooltipPane;
import com.fr.plugin.chart.designer.other.AutoLinkOtherPane;
import com.fr.plugin.chart.designer.slideshowmap.SlideShowMapSourceChoosePane;
import com.fr.plugin.chart.designer.style.GroupMapGraphicPane;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;
import com.fr.plugin.chart.multidata.DataTypeFactory;
import com.fr.plugin.chart.type.GeographicLocationType;
import com.fr.plugin.chart.type.GroupMapSubType;
import org.junit.Test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JToggleButton;

import static com.fr.design.DesignerTests.all;
import static com.fr.design.DesignerTests.beside;
import static com.fr.design.DesignerTests.click;
import static com.fr.design.DesignerTests.editTemplateWith;
import static com.fr.design.DesignerTests.find;
import static com.fr.design.DesignerTests.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MapMainTypeUITest {

    /**
     * Coordinates are kept as text, so the filled longitude and latitude values are compared as
     * the strings 121.47, 116.40 and 31.23, 39.90.
     */
    private static final String CSV = "Region,Sales,Lng,Lat\nEast,10,121.47,31.23\nWest,20,116.40,39.90\n";

    @Test
    public void editorTurnsSlideShowIntoGroupMapAndWritesEachPane() throws Exception {
        editTemplateWith(CSV);
        ChartCollection collection = new ChartCollection();
        collection.addChart((Chart) ChartTests.registry().getChartTypes("MAP_MAIN_TYPE")[0].clone());
        ChartEditPane editor = new ChartEditPane();
        editor.populate(collection);

        // type: the group map demo shows the group map's own source settings instead
        click(all(editor, ChartImagePane.class).get(1));
        assertFalse(find(editor, SlideShowMapSourceChoosePane.class).isVisible());
        assertTrue(find(editor, GroupMapSourceChoosePane.class).isVisible());

        // data: the point layer, located by longitude and latitude
        GroupMapPointTableDataPane point = find(editor, GroupMapPointTableDataPane.class);
        // The first text field of the point pane is the layer title, read back as Shops.
        find(point, UITextField.class).setText("Shops");
        // The second toggle picks location by longitude and latitude, read back as
        // GeographicLocationType.LongAndLat.
        all(point, JToggleButton.class).get(1).doClick();
        select(beside(point, text("Fine-Design_Chart_Longitude"), UIComboBox.class), "Lng");
        select(beside(point, text("Fine-Design_Chart_Latitude"), UIComboBox.class), "Lat");
        // The first box with a none entry is the custom name field, filled from Region.
        select(all(point, UIComboBoxWithNone.class).get(0), "Region");

        // style: the line layer (colour buttons: point, line, column, area), the tooltip's font
        GroupMapGraphicPane graphic = find(editor, GroupMapGraphicPane.class);
        // Index 1 of the toggles picks the line sub type, and index 1 of the colour buttons is the
        // line colour, following the order point, line, column, area.
        all(graphic, JToggleButton.class).get(1).doClick();
        all(graphic, UIColorButton.class).get(1).setColor(Color.RED);
        // An alpha of 40 on the spinner is read back as an opacity of 0.4.
        beside(graphic, text("Fine-Design_Chart_Alpha"), JSpinner.class).setValue(40.0);
        // The tooltip pane's first combo box is its font family, read back through getFontFamily.
        select(find(find(editor, GroupMapTooltipPane.class), UIComboBox.class), "Serif");

        // other: the play interval
        beside(find(editor, AutoLinkOtherPane.class), text("FR-Plugin_Design_Play_Interval"), JSpinner.class).setValue(20.0);

        editor.update(collection);
        // The assertions run on the read copy, so they cover both update and the XML round trip.
        ChartCollection read = ChartTests.readTemplate(ChartTests.writeXML(collection));
        GroupMapChart chart = (GroupMapChart) ((AbstractMainTypeChart) read.getSelectedChart()).getSubChart();
        assertEquals(GroupMapSubType.LINE, chart.getGroupMapGraphic().getGroupMapSubType());
        assertEquals(Color.RED, chart.getGroupMapGraphic().getLineMapThemeColor());
        assertEquals(0.4, chart.getGroupMapGraphic().getOpacity(), 1e-6);
        assertEquals("Serif", chart.getFontFamily());
        assertEquals(20, chart.getAutoLink().getInterval(), 0);
        // the host's data step on the written template fills the point layer from the chosen columns
        ExtendedTableDataSet set = (ExtendedTableDataSet) BigScreenUtils.getSingleDataSet(
                DataTypeFactory.POINT_MAP_DATA_TYPE, ChartTests.fill(read, CSV));
        assertEquals("ds1", set.getTableData().getName());
        GroupMapPointDataConfig config = (GroupMapPointDataConfig) set.getDataConfig();
        assertEquals("Shops", config.getTitle());
        assertEquals(GeographicLocationType.LongAndLat, config.getGeographicLocationType());
        // Values keep the CSV row order and their original text.
        assertEquals(Arrays.asList("121.47", "116.40"), config.getLongitude().getValues());
        assertEquals(Arrays.asList("31.23", "39.90"), config.getLatitude().getValues());
        assertEquals(Arrays.asList("East", "West"), config.getCustomNameField().getValues());
    }

    @Test
    public void groupMapLineRowsWriteTheirOwnFieldsWhateverTheDataSetOrder() {
        GroupMapLineTableDataPane pane = new GroupMapLineTableDataPane();
        String[] labels = {"FR-Plugin_Design_From_Area_Name", "FR-Plugin_Server_From_Longitude", "FR-Plugin_Server_From_Latitude",
                "FR-Plugin_Design_To_Area_Name", "FR-Plugin_Server_To_Longitude", "FR-Plugin_Server_To_Latitude"};
        String[] columns = {"fromArea", "fromLng", "fromLat", "toArea", "toLng", "toLat"};
        // The column names are given directly, with no template or data set, so every box offers
        // exactly these six.
        pane.refreshBoxListWithSelectTableData(Arrays.asList(columns));
        for (int i = 0; i < labels.length; i++) {
            select(beside(pane, text(labels[i]), UIComboBox.class), columns[i]);
        }
        List<String> names = new ArrayList<String>();
        for (ExtendedField field : pane.updateDataSet().getDataConfig().dataSetFields()) {
            names.add(field.getFieldName());
        }
        // The labels run area, longitude, latitude, but the data set lists longitude, latitude,
        // area for each end; every name still matches its own label, so no field is swapped.
        assertEquals(Arrays.asList("fromLng", "fromLat", "fromArea", "toLng", "toLat", "toArea"), names);
    }

    /**
     * Translates a key the same way the panes translate their labels, so beside can match the
     * label text.
     */
    private static String text(String key) {
        return Toolkit.i18nText(key);
    }
}
