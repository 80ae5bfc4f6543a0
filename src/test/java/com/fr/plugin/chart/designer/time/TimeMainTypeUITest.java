/*
 * Checks the time main type editor, which shows only type and style tabs. A theme colour and a
 * background alpha are set and written with update. Clicking the single demo and updating again
 * must keep the same sub chart. The written and re-read template must carry the red colour and an
 * alpha of 0.4.
 */
package com.fr.plugin.chart.designer.time;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.designer.style.GraphicsPane;
import org.junit.Test;

import java.awt.Color;

import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

import static com.fr.design.DesignerTests.beside;
import static com.fr.design.DesignerTests.click;
import static com.fr.design.DesignerTests.editTemplateWith;
import static com.fr.design.DesignerTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class TimeMainTypeUITest {

    @Test
    public void editorShowsTypeAndStyleAndTheGearDemoKeepsTheEditedGear() throws Exception {
        // One data row is enough, since this chart has no data pane.
        editTemplateWith("Region,Sales\nEast,10\n");
        ChartCollection collection = new ChartCollection();
        collection.addChart((Chart) ChartTests.registry().getChartTypes("TIME_MAIN_TYPE")[0].clone());
        ChartEditPane editor = new ChartEditPane();
        editor.populate(collection);
        // no data pane, no other pane
        assertEquals(2, find(editor, JTabbedPane.class).getTabCount());

        // The graphics pane's first colour button sets the first theme colour.
        find(find(editor, GraphicsPane.class), UIColorButton.class).setColor(Color.RED);
        beside(find(editor, BackgroundPaneWithOpacity.class),
                Toolkit.i18nText("Fine-Design_Chart_Alpha"), JSpinner.class).setValue(40.0);
        editor.update(collection);
        // Held so its identity can be checked after the demo click.
        AbstractECharts gear = ((AbstractMainTypeChart) collection.getSelectedChart()).getSubChart();

        // The only demo is the current one, and clicking it must not rebuild the sub chart.
        click(find(editor, ChartImagePane.class));
        editor.update(collection);
        assertSame(gear, ((AbstractMainTypeChart) collection.getSelectedChart()).getSubChart());
        AbstractECharts read = ((AbstractMainTypeChart) ChartTests.readTemplate(ChartTests.writeXML(collection)).getSelectedChart()).getSubChart();
        assertEquals(Color.RED, read.getEGraphics().getThemeColorFirst());
        // The spinner's 40 is read back as 40 / 100 = 0.4f.
        assertEquals(0.4f, read.getAlpha(), 1e-6);
    }
}
