/*
 * Checks the time gear chart in two ways. First, a template read from inline XML renders as a
 * digital clock JSON that carries its time unit and theme colour. Second, a registered time chart
 * whose colour has been changed is written to XML and read back as an equal object.
 */
package com.fr.plugin.chart.time;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.ChartTests;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

public class TimeGearChartTest {

    @Test
    public void timeGearGivesAClockInTheThemeColourWithoutData() throws Exception {
        // The gear sub chart is nested inside the main time type. The packed int colour -65536 is
        // expected back as rgb(255,0,0), and timeUnit "second" is expected back as the formatter.
        ChartCollection collection = ChartTests.readTemplate("<ChartCollection selectedIndex=\"0\">"
                + "<Chart class=\"" + TimeMainTypeChart.class.getName() + "\"><SubChart class=\"" + TimeGearChart.class.getName() + "\">"
                + "<EGraphics><Attr timeUnit=\"second\" themeColorFirst=\"-65536\"/></EGraphics></SubChart></Chart></ChartCollection>");
        // the clock has no data set, so the host's data step has nothing to fill
        AbstractChart chart = (AbstractChart) collection.getSelectedChart().createGlyph(null).getChart();
        JSONObject json = ChartTests.behindLicence(chart);
        assertEquals("digitalClock", json.getString("type"));
        assertEquals("second", json.getString("formatter"));
        assertEquals("rgb(255,0,0)", json.getString("themeColor"));
        assertEquals("color", json.getJSONObject("background").getString("type"));
    }

    @Test
    public void mainTypeChartReadsBackEqual() throws Exception {
        // The registered prototype is cloned so the colour change stays on the copy; the last
        // assertion relies on this, because the registry's prototype must no longer equal the
        // edited chart.
        TimeMainTypeChart chart = (TimeMainTypeChart) ChartTests.registry().getChartTypes("TIME_MAIN_TYPE")[0].clone();
        chart.getSubChart().getEGraphics().setThemeColorFirst(Color.ORANGE);
        ChartCollection collection = new ChartCollection();
        collection.addChart(chart);
        TimeMainTypeChart back = (TimeMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
        assertSame(TimeGearChart.class, back.getSubChart().getClass());
        // Equality after the round trip shows that both the sub chart class and the changed colour
        // are written and read back.
        assertEquals(chart, back);
        assertNotEquals(chart, ChartTests.registry().getChartTypes("TIME_MAIN_TYPE")[0]);
    }
}
