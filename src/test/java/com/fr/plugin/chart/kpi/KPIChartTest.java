/*
 * Tests the KPI main type and its three sub-charts, two KPI cards and a particle counter. Each
 * template string is read, filled with the CSV rows and converted to JSON through
 * ChartTests.behindLicence, and the resulting JSON is then checked. template builds the chart XML
 * from a sub-chart class, a data config class, the config's attributes and any graphic XML, and
 * json runs the whole read, fill and convert path. Other tests check the registry order, check
 * that toJSON outside behindLicence fails on the licence, and check that a changed chart survives
 * an XML round trip.
 */
package com.fr.plugin.chart.kpi;

import com.fr.base.background.GradientBackground;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.AbstractChart;
import com.fr.json.JSONObject;
import com.fr.license.exception.RegistEditionException;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.particlecounter.ParticleCounterChart;
import com.fr.plugin.chart.particlecounter.ParticleCounterDataConfig;
import com.fr.stable.web.Repository;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class KPIChartTest {

    /**
     * West has an empty Sales cell, and East appears twice with different products.
     */
    private static final String CSV = "Region,Product,Sales\nEast,Tea,120.5\nWest,Tea,\nNorth,Coffee,7\nEast,Coffee,10\n";

    private static String template(String subChart, String dataConfig, String attrs, String graphic) {
        return "<ChartCollection selectedIndex=\"0\">"
                + "<Chart class=\"com.fr.plugin.chart.kpi.KPIMainTypeChart\">"
                + "<SubChart class=\"" + subChart + "\">"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"" + dataConfig + "\"><Attr " + attrs + "/></DataConfig></DataSet>"
                + graphic
                + "</SubChart></Chart></ChartCollection>";
    }

    private static JSONObject json(String xml) throws Exception {
        return ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(xml), CSV));
    }

    @Test
    public void listShowsTheKPIMainTypeWithItsThreeSubCharts() {
        Chart[] charts = ChartTests.registry().getChartTypes("KPI_MAIN_TYPE");
        // The registry order is fixed: index 0 is the shine card, 1 the electron card and 2 the
        // particle counter, and later tests pick charts by these indexes.
        assertEquals(3, charts.length);
        assertEquals("KPI_CARD_SHINE", ((AbstractMainTypeChart) charts[0]).getSubChart().getPlot().getPlotID());
        assertEquals("KPI_CARD_ELECTRON", ((AbstractMainTypeChart) charts[1]).getSubChart().getPlot().getPlotID());
        assertEquals("PARTICLE_COUNTER_CHART", ((AbstractMainTypeChart) charts[2]).getSubChart().getPlot().getPlotID());
    }

    @Test
    public void kpiCardGivesNamesValuesTitleAndGraphicFromTemplateAndData() throws Exception {
        JSONObject json = json(template(KPIChart.class.getName(), KPIDataConfig.class.getName(),
                "names=\"Region\" title=\"Sales by region\" values=\"Sales\"",
                "<KPIGraphic><kpiGraphicAttr themeColor=\"-16711936\"/></KPIGraphic>"));
        assertEquals("kpi1", json.getString("type"));
        assertEquals("Sales by region", json.getString("title"));
        // the empty value of West is left out with its name
        assertEquals("[\"East\",\"North\",\"East\"]", json.getJSONArray("names").toString());
        // Three values match the three names, because West's empty Sales is dropped together with
        // its name; 120.5 arrives as a number.
        assertEquals(3, json.getJSONArray("values").length());
        assertEquals(120.5, json.getJSONArray("values").getDouble(0), 0);
        // The theme colour, stored as the signed ARGB int -16711936, is sent as rgb(0,255,0).
        assertEquals("rgb(0,255,0)", json.getString("themeColor"));
    }

    @Test
    public void kpiElectronCardAnswersAsKpi2() throws Exception {
        AbstractChart chart = ChartTests.fill(ChartTests.readTemplate(template(KPIElectronChart.class.getName(),
                KPIDataConfig.class.getName(), "names=\"Product\" title=\"t\" values=\"Sales\"", "")), CSV);
        // a gradient behind the card is no colour to send
        chart.setBackground(new GradientBackground());
        JSONObject json = ChartTests.behindLicence(chart);
        assertEquals("kpi2", json.getString("type"));
        assertFalse(json.has("background"));
        // Names come from the Product column here, and West's Tea is gone with its empty value,
        // which leaves Tea, Coffee, Coffee.
        assertEquals("[\"Tea\",\"Coffee\",\"Coffee\"]", json.getJSONArray("names").toString());
    }

    @Test
    public void particleCounterShowsTheLastCount() throws Exception {
        JSONObject json = json(template(ParticleCounterChart.class.getName(), ParticleCounterDataConfig.class.getName(),
                "title=\"Visitors\" count=\"Sales\"", ""));
        assertEquals("Visitors", json.getString("title"));
        // The content is the count from the last row, East's Coffee sales of 10, and not a sum;
        // String.valueOf accepts it whether the JSON holds a number or a string.
        assertEquals("10", String.valueOf(json.get("content")));
    }

    @Test(expected = RegistEditionException.class)
    public void theWebStepIsRefusedByTheLicence() throws Exception {
        AbstractChart chart = ChartTests.fill(ChartTests.readTemplate(template(KPIChart.class.getName(),
                KPIDataConfig.class.getName(), "names=\"Region\" title=\"t\" values=\"Sales\"", "")), CSV);
        // Calling toJSON directly, without the behindLicence wrapper the other tests use, must
        // throw RegistEditionException.
        chart.toJSON(new Repository(), ChartTests.para());
    }

    @Test
    public void mainTypeChartReadsBackEqual() throws Exception {
        ChartCollection collection = new ChartCollection();
        // Index 1 is the electron card, and the cast to KPIChart succeeds for its graphic, so
        // KPIElectronChart is a KPIChart.
        KPIMainTypeChart chart = (KPIMainTypeChart) ChartTests.registry().getChartTypes("KPI_MAIN_TYPE")[1].clone();
        ((KPIChart) chart.getSubChart()).getKPIGraphic().setColor(java.awt.Color.RED);
        collection.addChart(chart);
        ChartCollection read = ChartTests.readTemplate(ChartTests.writeXML(collection));
        KPIMainTypeChart back = (KPIMainTypeChart) read.getSelectedChart();
        assertSame(KPIElectronChart.class, back.getSubChart().getClass());
        assertEquals(chart, back);
        // The read-back electron chart must differ from the shine card at index 0.
        assertTrue(!chart.equals(ChartTests.registry().getChartTypes("KPI_MAIN_TYPE")[0]));
    }
}
