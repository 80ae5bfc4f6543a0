package com.fr.plugin.chart.designer;

import com.fr.chart.chartattr.Chart;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.DesignerTests;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.mainframe.chart.gui.type.ChartImagePane;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.type.SubChartType;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class AbstractMainTypePaneTest {

    /**
     * Each registered sub type has, at its index, its demo, its name and its demo image, and a
     * chart of it shows that demo alone pressed; a sub type the pane does not list shows the first.
     */
    @Test
    public void registeredSubTypesDemosAndNamesShareOneOrder() throws Exception {
        for (String id : new String[]{"METER_MAIN_TYPE", "MAP_MAIN_TYPE", "TIME_MAIN_TYPE"}) {
            Chart[] types = ChartTests.registry().getChartTypes(id);
            ChartTypeUIProvider ui = ChartTypeInterfaceManager.getInstance().getChartTypeUIProvider(id);
            AbstractMainTypePane pane = (AbstractMainTypePane) ui.getPlotTypePane();
            pane.setPlotID(id);
            List<ChartImagePane> demos = DesignerTests.all(pane, ChartImagePane.class);
            // The registry, the pane's demo panes and the UI's demo image paths must all have the
            // same count.
            assertEquals(id, types.length, demos.size());
            assertEquals(id, types.length, ui.getDemoImagePath().length);
            for (int i = 0; i < types.length; i++) {
                // A clone is populated so that the registered chart is left unchanged.
                pane.populateBean((Chart) types[i].clone());
                for (int j = 0; j < demos.size(); j++) {
                    // Exactly one demo is pressed, the one at the sub type's own index.
                    assertEquals(id + " " + i + " " + j, i == j, demos.get(j).isPressing);
                }
                assertEquals(ui.getSubName()[i], demos.get(i).getToolTipText());
            }
            // The map pane is left out of this check; the others do not list CATALOG_GEAR and map
            // it to index 0.
            if (!"MAP_MAIN_TYPE".equals(id)) {
                assertEquals(0, pane.getTypeIndex(SubChartType.CATALOG_GEAR));
            }
        }
    }
}
