/*
 * Reads a Bar3D template from XML and fills it with the CSV through the host's data step. It then
 * checks the JSON the chart sends for series, legend range, grid and axes. The second test clones
 * the registered Bar3D chart, edits it, writes it to XML and reads it back to check that the edits
 * survive.
 */
package com.fr.plugin.chart.bar3D;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.type.AxisType;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class Bar3DChartTest {

    // x 200 is off the grid, y "a" no number, the fourth row has no height
    private static final String CSV = "X,Y,Z\n1,2,3\n200,1,5\n3,a,7\n4,5,\n6,7,8.5\n";

    @Test
    public void bar3DGivesValidBarsGridAxesAndSplitColours() throws Exception {
        // splitLine -65536 is the ARGB int 0xFFFF0000 and comes back as rgb(255,0,0); the grid
        // sets a custom width of 150 and the view angles, and only the z axis sets a type.
        ChartCollection collection = ChartTests.readTemplate("<ChartCollection selectedIndex=\"0\">"
                + "<Chart class=\"" + Bar3DChart.class.getName() + "\"><ExtendedAttr splitLine=\"-65536\"/>"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + Bar3DDataConfig.class.getName() + "\"><Attr x=\"X\" y=\"Y\" z=\"Z\"/></DataConfig></DataSet>"
                + "<Grid3D><width auto=\"false\" number=\"150\"/><attr alpha=\"10\" beta=\"60\" rotate=\"false\"/></Grid3D>"
                + "<zAxis><EAxis><attr type=\"category\"/></EAxis></zAxis></Chart></ChartCollection>");
        Bar3DChart chart = (Bar3DChart) ChartTests.fill(collection, CSV);
        JSONObject json = ChartTests.behindLicence(chart);
        JSONObject series = json.getJSONObject("series");
        assertEquals("bar3D", series.getString("type"));
        assertEquals("lambert", series.getString("shading"));
        // Tracing the CSV: (1,2,3) is kept; x 200 is off the grid; y "a" is no number; the fourth
        // row lacks z; (6,7,8.5) is kept. That leaves two bars.
        assertEquals("[{\"value\":[1,2,3]},{\"value\":[6,7,8.5]}]", series.getJSONArray("data").toString());
        // the legend's range comes from the kept bars only
        assertEquals(3, chart.getELegend().getMin(), 0);
        // min 3 and max 8.5 are the z values of the two kept bars; the dropped rows' 5 and 7 play
        // no part.
        assertEquals(8.5, chart.getELegend().getMax(), 0);
        JSONObject grid = json.getJSONObject("grid3D");
        assertEquals(10, grid.getJSONObject("viewControl").getDouble("alpha"), 0);
        assertEquals(60, grid.getJSONObject("viewControl").getDouble("beta"), 0);
        // rotate="false" in the Grid3D attr tag is sent as autoRotate false.
        assertFalse(grid.getJSONObject("viewControl").getBoolean("autoRotate"));
        // only the custom box size is sent
        assertEquals(150, grid.getDouble("boxWidth"), 0);
        // The template gives a width tag only, so no boxHeight key is written.
        assertFalse(grid.has("boxHeight"));
        assertEquals("rgb(255,0,0)", grid.getJSONObject("splitLine").getJSONObject("lineStyle").getString("color"));
        // no split area colour: an area style without colour
        assertFalse(grid.getJSONObject("splitArea").getJSONObject("areaStyle").has("color"));
        // The split area is shown even though it has no colour.
        assertTrue(grid.getJSONObject("splitArea").getBoolean("show"));
        // The x axis has no tag in the template, so its category type comes from the chart's own
        // setting.
        assertEquals("category", json.getJSONObject("xAxis3D").getString("type"));
        assertEquals("category", json.getJSONObject("zAxis3D").getString("type"));
    }

    @Test
    public void chartReadsBackEqual() throws Exception {
        Bar3DChart chart = (Bar3DChart) ChartTests.registry().getChartTypes("ECHARTS_BAR_3D")[0].clone();
        chart.setSplitArea(new Color(1, 2, 3));
        chart.getGrid3D().setBeta(75);
        chart.getYAxis().setType(AxisType.AXIS_VALUE);
        ChartCollection collection = new ChartCollection();
        collection.addChart(chart);
        Bar3DChart back = (Bar3DChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
        // Reading must build the same class back from the class attribute written out.
        assertSame(Bar3DChart.class, back.getClass());
        assertEquals(chart, back);
        assertNotEquals(chart, ChartTests.registry().getChartTypes("ECHARTS_BAR_3D")[0]);
    }
}
