/*
 * Tests the meter designer. One test switches the meter main type to its second demo, a fluid
 * chart, and fills the data, title font, background alpha and other panes. It then checks the sub
 * chart after an XML round trip and the data filled from the CSV. It also checks that the switched
 * sub chart is an equal copy of the registered one, so edits leave the registry alone. The other
 * test drives a meter data pane on its own to check field order and the automatic goal.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.ChartTests;
import com.fr.extended.chart.ExtendedField;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.general.FRFont;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.plugin.chart.designer.fluid.FluidTableDataPane;
import com.fr.plugin.chart.designer.other.AutoLinkOtherPane;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.designer.style.ETitleShowPane;
import com.fr.plugin.chart.fluid.FluidChart;
import com.fr.plugin.chart.fluid.FluidDataConfig;
import com.fr.plugin.chart.meter.MeterDataConfig;
import org.junit.Test;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JSpinner;
import javax.swing.JToggleButton;

import static com.fr.design.DesignerTests.all;
import static com.fr.design.DesignerTests.beside;
import static com.fr.design.DesignerTests.click;
import static com.fr.design.DesignerTests.editTemplateWith;
import static com.fr.design.DesignerTests.find;
import static com.fr.design.DesignerTests.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MeterMainTypeUITest {

    /**
     * Two rows share the goal 50 and one has 80; grouped by goal with Sum, the values are 10 + 20
     * = 30 for 50 and 5 for 80.
     */
    private static final String CSV = "Region,Sales,Goal\nEast,10,50\nWest,20,50\nNorth,5,80\n";

    private static String text(String key) {
        return Toolkit.i18nText(key);
    }

    @Test
    public void editorTurnsMeterIntoFluidAndWritesDataStyleAndOtherPanes() throws Exception {
        editTemplateWith(CSV);
        ChartCollection collection = new ChartCollection();
        collection.addChart((Chart) ChartTests.registry().getChartTypes("METER_MAIN_TYPE")[0].clone());
        ChartEditPane editor = new ChartEditPane();
        editor.populate(collection);

        // type: the second demo is the water ball; the panes are made again for it
        click(all(editor, ChartImagePane.class).get(1));
        AbstractMainTypeChart chart = (AbstractMainTypeChart) collection.getSelectedChart();
        assertTrue(chart.getSubChart() instanceof FluidChart);
        // a copy of the registered water ball, which the edits below leave alone
        AbstractECharts registered = ((AbstractMainTypeChart) ChartTests.registry().getChartTypes("METER_MAIN_TYPE")[1]).getSubChart();
        // Equal but a different object: the demo gave the collection a copy.
        assertEquals(registered, chart.getSubChart());
        assertNotSame(registered, chart.getSubChart());

        FluidTableDataPane data = find(editor, FluidTableDataPane.class);
        select(beside(data, text("FR-Plugin_Design_KPI_Value"), UIComboBox.class), "Sales");
        select(find(data, CalculateComboBox.class), "Sum");
        select(beside(data, text("FR-Plugin_Design_Goal_Value"), UIComboBox.class), "Goal");

        ChartTextAttrPane font = find(find(editor, ETitleShowPane.class), ChartTextAttrPane.class);
        select(all(font, UIComboBox.class).get(0), "Serif");
        // The second combo box is the font size; 24 becomes the 24f of the FRFont expected below.
        select(all(font, UIComboBox.class).get(1), 24);
        find(font, UIColorButton.class).setColor(Color.RED);
        // 40 on the alpha spinner is read back as 0.4f.
        beside(find(editor, BackgroundPaneWithOpacity.class), text("Fine-Design_Chart_Alpha"), JSpinner.class).setValue(40.0);

        AutoLinkOtherPane other = find(editor, AutoLinkOtherPane.class);
        // The first toggle turns refresh on, which isRefreshEnabled checks after the read.
        all(other, JToggleButton.class).get(0).doClick();
        beside(other, text("FR-Plugin_Design_Refresh_Interval"), JSpinner.class).setValue(30.0);
        beside(other, text("FR-Plugin_Design_Play_Interval"), JSpinner.class).setValue(12.0);

        editor.update(collection);
        ChartCollection read = ChartTests.readTemplate(ChartTests.writeXML(collection));
        AbstractECharts fluid = ((AbstractMainTypeChart) read.getSelectedChart()).getSubChart();
        // Style 0 is plain, so the expected font is Serif, size 24, red, as set in the title font
        // pane.
        assertEquals(FRFont.getInstance("Serif", 0, 24f, Color.RED), fluid.getETitle().getTextStyle());
        assertEquals(0.4f, fluid.getAlpha(), 1e-6);
        assertTrue(fluid.isRefreshEnabled());
        assertEquals(30, fluid.getAutoRefreshTime(), 0);
        assertEquals(12, fluid.getAutoLink().getInterval(), 0);
        // the host's data step on the written template: the value summed per goal
        AbstractChart drawn = ChartTests.fill(read, CSV);
        assertEquals("ds1", ((ExtendedTableDataSet) drawn.getFilterDefinition()).getTableData().getName());
        FluidDataConfig config = (FluidDataConfig) drawn.getDataConfig();
        // Values are doubles after Sum, while goals stay as the CSV's text.
        assertEquals(Arrays.<Object>asList(30.0, 5.0), config.getValue().getValues());
        assertEquals(Arrays.<Object>asList("50", "80"), config.getGoal().getValues());
    }

    @Test
    public void meterRowsFollowTheDataSetOrderAndAGoalLeftAutomaticIsTheAutoKey() {
        MeterTableDataPane pane = new MeterTableDataPane();
        // Column names are given directly, so the boxes offer Region, Sales and Goal without a
        // template.
        pane.refreshBoxListWithSelectTableData(Arrays.asList("Region", "Sales", "Goal"));
        select(beside(pane, text("FR-Plugin_Design_Display"), UIComboBox.class), "Region");
        select(beside(pane, text("FR-Plugin_Design_KPI_Value"), UIComboBox.class), "Sales");
        // Kept so it can be populated back after the goal has been changed.
        ExtendedTableDataSet automatic = pane.updateDataSet();
        ExtendedField[] fields = automatic.getDataConfig().dataSetFields();
        // The names are joined into one string, so a mismatch shows all three at once.
        assertEquals("Region Sales " + DataConfigWithIntervalTime.AUTO,
                fields[0].getFieldName() + " " + fields[1].getFieldName() + " " + fields[2].getFieldName());

        UIComboBox goal = beside(pane, text("FR-Plugin_Design_Goal_Value"), UIComboBox.class);
        select(goal, "Goal");
        assertEquals("Goal", ((MeterDataConfig) pane.updateDataSet().getDataConfig()).getGoal().getFieldName());
        // Populating with the earlier data set must reset the goal box even though Goal is now
        // selected.
        pane.populateDataSet(automatic);
        assertEquals(text("Fine-Design_Chart_Automatic"), goal.getSelectedItem());
    }
}
