/*
 * Tests the globe charts without the designer. template builds an XML chart collection around a
 * chosen globe sub chart, data config and series settings. json reads it, fills it from a CSV and
 * takes the chart JSON through behindLicence for the tests to check. The CSV mixes valid rows with
 * a missing longitude and a non-numeric value, so the tests can check which rows are kept. Other
 * tests cover XML round trips of the registered globe types, the extra point added after the kept
 * rows, and the JSON that Globe and Grid3D produce directly.
 */
package com.fr.plugin.chart.globe;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.Globe;
import com.fr.plugin.chart.attr.Grid3D;
import com.fr.plugin.chart.globe.bar3D.Bar3DOnGlobeChart;
import com.fr.plugin.chart.globe.lines3D.Lines3DOnGlobeChart;
import com.fr.plugin.chart.globe.lines3D.Lines3DOnGlobeDataConfig;
import com.fr.plugin.chart.globe.scatter3D.Scatter3DOnGlobeChart;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONArray;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

public class GlobeChartTest {

    /**
     * Beijing and Paris are valid; Nowhere has an empty longitude and Oslo a non-numeric Sales
     * value, so only two of the four rows are kept.
     */
    private static final String CSV = "City,Lng,Lat,Sales\nBeijing,116.4,39.9,120\nParis,2.35,48.85,80\n"
            + "Nowhere,,10,5\nOslo,10.7,59.9,abc\n";
    /**
     * Attribute text that maps the data config's longitude, latitude, name and value to the CSV
     * columns.
     */
    private static final String POINTS = "longitude=\"Lng\" latitude=\"Lat\" name=\"City\" value=\"Sales\"";

    /**
     * Builds a template with one globe main-type chart holding a sub chart of the given class and
     * a table data set named ds1. The data set's data config carries attrs on a single Attr
     * element, and settings is appended as raw XML after the data set.
     */
    private static String template(Class<?> subChart, Class<?> dataConfig, String attrs, String settings) {
        return "<ChartCollection selectedIndex=\"0\"><Chart class=\"" + GlobeMainTypeChart.class.getName() + "\">"
                + "<SubChart class=\"" + subChart.getName() + "\">"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + dataConfig.getName() + "\"><Attr " + attrs + "/></DataConfig></DataSet>"
                + settings + "</SubChart></Chart></ChartCollection>";
    }

    /**
     * Follows the host path: read the template, fill it from the CSV, then take the chart through
     * behindLicence to get its JSON.
     */
    private static JSONObject json(String xml, String csv) throws Exception {
        return ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(xml), csv));
    }

    @Test
    public void bar3DOnGlobePutsValidRowsAndAnExtraBarBelowTheLegendMinimumOnTheGlobe() throws Exception {
        // The series opacity of 50 is sent as 0.5.
        JSONObject json = json(template(Bar3DOnGlobeChart.class, Bar3DOnGlobeDataConfig.class, POINTS,
                "<ETitle><attr align=\"center\" title=\"Sales\"/></ETitle>"
                        + "<Bar3DSeries><attr opacity=\"50\"/></Bar3DSeries>"), CSV);
        org.json.JSONObject series = json.getJSONObject("series");
        assertEquals("bar3D", series.getString("type"));
        assertEquals("globe", series.getString("coordinateSystem"));
        assertEquals(0.5, series.getJSONObject("itemStyle").getDouble("opacity"), 0);
        // Nowhere has no longitude and Oslo no numeric value: both are left out
        JSONArray data = series.getJSONArray("data");
        // Three entries: Beijing, Paris and an extra bar at index 2.
        assertEquals(3, data.length());
        assertEquals("Beijing", data.getJSONObject(0).getString("name"));
        assertEquals("[116.4,39.9,120]", data.getJSONObject(0).getJSONArray("value").toString());
        // the range 80..120 gives a stage of 0.4
        assertEquals("[0,0,79.6]", data.getJSONObject(2).getJSONArray("value").toString());
        // The legend spans only the kept values, 80 to 120, so Nowhere and Oslo do not count.
        assertEquals(80, json.getJSONObject("visualMap").getDouble("min"), 0);
        assertEquals(120, json.getJSONObject("visualMap").getDouble("max"), 0);
        assertEquals("rgb(0,255,153)", json.getJSONObject("visualMap").getJSONObject("inRange").getJSONArray("color").getString(0));
        assertEquals("Sales", json.getJSONObject("title").getString("text"));
        // longitude and latitude are off in the tooltip by default
        assertEquals(2, json.getJSONObject("tooltip").getJSONArray("itemsFormat").length());
        // an automatic radius with the bar padding sends no radius
        assertFalse(json.getJSONObject("globe").has("globeRadius"));
    }

    @Test
    public void scatter3DOnGlobeSizesPointsThroughTheLegendAndFillsTheGlobe() throws Exception {
        // The scatter chart reuses the bar's data config class; the series colour attribute is
        // expected back as rgb(255,0,0) on the emphasis style.
        JSONObject json = json(template(Scatter3DOnGlobeChart.class, Bar3DOnGlobeDataConfig.class, POINTS,
                "<Scatter3DSeries><attr minSymbolSize=\"3\" maxSymbolSize=\"30\" auto=\"false\" color=\"-65536\"/></Scatter3DSeries>"
                        + "<Globe><attr centerLongitude=\"10\" centerLatitude=\"20\" distance=\"300\" cw=\"false\"/></Globe>"), CSV);
        org.json.JSONObject series = json.getJSONObject("series");
        assertEquals("scatter3D", series.getString("type"));
        assertEquals("globe", series.getString("coordinateSystem"));
        // Only Beijing and Paris are kept.
        assertEquals(2, series.getJSONArray("data").length());
        assertEquals("rgb(255,0,0)", series.getJSONObject("emphasis").getJSONObject("itemStyle").getString("color"));
        // Point sizes run through the legend from minSymbolSize 3 to maxSymbolSize 30.
        assertEquals("[3,30]", json.getJSONObject("visualMap").getJSONObject("inRange").getJSONArray("symbolSize").toString());
        org.json.JSONObject globe = json.getJSONObject("globe");
        // no padding: an automatic radius is half the distance
        assertEquals(150, globe.getDouble("globeRadius"), 0);
        assertEquals("[10,20]", globe.getJSONObject("viewControl").getJSONArray("targetCoord").toString());
        // cw set to false in the template makes the globe rotate counter-clockwise.
        assertEquals("ccw", globe.getJSONObject("viewControl").getString("autoRotateDirection"));
    }

    @Test
    public void lines3DOnGlobeKeepsLinesWithFourValidEndsAndAValue() throws Exception {
        // A is valid; B's from-longitude 200 is out of range, C's flow is not a number, and D's
        // negative flow is still kept.
        String csv = "From,FLng,FLat,TLng,TLat,Flow\nA,116.4,39.9,2.35,48.85,10\nB,200,1,2,3,5\nC,1,2,3,4,x\nD,10,20,30,40,-3\n";
        JSONObject json = json(template(Lines3DOnGlobeChart.class, Lines3DOnGlobeDataConfig.class,
                "fromLongitude=\"FLng\" fromLatitude=\"FLat\" toLongitude=\"TLng\" toLatitude=\"TLat\" name=\"From\" value=\"Flow\"",
                "<Lines3DSeries><attr trailLength=\"30\"/><trailColor auto=\"false\" color=\"-16776961\"/>"
                        + "<trailOpacity auto=\"false\" number=\"40\"/></Lines3DSeries>"), csv);
        org.json.JSONObject series = json.getJSONObject("series");
        assertEquals("lines3D", series.getString("type"));
        // B starts outside -180..180 and C has no numeric value
        JSONArray data = series.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("A", data.getJSONObject(0).getString("name"));
        assertEquals("[[116.4,39.9],[2.35,48.85]]", data.getJSONObject(0).getJSONArray("coords").toString());
        // The negative value is kept and also sets the legend minimum of -3 checked below.
        assertEquals(-3, data.getJSONObject(1).getInt("value"));
        assertEquals(0.1, series.getJSONObject("lineStyle").getDouble("opacity"), 0);
        // trailLength 30 is sent as 0.3 and trailOpacity 40 as 0.4, each as a fraction of 100.
        assertEquals(0.3, series.getJSONObject("effect").getDouble("trailLength"), 1e-9);
        assertEquals("rgb(0,0,255)", series.getJSONObject("effect").getString("trailColor"));
        assertEquals(0.4, series.getJSONObject("effect").getDouble("trailOpacity"), 1e-9);
        assertEquals(-3, json.getJSONObject("visualMap").getDouble("min"), 0);
        assertEquals(10, json.getJSONObject("visualMap").getDouble("max"), 0);
        // both ends and the name are off in the tooltip by default: only the value is left
        assertEquals(1, json.getJSONObject("tooltip").getJSONArray("itemsFormat").length());
    }

    @Test
    public void globeChartsReadBackEqual() throws Exception {
        // The registry is expected to list one globe type per sub chart class, in the order bar,
        // scatter, lines.
        Chart[] types = ChartTests.registry().getChartTypes(GlobeMainTypeChart.ID);
        Class<?>[] classes = {Bar3DOnGlobeChart.class, Scatter3DOnGlobeChart.class, Lines3DOnGlobeChart.class};
        assertEquals(classes.length, types.length);
        for (int i = 0; i < types.length; i++) {
            GlobeMainTypeChart chart = (GlobeMainTypeChart) types[i].clone();
            AbstractGlobeECharts sub = (AbstractGlobeECharts) chart.getSubChart();
            // Moving the globe settings off the registered values makes the round trip meaningful:
            // they must survive, and the result must differ from the registered type.
            sub.getGlobe().getRadius().setAuto(false);
            sub.getGlobe().getRadius().setNumber(80);
            sub.getGlobe().setCenterLatitude(-33.5);
            sub.getGlobe().setColor(Color.ORANGE);
            sub.getGlobe().setCw(false);
            ChartCollection collection = new ChartCollection();
            collection.addChart(chart);
            GlobeMainTypeChart back = (GlobeMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
            assertSame(classes[i], back.getSubChart().getClass());
            // equals compares the read chart with the edited one, so a setting lost in the XML
            // fails here.
            assertEquals(chart, back);
            assertEquals(80, ((AbstractGlobeECharts) back.getSubChart()).getGlobe().getRadius().getNumber(), 0);
            // The registered type keeps its own settings and so differs from the edited chart.
            assertNotEquals(types[i], back);
        }
        // a new trail colour alone is a change
        Lines3DOnGlobeChart lines = (Lines3DOnGlobeChart) ((GlobeMainTypeChart) types[2]).getSubChart().clone();
        lines.getSeries().getTrailColor().setColor(Color.GREEN);
        assertNotEquals(((GlobeMainTypeChart) types[2]).getSubChart(), lines);
    }

    @Test
    public void extraPointsFollowTheRowsThatAreKept() throws Exception {
        String csv = "City,Lng,Lat,Sales\nA,1,2,7\nB,3,4,7\n";
        JSONArray bars = json(template(Bar3DOnGlobeChart.class, Bar3DOnGlobeDataConfig.class, POINTS, ""), csv)
                .getJSONObject("series").getJSONArray("data");
        // With a range of 0 the step below the minimum is 1, so 7 - 1 = 6.
        assertEquals("[0,0,6]", bars.getJSONObject(2).getJSONArray("value").toString());
        JSONArray points = json(template(Scatter3DOnGlobeChart.class, Bar3DOnGlobeDataConfig.class, POINTS, ""),
                "City,Lng,Lat,Sales\nA,1,2,7\n").getJSONObject("series").getJSONArray("data");
        assertEquals(2, points.length());
        assertEquals(0, points.getJSONObject(1).getJSONObject("itemStyle").getInt("opacity"));
        // Its only row is dropped, so bar3D sends no data and no extra bar.
        assertEquals(0, json(template(Bar3DOnGlobeChart.class, Bar3DOnGlobeDataConfig.class, POINTS, ""),
                "City,Lng,Lat,Sales\nA,,2,7\n").getJSONObject("series").getJSONArray("data").length());
    }

    @Test
    public void globeRadiusIsSentWhenCustomPaddedOnTheOuterRadius() throws Exception {
        // Built directly, with no template, so only the globe's own JSON is checked.
        Globe globe = new Globe();
        globe.getRadius().setAuto(false);
        globe.getRadius().setNumber(100);
        JSONObject json = new JSONObject();
        // 5 is added on the outer radius: 100 + 5 = 105.
        globe.addJSON(json, null, 5, ChartTests.para().chartWebPara);
        org.json.JSONObject out = json.getJSONObject("globe");
        assertEquals(100, out.getDouble("globeRadius"), 0);
        assertEquals(105, out.getDouble("globeOuterRadius"), 0);
        assertFalse(out.getBoolean("environment"));
        // the globe lights from straight ahead unless set otherwise
        assertEquals(0, out.getJSONObject("light").getJSONObject("main").getDouble("alpha"), 0);
    }

    @Test
    public void grid3DSendsCustomBoxSizesAndItsOwnViewAnglesAndReadsBackEqual() throws Exception {
        // Width becomes custom but keeps its starting number, which the JSON shows as 100; height
        // stays automatic and is not sent.
        Grid3D grid = new Grid3D();
        grid.getBoxWidth().setAuto(false);
        grid.getBoxDepth().setAuto(false);
        grid.getBoxDepth().setNumber(60);
        grid.setAlpha(10);
        grid.setBeta(70);
        grid.setLightAlpha(5);
        grid.setIntensity(0.5);
        JSONObject json = new JSONObject();
        // The red passed in ends up on the split lines, as checked below.
        grid.addJSON(json, null, Color.RED, Color.BLUE, ChartTests.para().chartWebPara);
        org.json.JSONObject out = json.getJSONObject("grid3D");
        assertEquals(100, out.getDouble("boxWidth"), 0);
        assertEquals(60, out.getDouble("boxDepth"), 0);
        assertFalse(out.has("boxHeight"));
        // alpha and beta are the grid's own view angles under viewControl, while lightAlpha goes
        // to light.main.alpha.
        assertEquals(10, out.getJSONObject("viewControl").getDouble("alpha"), 0);
        assertEquals(70, out.getJSONObject("viewControl").getDouble("beta"), 0);
        assertEquals(5, out.getJSONObject("light").getJSONObject("main").getDouble("alpha"), 0);
        assertEquals("rgb(255,0,0)", out.getJSONObject("splitLine").getJSONObject("lineStyle").getString("color"));
        // Writes the grid alone to XML and reads it into a new Grid3D; equals and the box depth
        // check that the custom sizes survive.
        Grid3D back = XMLableReader.createXMLableReader(ChartTests.writeXML(grid)).readXMLObject(new Grid3D());
        assertEquals(grid, back);
        assertEquals(60, back.getBoxDepth().getNumber(), 0);
    }
}
