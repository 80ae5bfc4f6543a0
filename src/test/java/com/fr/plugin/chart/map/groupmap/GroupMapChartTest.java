/*
 * Tests the group map sub-chart, whose data set holds several layers (area, point, line and
 * column), each with its own table data config. layer builds the XML for one layer under its tag
 * and always appends the Product/Sales series fields. json wraps the layers and settings in a map
 * chart, fills it with CSV rows and converts it to JSON. named picks a JSON item by its name or,
 * for lines, by its from name. The tests check which layers appear, how rows group per place, and
 * that a changed chart with a line layer survives an XML round trip.
 */
package com.fr.plugin.chart.map.groupmap;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.map.MapMainTypeChart;
import com.fr.plugin.chart.multidata.DataTypeFactory;
import com.fr.plugin.chart.multidata.ExtendedMultiDataSet;
import org.json.JSONArray;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GroupMapChartTest {

    /**
     * Beijing to Shanghai has Tea twice, 120 then 80, and Coffee 7; the reverse direction has one
     * Tea row of 5.
     */
    private static final String CSV = "Area,To,Lng,Lat,Product,Sales\nBeijing,Shanghai,116.4,39.9,Tea,120\n"
            + "Beijing,Shanghai,116.4,39.9,Tea,80\nBeijing,Shanghai,116.4,39.9,Coffee,7\nShanghai,Beijing,121.5,31.2,Tea,5\n";
    private static final String SERIES = " customName=\"Product\" customValue=\"Sales\"";

    private static String layer(String tag, Class<?> config, String attrs) {
        return "<" + tag + " class=\"" + ExtendedTableDataSet.class.getName() + "\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + config.getName() + "\"><Attr " + attrs + SERIES + "/></DataConfig></" + tag + ">";
    }

    /**
     * The csv parameter lets a test swap in its own rows while keeping the layers and settings.
     */
    private static JSONObject json(String layers, String settings, String csv) throws Exception {
        String xml = "<ChartCollection selectedIndex=\"0\"><Chart class=\"" + MapMainTypeChart.class.getName() + "\">"
                + "<SubChart class=\"" + GroupMapChart.class.getName() + "\">"
                + "<DataSet class=\"" + ExtendedMultiDataSet.class.getName() + "\">" + layers + "</DataSet>"
                + settings + "</SubChart></Chart></ChartCollection>";
        return ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(xml), csv));
    }

    private static org.json.JSONObject named(JSONArray data, String name) {
        for (int i = 0; i < data.length(); i++) {
            org.json.JSONObject item = data.getJSONObject(i);
            // Line items carry from and to objects, so their name is read from from; other items
            // carry name directly.
            if (name.equals(item.has("from") ? item.getJSONObject("from").getString("name") : item.getString("name"))) {
                return item;
            }
        }
        // Putting the array in the message shows which names were present when the lookup fails.
        throw new AssertionError(name + " missing in " + data);
    }

    @Test
    public void areaLayerGathersTheSeriesOfEachAreaAndARepeatedSeriesTakesTheLaterValue() throws Exception {
        JSONObject json = json(layer("areaMapTag", GroupMapAreaDataConfig.class, "areaName=\"Area\" title=\"Areas\""),
                "<GroupMapChartAttr mapColor=\"-16711936\" tooltipScale=\"2\"/>", CSV);
        org.json.JSONObject area = json.getJSONObject("areaMap");
        assertEquals("Areas", area.getString("title"));
        assertEquals("rgb(0,252,252)", area.getString("color"));
        assertTrue(area.getJSONObject("textures").getString("grid").startsWith("data:image/png"));
        JSONArray data = area.getJSONArray("data");
        // Four rows give two areas, Beijing and Shanghai.
        assertEquals(2, data.length());
        // Beijing's two Tea rows merge into one series entry, and the later 80 replaces 120 rather
        // than adding to it.
        assertEquals("[{\"name\":\"Tea\",\"value\":\"80\"},{\"name\":\"Coffee\",\"value\":\"7\"}]",
                named(data, "Beijing").getJSONArray("series").toString());
        // Only the layers present in the data set appear in the JSON.
        assertFalse(json.has("pointMap") || json.has("lineMap") || json.has("columnMap"));
        // The map colour -16711936 appears as primaryColor rgb(0,255,0), while the area layer's
        // own colour is the distinct rgb(0,252,252).
        assertEquals("rgb(0,255,0)", json.getString("primaryColor"));
        assertEquals(2, json.getDouble("labelScale"), 0);
        assertEquals("/assets/map/geographic/world/China.json", json.getString("mapUrl"));
        assertEquals(0, json.getDouble("distance"), 0);
    }

    @Test
    public void pointLayerPlacesPointsByCoordinatesAndALayerNamingAMissingColumnIsLeftOut() throws Exception {
        // The second layer's latitude names a column, Latitude, that the CSV lacks, while the
        // first layer uses Lat.
        JSONObject json = json(layer("pointMapTag", GroupMapPointDataConfig.class,
                        "geographicLocationType=\"longAndLat\" longitude=\"Lng\" latitude=\"Lat\" areaName=\"Area\" title=\"Shops\"")
                        + layer("columnMapTag", GroupMapPointDataConfig.class,
                        "geographicLocationType=\"longAndLat\" longitude=\"Lng\" latitude=\"Latitude\" areaName=\"Area\""),
                "<GroupMapGraphic><Attr pointGraphicType=\"wave\" pointMapThemeColor=\"-65536\"/></GroupMapGraphic>", CSV);
        org.json.JSONObject point = json.getJSONObject("pointMap");
        assertEquals("wave", point.getString("type"));
        assertEquals("rgb(255,0,0)", point.getString("color"));
        assertEquals("Shops", point.getString("title"));
        // Coordinates are sent as a pair of strings under lnglat, taken from Shanghai's row.
        assertEquals("[\"121.5\",\"31.2\"]", named(point.getJSONArray("data"), "Shanghai").getJSONArray("lnglat").toString());
        // The layer that names the missing Latitude column is dropped rather than sent empty.
        assertFalse(json.has("columnMap"));
    }

    @Test
    public void lineLayerDrawsOneLinePerDirectionAndAnEmptyLayerIsLeftOut() throws Exception {
        String lines = layer("lineMapTag", GroupMapLineDataConfig.class, "fromAreaName=\"Area\" toAreaName=\"To\" title=\"Trade\"");
        JSONObject json = json(lines, "<GroupMapGraphic><Attr lineMapThemeColor=\"-65536\" opacity=\"0.6\"/></GroupMapGraphic>", CSV);
        org.json.JSONObject line = json.getJSONObject("lineMap");
        // The theme colour and the opacity attribute combine into an rgba string, here red at 0.6.
        assertEquals("rgba(255,0,0,0.6)", line.getString("color"));
        assertEquals("Trade", line.getString("title"));
        // Beijing to Shanghai and Shanghai to Beijing are separate lines, one per direction.
        assertEquals(2, line.getJSONArray("data").length());
        org.json.JSONObject out = named(line.getJSONArray("data"), "Beijing");
        assertEquals("{\"name\":\"Shanghai\"}", out.getJSONObject("to").toString());
        // Beijing's line has two series, Tea and Coffee, because the repeated Tea rows count once.
        assertEquals(2, out.getJSONArray("series").length());
        assertEquals("Beijing", named(line.getJSONArray("data"), "Shanghai").getJSONObject("to").getString("name"));
        // one row with every field empty: nothing to draw
        assertFalse(json(lines, "", "Area,To,Product,Sales\n,,,\n").has("lineMap"));
    }

    @Test
    public void aLayerIsKeptWhenOneOfItsFieldsIsSet() throws Exception {
        // In this row only Sales is filled, and the area still appears, with an empty name for
        // both the area and the series.
        String csv = "Area,To,Lng,Lat,Product,Sales\n,,,,,3\n";
        JSONArray data = json(layer("areaMapTag", GroupMapAreaDataConfig.class, "areaName=\"Area\""), "", csv)
                .getJSONObject("areaMap").getJSONArray("data");
        assertEquals("[{\"name\":\"\",\"value\":\"3\"}]", data.getJSONObject(0).getJSONArray("series").toString());
        // In this row only Lng is filled.
        String noValue = "Area,To,Lng,Lat,Product,Sales\n,,1,,,\n";
        // A point layer that maps Lng keeps the row, since one of its fields is set.
        assertTrue(json(layer("pointMapTag", GroupMapPointDataConfig.class,
                "geographicLocationType=\"longAndLat\" longitude=\"Lng\" latitude=\"Lat\" areaName=\"Area\""), "", noValue).has("pointMap"));
        // A point layer that maps only Area sees nothing but empty fields, so it is left out.
        assertFalse(json(layer("pointMapTag", GroupMapPointDataConfig.class, "areaName=\"Area\""), "", noValue).has("pointMap"));
    }

    @Test
    public void groupMapReadsBackEqual() throws Exception {
        // Index 1 of the map main type is the group map sub-chart.
        MapMainTypeChart chart = (MapMainTypeChart) ChartTests.registry().getChartTypes("MAP_MAIN_TYPE")[1].clone();
        GroupMapChart sub = (GroupMapChart) chart.getSubChart();
        sub.setMapColor(Color.ORANGE);
        sub.getGroupMapGeo().setAutoPerspectiveDistance(false);
        sub.getGroupMapGeo().setPerspectiveDistance(900);
        ExtendedTableDataSet lines = new ExtendedTableDataSet();
        GroupMapLineDataConfig config = new GroupMapLineDataConfig();
        config.getToAreaName().setFieldName("To");
        lines.setDataConfig(config);
        // A line layer is stored in the sub-chart under the line map data type, so the round trip
        // also covers layer data configs.
        BigScreenUtils.putSingleDataSet(DataTypeFactory.LINE_MAP_DATA_TYPE, lines, sub);
        ChartCollection collection = new ChartCollection();
        collection.addChart(chart);
        MapMainTypeChart back = (MapMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
        assertSame(GroupMapChart.class, back.getSubChart().getClass());
        assertEquals(chart, back);
        // After reading back, the line config is found again under the same data type and equals
        // the one set.
        assertEquals(config, BigScreenUtils.getDataConfig(DataTypeFactory.LINE_MAP_DATA_TYPE, back.getSubChart()));
        assertNotEquals(ChartTests.registry().getChartTypes("MAP_MAIN_TYPE")[1], back);
    }
}
