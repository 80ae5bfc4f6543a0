/*
 * Tests the meter main type's two sub-charts, a slider dashboard meter and a fluid chart, through
 * the read, fill and convert path of ChartTests. template builds the chart XML from a sub-chart
 * class, a data config class, config attributes and child XML, and json fills that XML with the
 * CSV rows. meter adds the region, sales, goal and interval settings, a green theme colour and the
 * given graphic XML. The tests check which rows survive when values or goals are not numbers, how
 * colour ranges and bands become section and colors arrays, which label formats are sent, and that
 * both sub-charts read back equal after a change.
 */
package com.fr.plugin.chart.meter;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import org.json.JSONObject;
import com.fr.plugin.chart.fluid.FluidChart;
import com.fr.plugin.chart.fluid.FluidDataConfig;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MeterChartTest {

    // West's value is no number; North has no goal
    private static final String CSV = "Region,Sales,Goal\nEast,120.5,200\nWest,n/a,100\nNorth,7,\nSouth,30,50\n";

    // black to rgb(200,100,0) in 2 stages, minimum from the data, maximum 207
    private static final String RANGE = "<AutoCustomGradualConfig auto=\"false\">"
            + "<GradualIntervalConfig divStage=\"2\" minAuto=\"true\" maxAuto=\"false\" max=\"207\">"
            + "<ColorDist position=\"0\" color=\"-16777216\"/><ColorDist position=\"1\" color=\"-3644416\"/>"
            + "</GradualIntervalConfig></AutoCustomGradualConfig>";

    /**
     * children follows the data set inside the sub-chart, so each test can add its own graphic and
     * theme XML.
     */
    private static String template(Class<?> subChart, Class<?> dataConfig, String attrs, String children) {
        return "<ChartCollection selectedIndex=\"0\"><Chart class=\"" + MeterMainTypeChart.class.getName() + "\">"
                + "<SubChart class=\"" + subChart.getName() + "\">"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + dataConfig.getName() + "\"><Attr " + attrs + "/></DataConfig></DataSet>"
                + children + "</SubChart></Chart></ChartCollection>";
    }

    private static JSONObject json(String xml) throws Exception {
        return ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(xml), CSV));
    }

    /**
     * An empty goal leaves the goal column unmapped, and a later test shows that this gives an
     * automatic scale.
     */
    private static JSONObject meter(String goal, String graphic) throws Exception {
        return json(template(MeterChart.class, MeterDataConfig.class,
                "display=\"Region\" value=\"Sales\" goal=\"" + goal + "\" interval=\"5\"",
                "<EGraphics><Attr themeColorFirst=\"-16711936\"/></EGraphics><MeterGraphic>" + graphic + "</MeterGraphic>"));
    }

    @Test
    public void meterGivesRowsWithGoalsKeysColourRangeAndSettings() throws Exception {
        // There are three items: the first is disabled, the second has a #0.0 format and the third
        // keeps its default.
        JSONObject json = meter("Goal", "<itemList><item><Attr enable=\"false\"/></item>"
                + "<item><Format class=\"java.text.DecimalFormat\" pattern=\"#0.0\"/></item><item/></itemList>" + RANGE);
        assertEquals("sliderDashboard", json.getString("type"));
        assertEquals("Region", json.getString("carouselKey"));
        assertEquals("Sales", json.getString("indicatorValueKey"));
        // With a goal column, maxScaleValue names that column instead of auto.
        assertEquals("Goal", json.getString("maxScaleValue"));
        // header row, then only the rows whose value and goal are numbers
        assertEquals("[[\"Region\",\"Sales\",\"Goal\"],[\"East\",120.5,200],[\"South\",30,50]]",
                json.getJSONArray("dataSet").toString());
        // The meter sends its theme colour in hex, #00ff00 for -16711936, while its range colours
        // come as rgb strings.
        assertEquals("#00ff00", json.getString("themeColor"));
        assertEquals(5, json.getDouble("timeInterval"), 0);
        // No background is set in the template, and this background colour is still sent.
        assertEquals("rgb(22,21,56)", json.getJSONObject("background").getString("value"));
        JSONObject graphic = json.getJSONObject("graphic");
        // The disabled first item gives no indicatorValue key, the second item's pattern becomes
        // goalValue, and the third item, which has no format, sends an empty percentage.
        assertFalse(graphic.has("indicatorValue"));
        assertEquals("#0.0", graphic.getString("goalValue"));
        assertEquals("", graphic.getString("percentage"));
        assertFalse(graphic.getBoolean("colorAuto"));
        // North was dropped for its goal and leaves the range: South's 30 is its minimum
        assertEquals("[30,118.5,207]", graphic.getJSONArray("section").toString().replace(".0", ""));
        // Two stages from black to rgb(200,100,0) give three colours, the middle one halfway at
        // rgb(100,50,0).
        assertEquals("[\"rgb(0,0,0)\",\"rgb(100,50,0)\",\"rgb(200,100,0)\"]", graphic.getJSONArray("colors").toString());
    }

    @Test
    public void fluidGivesValuesWithGoalsBandsAndPercentLabel() throws Exception {
        // The two bands are given top first, 100 to 50 in red and then 50 to 0 in blue, and
        // animation is turned off.
        JSONObject json = json(template(FluidChart.class, FluidDataConfig.class, "value=\"Sales\" goal=\"Goal\"",
                "<FluidGraphic><attr animation=\"false\"><MapHotAreaColor useType=\"1\">"
                        + "<AreaColor min=\"100\" max=\"50\" color=\"-65536\"/><AreaColor min=\"50\" max=\"0\" color=\"-16776961\"/>"
                        + "</MapHotAreaColor></attr></FluidGraphic>"));
        JSONObject sheet = json.getJSONObject("dataSheet");
        // West (no number) and North (no goal) are left out of both lists
        assertEquals("[\"120.5\",\"30\"]", sheet.getJSONArray("index").toString());
        // Goals are sent as strings too, paired by position with the values above.
        assertEquals("[\"200\",\"50\"]", sheet.getJSONArray("goal").toString());
        JSONObject graphic = json.getJSONObject("graphic");
        // bands from the last to the first, each by its lower bound, closed by the first band's upper bound
        assertEquals("[0,50,100]", graphic.getJSONArray("section").toString().replace(".0", ""));
        // The colours follow the same bottom-first order: blue for 0 to 50, then red for 50 to
        // 100.
        assertEquals("[\"rgb(0,0,255)\",\"rgb(255,0,0)\"]", graphic.getJSONArray("colors").toString());
        assertFalse(graphic.getBoolean("animation"));
        JSONObject label = json.getJSONObject("label");
        // The fluid label sends a percent format and no indicatorValue.
        assertEquals("#00%", label.getString("percentage"));
        assertFalse(label.has("indicatorValue"));
    }

    @Test
    public void bothSubChartsReadBackEqualAfterAChange() throws Exception {
        // Each chart is a clone of its registered prototype with one setting changed, so the round
        // trip checks more than the defaults.
        MeterMainTypeChart meter = (MeterMainTypeChart) ChartTests.registry().getChartTypes("METER_MAIN_TYPE")[0].clone();
        MeterGraphic graphic = ((MeterChart) meter.getSubChart()).getMeterGraphic();
        graphic.getItemList().get(1).setEnable(false);
        graphic.getACGradualConfig().getGradualConfig().setMaxAuto(false);
        MeterMainTypeChart fluid = (MeterMainTypeChart) ChartTests.registry().getChartTypes("METER_MAIN_TYPE")[1].clone();
        ((FluidChart) fluid.getSubChart()).getFluidGraphic().setAnimation(false);
        // The changed fluid clone must differ from the registered one, so the equality inside the
        // loop cannot pass on defaults alone.
        assertNotEquals(fluid, ChartTests.registry().getChartTypes("METER_MAIN_TYPE")[1]);
        // Each chart gets its own collection, which is written to XML and read back; both the
        // sub-chart class and the whole chart must match.
        for (MeterMainTypeChart chart : new MeterMainTypeChart[]{meter, fluid}) {
            ChartCollection collection = new ChartCollection();
            collection.addChart(chart);
            MeterMainTypeChart back = (MeterMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
            assertSame(chart.getSubChart().getClass(), back.getSubChart().getClass());
            assertEquals(chart, back);
        }
    }

    @Test
    public void anAutomaticScaleKeepsRowsWithoutGoalsAndSendsNoGoalColumn() throws Exception {
        JSONObject json = meter("", "");
        assertEquals("auto", json.getString("maxScaleValue"));
        // North, dropped before for its empty goal, is kept now, and each row holds only region
        // and sales.
        assertEquals("[[\"Region\",\"Sales\"],[\"East\",120.5],[\"North\",7],[\"South\",30]]",
                json.getJSONArray("dataSet").toString());
        // the default range: custom, 3 stages over the data
        assertEquals(4, json.getJSONObject("graphic").getJSONArray("section").length());
    }

    @Test
    public void theRangeIsSentOnlyWhenCustomAndOverRealData() throws Exception {
        // The graphic is built without a chart or data, so addGraphicJSON can be called with
        // chosen minimum and maximum values.
        MeterGraphic graphic = new MeterGraphic(0);
        graphic.getACGradualConfig().getGradualConfig().setMaxAuto(false);
        graphic.getACGradualConfig().getGradualConfig().setMax(90);
        com.fr.json.JSONObject json = new com.fr.json.JSONObject();
        // a single value is a real range
        graphic.addGraphicJSON(json, 40, 40);
        // The minimum is automatic and takes the passed 40, the maximum is fixed at 90, and the
        // middle boundary lies halfway at 65.
        assertEquals("[40,65,90]", json.getJSONObject("graphic").getJSONArray("section").toString().replace(".0", ""));
        // no numeric value: min and max are still inverted
        graphic.addGraphicJSON(json, Double.MAX_VALUE, -Double.MAX_VALUE);
        // The same JSON object is reused, and after this call the graphic holds no section, so the
        // first call's range does not remain.
        assertFalse(json.getJSONObject("graphic").has("section"));
        graphic.getACGradualConfig().setAuto(true);
        graphic.addGraphicJSON(json, 0, 90);
        // Switching the whole config to automatic sends colorAuto as true and drops the colour
        // list, even over the real range 0 to 90.
        assertTrue(json.getJSONObject("graphic").getBoolean("colorAuto"));
        assertFalse(json.getJSONObject("graphic").has("colors"));
    }

    @Test
    public void fluidWithoutGoalSendsEveryNumericValueAndNoGoalList() throws Exception {
        // With no goal mapping, North's 7 is kept, and only West, whose Sales is not a number, is
        // left out.
        JSONObject json = json(template(FluidChart.class, FluidDataConfig.class, "value=\"Sales\"", ""));
        JSONObject sheet = json.getJSONObject("dataSheet");
        assertEquals("[\"120.5\",\"7\",\"30\"]", sheet.getJSONArray("index").toString());
        assertFalse(sheet.has("goal"));
        // the default bands: 3 from the constructor, bottom first
        assertEquals("[0,0.33,0.67,1]", json.getJSONObject("graphic").getJSONArray("section").toString().replace(".0", ""));
        // The first colour in the list belongs to the bottom band.
        assertEquals("rgb(248,220,134)", json.getJSONObject("graphic").getJSONArray("colors").getString(0));
    }
}
