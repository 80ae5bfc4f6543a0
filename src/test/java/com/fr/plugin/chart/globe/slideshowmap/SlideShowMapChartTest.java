/*
 * Tests the slide-show map sub-chart of the map main type. Most tests read a template string into
 * a chart, fill it with the CSV rows, turn it into JSON through ChartTests.behindLicence and then
 * check the JSON fields. template wraps the given settings XML in a fixed map chart whose data
 * config maps the CSV columns to place, coordinates, description and series, and readType parses
 * only the type's attribute element. The other tests write a changed chart to XML and read it
 * back, or build layer JSON directly from a SlideShowMapType.
 */
package com.fr.plugin.chart.globe.slideshowmap;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.base.GisLayer;
import com.fr.plugin.chart.map.MapMainTypeChart;
import com.fr.plugin.chart.map.layer.WMSLayer;
import com.fr.plugin.chart.type.ZoomLevel;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONArray;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SlideShowMapChartTest {

    /**
     * Six data rows: two Beijing rows share one place with different products, Paris has an empty
     * note, Nowhere lacks a longitude, one row lacks a city and Oslo lacks a product, so the last
     * three rows exercise the skipping rules.
     */
    private static final String CSV = "City,Lng,Lat,Note,Product,Sales\n"
            + "Beijing,116.4,39.9,capital,Tea,120\nBeijing,116.4,39.9,capital,Coffee,80\nParis,2.35,48.85,,Tea,5\n"
            + "Nowhere,,10,x,Tea,5\n,1,1,x,Tea,3\nOslo,10.7,59.9,y,,9\n";

    /**
     * Every caller gets the same data config, with Lng/Lat for the point, City for the place, Note
     * for the description and Product/Sales for the series, so only the settings after the data
     * set vary.
     */
    private static String template(String settings) {
        return "<ChartCollection selectedIndex=\"0\"><Chart class=\"" + MapMainTypeChart.class.getName() + "\">"
                + "<SubChart class=\"" + SlideShowMapChart.class.getName() + "\">"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + SlideShowMapDataConfig.class.getName() + "\"><Attr longitude=\"Lng\" latitude=\"Lat\""
                + " areaName=\"City\" description=\"Note\" customName=\"Product\" customValue=\"Sales\"/></DataConfig></DataSet>"
                + settings + "</SubChart></Chart></ChartCollection>";
    }

    /**
     * Reads a bare SlideShowMapType from its XML, so the attribute-reading rules can be checked
     * without a chart or data.
     */
    private static SlideShowMapType readType(String attrs) {
        return XMLableReader.createXMLableReader("<SlideShowMapType><SlideShowMapTypeAttr " + attrs + "/></SlideShowMapType>")
                .readXMLObject(new SlideShowMapType());
    }

    @Test
    public void slideShowMapGathersTheSeriesOfEachPlaceAndSkipsRowsWithoutPlaceOrSeries() throws Exception {
        JSONObject json = ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(template(
                "<ETitle><attr align=\"center\" title=\"Tour\"/></ETitle>"
                        + "<SlideShowMapType><SlideShowMapTypeAttr initZoom=\"4\" playZoom=\"17\"/></SlideShowMapType>"
                        + "<slideShowMapAttr fontFamily=\"Arial\" tooltipScale=\"1.5\"/>")), CSV));
        // no longitude (Nowhere), no area name, no series name (Oslo): left out; no description is kept
        JSONArray locations = json.getJSONArray("locations");
        assertEquals(2, locations.length());
        // Beijing's two rows collapse into one location whose seriesName and value arrays keep row
        // order, Tea before Coffee.
        org.json.JSONObject beijing = locations.getJSONObject(0);
        assertEquals("Beijing", beijing.getString("areaName"));
        assertEquals("capital", beijing.getString("description"));
        assertEquals("[116.4,39.9]", beijing.getJSONArray("lngLat").toString());
        assertEquals("[\"Tea\",\"Coffee\"]", beijing.getJSONArray("seriesName").toString());
        // Values are sent as strings, not numbers.
        assertEquals("[\"120\",\"80\"]", beijing.getJSONArray("value").toString());
        // Paris has an empty Note, and its location still carries the description key with an
        // empty string.
        assertEquals("", locations.getJSONObject(1).getString("description"));
        // the view starts at the first row at the initial zoom, and plays at the play zoom
        assertEquals("[\"116.4\",\"39.9\"]", json.getJSONArray("center").toString());
        // The zoom attributes are halved on reading: initZoom 4 is sent as zoom 2 and playZoom 17
        // as playZoom 8.5.
        assertEquals(2, json.getDouble("zoom"), 0);
        assertEquals(8.5, json.getDouble("playZoom"), 0);
        // No layer is set in this template, and the style is expected as black.
        assertEquals("black", json.getString("style"));
        assertEquals("Tour", json.getJSONObject("title").getString("text"));
        assertEquals("Arial", json.getString("fontFamily"));
        assertEquals(1.5, json.getDouble("labelScale"), 0);
    }

    @Test
    public void slideShowMapReadsBackEqual() throws Exception {
        // The chart is cloned from the registered prototype before the setters change it, and the
        // last assertion checks that the read-back chart still differs from the registered
        // prototype.
        MapMainTypeChart chart = (MapMainTypeChart) ChartTests.registry().getChartTypes("MAP_MAIN_TYPE")[0].clone();
        SlideShowMapChart sub = (SlideShowMapChart) chart.getSubChart();
        sub.getSlideShowMapType().setZoomLevelPlay(ZoomLevel.FIVEPOINTFIVE);
        sub.getSlideShowMapType().setZoomLevelInit(ZoomLevel.THREE);
        sub.getSlideShowMapType().getViewCenter().setAuto(false);
        sub.getSlideShowMapType().getViewCenter().setLongitude(12.5);
        sub.setTooltipScale(2);
        ChartCollection collection = new ChartCollection();
        collection.addChart(chart);
        // Writes the collection to XML and reads it back, so the equality below compares the
        // round-tripped chart with the changed one, manual view centre included.
        MapMainTypeChart back = (MapMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
        assertSame(SlideShowMapChart.class, back.getSubChart().getClass());
        assertEquals(chart, back);
        assertEquals(ZoomLevel.FIVEPOINTFIVE, ((SlideShowMapChart) back.getSubChart()).getSlideShowMapType().getZoomLevelPlay());
        assertNotEquals(ChartTests.registry().getChartTypes("MAP_MAIN_TYPE")[0], back);
    }

    @Test
    public void oldTemplatesGiveTheLayerByStyleAndTheIntervalToTheAutoLink() throws Exception {
        // Attributes in the older form: a style name instead of a layer, plus an interval.
        SlideShowMapType old = readType("style=\"satellite\" initZoom=\"4\" playZoom=\"7\" interval=\"5\"");
        // The style name becomes the layer name, and the zooms are halved as above: 4 gives TWO
        // and 7 gives THREEPOINTFIVE.
        assertEquals("satellite", old.getGisLayer().getLayerName());
        assertEquals(ZoomLevel.TWO, old.getZoomLevelInit());
        assertEquals(ZoomLevel.THREEPOINTFIVE, old.getZoomLevelPlay());
        // Only a template that carries interval sets this flag; one with just playZoom leaves it
        // false.
        assertTrue(old.isReadXmlInterval());
        assertFalse(readType("playZoom=\"3\"").isReadXmlInterval());
        JSONObject json = ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(template(
                "<SlideShowMapType><SlideShowMapTypeAttr interval=\"5\"/></SlideShowMapType>")), CSV));
        // The interval of 5 read from the template arrives as 5000 in the JSON.
        assertEquals(5000, json.getDouble("interval"), 0);
    }

    @Test
    public void customLayersGiveTheirTileOrWmsAddress() throws Exception {
        SlideShowMapType type = new SlideShowMapType();
        GisLayer layer = type.getGisLayer();
        // A custom tile layer sends its URL template as the style and its attribution alongside.
        layer.setGisLayerType(GisLayer.GisLayerType.CUSTOM_TILE_LAYER);
        layer.setCustomTileLayer("http://tiles/{z}/{x}/{y}.png");
        layer.setAttribution("(c) tiles");
        JSONObject json = new JSONObject();
        type.addJSON(json);
        assertEquals("http://tiles/{z}/{x}/{y}.png", json.getString("style"));
        assertEquals("(c) tiles", json.getString("attribution"));

        layer.setGisLayerType(GisLayer.GisLayerType.CUSTOM_WMS_LAYER);
        layer.setWmsUrl("http://wms?map=a");
        // Only the layers flagged true, roads and towns, are joined into the layers parameter in
        // their given order; rivers is left out.
        layer.setWmsLayers(Arrays.asList(new WMSLayer("roads", true), new WMSLayer("rivers", false), new WMSLayer("towns", true)));
        type.addJSON(json = new JSONObject());
        String style = json.getString("style");
        // The WMS URL gets GetMap parameters appended and a bbox placeholder at its end, so only
        // its start and end are checked here.
        assertTrue(style, style.startsWith("http://wms?map=a&service=WMS&request=GetMap&layers=roads,towns&"));
        assertTrue(style, style.endsWith("&bbox={bbox-epsg-3857}"));
        assertEquals(11, json.getDouble("zoom"), 0);
    }
}
