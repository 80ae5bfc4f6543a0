/*
 * Tests rules kept by the KPI chart, by the parsing of sub chart type ids and by the static
 * helpers of BigScreenJSONHelper. readKPI wraps the given DataConfig attributes and child tags in
 * a fixed KPI template, reads it through ChartTests.readTemplate and returns the KPI sub chart.
 * The default and interval tests compare what was read against a freshly constructed KPIChart. The
 * copy test writes a collection to XML and reads it back, and the helper tests call
 * BigScreenJSONHelper directly with edge-case input.
 */
package com.fr.plugin.chart;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.kpi.KPIChart;
import com.fr.plugin.chart.kpi.KPIMainTypeChart;
import com.fr.plugin.chart.type.SubChartType;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChartRulesTest {

    /**
     * dataConfigAttrs is pasted raw into the Attr tag, so it must be well-formed attribute text
     * such as values="Sales"; children is pasted after the DataSet inside SubChart, and "" adds no
     * tags.
     */
    private static KPIChart readKPI(String dataConfigAttrs, String children) {
        ChartCollection collection = ChartTests.readTemplate("<ChartCollection selectedIndex=\"0\">"
                + "<Chart class=\"" + KPIMainTypeChart.class.getName() + "\"><SubChart class=\"" + KPIChart.class.getName() + "\">"
                + "<DataSet class=\"com.fr.extended.chart.ExtendedTableDataSet\"><TableData name=\"ds1\"/>"
                + "<DataConfig class=\"com.fr.plugin.chart.kpi.KPIDataConfig\"><Attr " + dataConfigAttrs + "/></DataConfig></DataSet>"
                + children + "</SubChart></Chart></ChartCollection>");
        // selectedIndex="0" makes the one chart in the template the selected one; both casts fail
        // if reading yields other classes.
        return (KPIChart) ((KPIMainTypeChart) collection.getSelectedChart()).getSubChart();
    }

    @Test
    public void subChartTypeParsesItsIdsAndFallsBackToBar3DOnGlobe() {
        // Every constant must come back from its own id, so ids have to be distinct.
        for (SubChartType type : SubChartType.values()) {
            assertEquals(type, SubChartType.parse(type.getId()));
        }
        // An unknown id and a null id both give the globe bar type instead of throwing.
        assertEquals(SubChartType.MAP_ECHARTS_BAR_3D_ON_GLOBE, SubChartType.parse("NO_SUCH_TYPE"));
        assertEquals(SubChartType.MAP_ECHARTS_BAR_3D_ON_GLOBE, SubChartType.parse(null));
    }

    @Test
    public void missingAttributeTagsKeepTheirDefaults() {
        // Only the values column is set and no attribute tags follow, so every attribute compared
        // below must equal the constructor's.
        KPIChart read = readKPI("values=\"Sales\"", "");
        KPIChart fresh = new KPIChart();
        // The fresh chart's auto refresh time is 60, so the template's missing tags are compared
        // against this default.
        assertEquals(60, fresh.getAutoRefreshTime(), 0);
        assertEquals(fresh.getETitle(), read.getETitle());
        assertEquals(fresh.getELegend(), read.getELegend());
        assertEquals(fresh.getTooltip(), read.getTooltip());
        assertEquals(fresh.getEGraphics(), read.getEGraphics());
        assertEquals(fresh.getLabel(), read.getLabel());
        assertEquals(fresh.getAutoLink(), read.getAutoLink());
    }

    @Test
    public void aChartSavedWithoutSubChartStillCopies() throws Exception {
        // The main type chart is added as built, with no sub chart set before writing.
        ChartCollection collection = new ChartCollection();
        collection.addChart(new KPIMainTypeChart());
        KPIMainTypeChart back = (KPIMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart();
        // The chart read back must equal its own clone, so clone has to cope with whatever reading
        // left in place of the sub chart.
        assertEquals(back, back.clone());
    }

    @Test
    public void anIntervalStoredInTheDataSetMovesToTheAutoLink() {
        // interval="12" sits on the DataConfig's Attr tag, yet it is read back from the auto link
        // as 12.
        assertEquals(12, readKPI("values=\"Sales\" interval=\"12\"", "").getAutoLink().getInterval(), 0);
        // without one the auto link keeps its own
        double kept = new KPIChart().getAutoLink().getInterval();
        // With no interval attribute, the interval equals a new chart's, so reading does not
        // overwrite it.
        assertEquals(kept, readKPI("values=\"Sales\"", "").getAutoLink().getInterval(), 0);
    }

    @Test
    public void mapDataNeedsLocationsInsideTheOpenRangeAndAValue() {
        // 179.9 and -179.9 lie strictly inside ±180, and the value 1 is present, so the entry is
        // valid.
        assertTrue(BigScreenJSONHelper.validMapData(new Number[]{179.9, -179.9}, 1));
        // 180 is on the bound, so the open range rejects it.
        assertFalse(BigScreenJSONHelper.validMapData(new Number[]{180, 0}, 1));
        assertFalse(BigScreenJSONHelper.validMapData(new Number[]{0, null}, 1));
        assertFalse(BigScreenJSONHelper.validMapData(new Number[]{0, Double.NaN}, 1));
        assertFalse(BigScreenJSONHelper.validMapData(new Number[]{0, 0}, null));
        // An empty location array with the value 0 is accepted.
        assertTrue(BigScreenJSONHelper.validMapData(new Number[0], 0));
    }

    @Test
    public void stringDataIsEmptyOutsideTheList() {
        List<Object> data = Arrays.<Object>asList("a", 2, null);
        // Index 1 holds the number 2, returned as the text "2".
        assertEquals("2", BigScreenJSONHelper.getStringData(data, 1));
        // Index 3 is past the end of the three-item list and gives "" instead of throwing; a null
        // list gives "" too.
        assertEquals("", BigScreenJSONHelper.getStringData(data, 3));
        assertEquals("", BigScreenJSONHelper.getStringData(null, 0));
    }
}
