/*
 * Drives the chart designer from start to finish for the column main type. A registered chart is
 * cloned into a collection and populated into a ChartEditPane. It is then edited through its type,
 * data, style and other panes and written back with update. The edited sub chart is checked
 * directly, and again after the collection is written to XML, read back and filled from the same
 * CSV. The order populate, edit, update, write, read, fill matters, because update is the step
 * that copies widget values into the chart.
 */
package com.fr.plugin.chart.designer.column;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.DesignerTests;
import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.extended.chart.ChartTests;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.column.ColumnMainTypeChart;
import com.fr.plugin.chart.column.arccolumn.ArcColumnChart;
import com.fr.plugin.chart.column.arccolumn.ArcColumnDataConfig;
import com.fr.plugin.chart.designer.arccolumn.ArcColumnOtherPane;
import com.fr.plugin.chart.designer.arccolumn.ArcColumnTableDataPane;
import com.fr.plugin.chart.designer.style.ArcColumnGraphicsPane;
import com.fr.plugin.chart.designer.style.ArcColumnTooltipPane;
import com.fr.plugin.chart.designer.style.ValueAxisPane;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ColumnMainTypeUITest {

    /**
     * Three rows, two of them Tea: summing Sales by Product gives Tea 120 + 30 = 150 and Coffee
     * 10, the numbers the JSON assertions expect.
     */
    private static final String CSV = "Region,Product,Sales\nEast,Tea,120\nWest,Tea,30\nEast,Coffee,10\n";

    @Test
    public void typeDataStyleAndOtherPanesEditTheArcColumn() throws Exception {
        // Makes this CSV the data of the template being edited; the later assertions expect its
        // table data to be named ds1.
        DesignerTests.editTemplateWith(CSV);
        ChartCollection collection = new ChartCollection();
        // Cloned so the edits below land on a copy and not on the chart held by the registry.
        collection.addChart((Chart) ChartTests.registry().getChartTypes("COLUMN_MAIN_TYPE")[0].clone());
        ChartEditPane editPane = new ChartEditPane();
        editPane.populate(collection);
        // Taken before any edit so the test can check that this same object, not a replacement,
        // receives the edits.
        ArcColumnChart chart = (ArcColumnChart) ((ColumnMainTypeChart) collection.getSelectedChart()).getSubChart();

        // Looks up the arc column editor's style and other panes; the results are not kept.
        DesignerTests.find(editPane, ArcColumnGraphicsPane.class);
        DesignerTests.find(editPane, ArcColumnTooltipPane.class);
        DesignerTests.find(editPane, ValueAxisPane.class);
        DesignerTests.find(editPane, ArcColumnOtherPane.class);

        // the one sub type is shown chosen; choosing it again keeps the edited sub chart
        List<ChartImagePane> demos = DesignerTests.all(editPane, ChartImagePane.class);
        assertEquals(1, demos.size());
        assertTrue(demos.get(0).isPressing);
        // Clicking the demo that is already chosen must not put in a fresh sub chart, which
        // assertSame checks by identity.
        DesignerTests.click(demos.get(0));
        assertSame(chart, ((ColumnMainTypeChart) collection.getSelectedChart()).getSubChart());

        ArcColumnTableDataPane data = DesignerTests.find(editPane, ArcColumnTableDataPane.class);
        // Boxes are found by the translated label beside them, so the lookups follow the label
        // text of the current locale.
        DesignerTests.select(DesignerTests.beside(data, Toolkit.i18nText("Fine-Design_Chart_Category"), UIComboBox.class), "Product");
        DesignerTests.select(DesignerTests.beside(data, Toolkit.i18nText("Fine-Design_Chart_Series_Value"), UIComboBox.class), "Sales");
        // Sum makes each category's value the total of its Sales rows, so Tea becomes 150.
        DesignerTests.select(DesignerTests.find(data, CalculateComboBox.class), "Sum");
        // 40 in the designer is stored as 40 on the graphics and sent as 0.4 in the JSON, as
        // asserted below.
        DesignerTests.beside(editPane, Toolkit.i18nText("Fine-Design_Chart_Gap_Category"), UINumberDragPane.class).populateBean(40d);
        // The first check box of the value axis pane turns on the custom maximum, which the 500
        // typed next fills.
        DesignerTests.find(DesignerTests.find(editPane, ValueAxisPane.class), UICheckBox.class).setSelected(true);
        DesignerTests.beside(editPane, Toolkit.i18nText("Fine-Design_Chart_Data_Max"), UITextField.class).setText("500");
        DesignerTests.beside(editPane, Toolkit.i18nText("FR-Plugin_Design_Refresh_Interval"), UISpinner.class).setValue(30);
        // Nothing reaches the chart until update copies the pane values into the collection.
        editPane.update(collection);

        ArcColumnDataConfig config = chart.getDataConfig();
        assertEquals("ds1", ((ExtendedTableDataSet) chart.getFilterDefinition()).getTableData().getName());
        assertEquals("Product", config.getCategory().getFieldName());
        assertEquals("Sales", config.getValue().getFieldName());
        assertEquals(40, chart.getArcColumnGraphics().getCategoryGap(), 0);
        assertTrue(chart.getValueAxis().isUseCustomMax());
        assertEquals(30, chart.getAutoRefreshTime(), 0);

        // the host saves the template, reads it again and fills the data from the chosen columns
        JSONObject json = ChartTests.behindLicence(ChartTests.fill(ChartTests.readTemplate(ChartTests.writeXML(collection)), CSV));
        // Categories keep the order in which they first appear in the CSV: Tea, then Coffee.
        assertEquals("[\"Tea\",\"Coffee\"]", json.getJSONArray("category").toString());
        assertEquals("[150,10]", json.getJSONArray("value").toString());
        // The gap of 40 is sent as a fraction: 40 / 100 = 0.4.
        assertEquals(0.4, json.getJSONObject("graphics").getDouble("categoryGap"), 1e-9);
        assertEquals(500, json.getJSONObject("valueAxis").getDouble("customizeMax"), 0);
    }
}
