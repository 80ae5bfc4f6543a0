/*
 * Checks the arc column chart through the host's path: a template read from XML, filled with the
 * CSV, then turned into JSON. It also round-trips an edited registry chart through XML. It checks
 * the JSON the graphics give on their own with their defaults. Finally it checks that editing a
 * clone leaves the original untouched. provided() hands each test a fresh clone of the registered
 * column main type chart, so edits never reach the registry.
 */
package com.fr.plugin.chart.column.arccolumn;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.attr.ArcColumnGraphics;
import com.fr.plugin.chart.column.ColumnMainTypeChart;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.type.ColorType;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.Color;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

public class ArcColumnChartTest {

    // West's sale is no number
    private static final String CSV = "Region,Product,Sales\nEast,Tea,120.5\nWest,Tea,n/a\nNorth,Coffee,7\nEast,Coffee,10\n";

    private static ColumnMainTypeChart provided() throws Exception {
        return (ColumnMainTypeChart) ChartTests.registry().getChartTypes("COLUMN_MAIN_TYPE")[0].clone();
    }

    @Test
    public void arcColumnGivesSummedValuesSortGraphicsAndAxis() throws Exception {
        // Region gives the categories and Sales is summed with the sort set to reverse. The value
        // axis max is the formula =200. The graphics use custom colours with two stops, a gap of
        // 50 and an inner radius of 20.
        ChartCollection collection = ChartTests.readTemplate("<ChartCollection selectedIndex=\"0\">"
                + "<Chart class=\"" + ColumnMainTypeChart.class.getName() + "\"><SubChart class=\"" + ArcColumnChart.class.getName() + "\">"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + ArcColumnDataConfig.class.getName() + "\"><Attr category=\"Region\" value=\"Sales\""
                + " valueFunction=\"com.fr.data.util.function.SumFunction\" sort=\"reverse\"/></DataConfig></DataSet>"
                + "<ValueAxis><Attr useCustomMax=\"true\" customMax=\"=200\"/></ValueAxis>"
                + "<ArcColumnGraphics><Attr colorType=\"custom\" categoryGap=\"50\" innerRProportion=\"20\"/>"
                + "<GradualIntervalConfig divStage=\"1\"><ColorDist position=\"0\" color=\"-65536\"/>"
                + "<ColorDist position=\"1\" color=\"-16776961\"/></GradualIntervalConfig></ArcColumnGraphics>"
                + "</SubChart></Chart></ChartCollection>");
        JSONObject json = ChartTests.behindLicence(ChartTests.fill(collection, CSV));
        assertEquals("[\"East\",\"West\",\"North\"]", json.getJSONArray("category").toString());
        // the chart sends the values as the data step gives them: the sum skips West's text
        assertEquals("[130.5,0,7]", json.getJSONArray("value").toString());
        assertEquals("reverse", json.getString("sortType"));
        JSONObject graphics = json.getJSONObject("graphics");
        assertEquals("custom", graphics.getString("colorType"));
        // The percentages 50 and 20 from the template arrive as the fractions 0.5 and 0.2.
        assertEquals(0.5, graphics.getDouble("categoryGap"), 1e-9);
        assertEquals(0.2, graphics.getDouble("innerRProportion"), 1e-9);
        // The stop colours -65536 and -16776961 are the ARGB ints for red and blue, sent as rgb
        // text.
        assertEquals("rgb(255,0,0)", graphics.getString("startColor"));
        assertEquals("rgb(0,0,255)", graphics.getString("endColor"));
        // The customMax formula "=200" is evaluated to the number 200.
        assertEquals(200, json.getJSONObject("valueAxis").getDouble("customizeMax"), 0);
        // No log base is set in the template, so no customizeLog key is sent.
        assertFalse(json.getJSONObject("valueAxis").has("customizeLog"));
        // the constructor shows the category label only
        assertEquals("", json.getJSONObject("label").getString("category"));
        assertFalse(json.getJSONObject("label").has("value"));
    }

    @Test
    public void mainTypeChartReadsBackEqual() throws Exception {
        ColumnMainTypeChart chart = provided();
        ArcColumnChart arc = (ArcColumnChart) chart.getSubChart();
        // Each edit changes a different nested part: graphics colour type and gap, title position
        // and axis log base. Equality after the read therefore shows that each part survives the
        // XML round trip.
        arc.getArcColumnGraphics().setColorType(ColorType.CUSTOM);
        arc.getArcColumnGraphics().setCategoryGap(12.5);
        arc.getETitle().setFloatPercentX(30.5);
        arc.getValueAxis().setUseCustomLogBase(true);
        ChartCollection collection = new ChartCollection();
        collection.addChart(chart);
        ColumnMainTypeChart back = (ColumnMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
        assertSame(ArcColumnChart.class, back.getSubChart().getClass());
        assertEquals(chart, back);
        assertNotEquals(chart, provided());
    }

    @Test
    public void automaticColoursSendTheMatchColourAndPercentagesBecomeFractions() throws Exception {
        // addJSON fills the host's JSON type; the nested graphics object is read back through the
        // plain JSONObject.
        com.fr.json.JSONObject json = new com.fr.json.JSONObject();
        new ArcColumnGraphics().addJSON(json);
        JSONObject graphics = json.getJSONObject("graphics");
        assertEquals("auto", graphics.getString("colorType"));
        // With automatic colours only the start colour is sent, and no endColor key.
        assertEquals("rgb(0,87,220)", graphics.getString("startColor"));
        assertFalse(graphics.has("endColor"));
        // The default gap and inner radius also arrive as fractions.
        assertEquals(0.38, graphics.getDouble("categoryGap"), 1e-9);
        assertEquals(0.34, graphics.getDouble("innerRProportion"), 1e-9);
    }

    @Test
    public void aCloneIsEditedWithoutChangingTheOriginal() throws Exception {
        // The sub chart of a fresh registry clone, cloned again below.
        ArcColumnChart original = (ArcColumnChart) provided().getSubChart();
        ArcColumnChart copy = original.clone();
        copy.getArcColumnGraphics().getGradientBar().setGradualColorDistList(
                Collections.singletonList(new GradualColorDist(0, Color.RED)));
        copy.getArcColumnGraphics().getGradientBar().setDivStage(4);
        copy.getValueAxis().getMax().setContent("=5");
        // The original must still equal a new ArcColumnChart. Clone therefore has to copy the
        // gradient bar, its colour list and the axis max, not share them.
        assertEquals(new ArcColumnChart(), original);
    }
}
