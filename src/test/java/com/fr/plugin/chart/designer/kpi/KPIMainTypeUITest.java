/*
 * Exercises the KPI chart editor. Before each test, the first registered KPI main type is cloned
 * into a fresh collection and populated into a ChartEditPane. Each test edits panes, calls update,
 * and checks the sub chart and the JSON produced after the template is written, read back and
 * filled from the CSV; the first also checks the written XML. One test switches to the second of
 * three demos and fills every pane. The other leaves the display field unset to check that values
 * are still produced, each with an empty name.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.data.util.function.SumFunction;
import com.fr.design.DesignerTests;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.design.style.color.ColorSelectBox;
import com.fr.extended.chart.ChartTests;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.kpi.KPIChart;
import com.fr.plugin.chart.kpi.KPIDataConfig;
import com.fr.plugin.chart.kpi.KPIElectronChart;
import com.fr.plugin.chart.kpi.KPIMainTypeChart;
import org.junit.Before;
import org.junit.Test;

import java.awt.Color;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class KPIMainTypeUITest {

    /**
     * Grouped by Region with Sum, East gives 120 + 10 = 130 and West 30, the values the first test
     * expects.
     */
    private static final String CSV = "Region,Product,Sales\nEast,Tea,120\nWest,Tea,30\nEast,Coffee,10\n";

    /**
     * Rebuilt before each test, so edits in one test do not carry into another.
     */
    private ChartCollection collection;
    private ChartEditPane editPane;

    @Before
    public void openTheEditorOnANewShineCard() throws Exception {
        DesignerTests.editTemplateWith(CSV);
        collection = new ChartCollection();
        collection.addChart((Chart) ChartTests.registry().getChartTypes("KPI_MAIN_TYPE")[0].clone());
        editPane = new ChartEditPane();
        editPane.populate(collection);
    }

    @Test
    public void typeDataStyleAndOtherPanesEditTheChart() throws Exception {
        List<ChartImagePane> demos = DesignerTests.all(editPane, ChartImagePane.class);
        assertEquals(3, demos.size());
        // The second demo is the one whose sub chart is later cast to KPIElectronChart.
        DesignerTests.click(demos.get(1));

        KPITableDataPane data = DesignerTests.find(editPane, KPITableDataPane.class);
        DesignerTests.select(DesignerTests.beside(data, Toolkit.i18nText("FR-Plugin_Design_Display"), UIComboBox.class), "Region");
        DesignerTests.select(DesignerTests.beside(data, Toolkit.i18nText("FR-Plugin_Design_KPI_Value"), UIComboBox.class), "Sales");
        // Sum is checked after update as a SumFunction on the value field.
        DesignerTests.select(DesignerTests.find(data, CalculateComboBox.class), "Sum");
        DesignerTests.beside(data, Toolkit.i18nText("FR-Plugin_Design_KPI_Name"), UITextField.class).setText("Sales by region");
        // The frame colour chosen here is expected to come back as the KPI graphic's colour.
        DesignerTests.beside(editPane, Toolkit.i18nText("FR-Plugin_Design_Frame_Color"), ColorSelectBox.class).setSelectObject(Color.RED);
        DesignerTests.beside(editPane, Toolkit.i18nText("FR-Plugin_Design_Refresh_Interval"), UISpinner.class).setValue(30);
        editPane.update(collection);

        KPIElectronChart chart = (KPIElectronChart) ((KPIMainTypeChart) collection.getSelectedChart()).getSubChart();
        KPIDataConfig config = chart.getDataConfig();
        assertEquals("ds1", ((ExtendedTableDataSet) chart.getFilterDefinition()).getTableData().getName());
        assertEquals("Region", config.getDisplay().getFieldName());
        assertEquals("Sales", config.getValue().getFieldName());
        assertTrue(config.getValue().getDataFunction() instanceof SumFunction);
        assertEquals(Color.RED, chart.getKPIGraphic().getColor());
        assertEquals(30, chart.getAutoRefreshTime(), 0);

        // the host saves the template, reads it again and fills the data from the chosen columns
        String xml = ChartTests.writeXML(collection);
        // The XML is passed as the failure message so a mismatch prints it; the check looks for
        // the display column and the refresh interval as written attributes.
        assertTrue(xml, xml.contains("names=\"Region\"") && xml.contains("autoRefreshTime=\"30"));
        JSONObject json = ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(xml), CSV));
        assertEquals("kpi2", json.getString("type"));
        assertEquals("Sales by region", json.getString("title"));
        // Names keep the order of first appearance in Region: East, then West.
        assertEquals("[\"East\",\"West\"]", json.getJSONArray("names").toString());
        // East is 120 + 10 = 130 and West is 30.
        assertEquals(130, json.getJSONArray("values").getDouble(0), 0);
        assertEquals(30, json.getJSONArray("values").getDouble(1), 0);
    }

    @Test
    public void displayLeftAtNoneGivesNoColumnAndEmptyNames() throws Exception {
        // Only the value box is set; the display box keeps its starting entry.
        KPITableDataPane data = DesignerTests.find(editPane, KPITableDataPane.class);
        DesignerTests.select(DesignerTests.beside(data, Toolkit.i18nText("FR-Plugin_Design_KPI_Value"), UIComboBox.class), "Sales");
        editPane.update(collection);

        KPIChart chart = (KPIChart) ((KPIMainTypeChart) collection.getSelectedChart()).getSubChart();
        // assertSame on the class means the sub chart is plain KPIChart, not a subclass, since no
        // demo was clicked.
        assertSame(KPIChart.class, chart.getClass());
        // A display field with no column is stored with an empty field name.
        assertEquals("", chart.getDataConfig().getDisplay().getFieldName());
        JSONObject json = ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(ChartTests.writeXML(collection)), CSV));
        // the field without a column gets no values: each value keeps an empty name
        assertEquals("[\"\",\"\",\"\"]", json.getJSONArray("names").toString());
        // With no display column to group by there is one value per CSV row, three here.
        assertEquals(3, json.getJSONArray("values").length());
    }
}
