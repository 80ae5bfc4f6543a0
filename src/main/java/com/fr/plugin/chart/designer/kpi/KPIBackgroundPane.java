package com.fr.plugin.chart.designer.kpi;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.backgroundpane.ColorBackgroundQuickPane;
import com.fr.design.mainframe.backgroundpane.NullBackgroundQuickPane;
import com.fr.plugin.chart.designer.style.EBackgroundPane;
import com.fr.plugin.chart.kpi.KPIChart;
import com.fr.van.chart.designer.component.background.VanChartBackgroundPane;

import java.awt.Component;

/**
 * Background of a KPI card. The card draws only a plain colour (or nothing), so the fill offers
 * no other kinds; the opacity sits on top as in EBackgroundPane.
 */
public class KPIBackgroundPane extends EBackgroundPane<KPIChart> {

    @Override
    protected VanChartBackgroundPane createVanChartBackgroundPane() {
        // Only the list of fill kinds and the layout differ from the stock background pane.
        return new VanChartBackgroundPane() {
            @Override
            protected void initList() {
                // Just two fill kinds: none, then plain colour.
                paneList.add(new NullBackgroundQuickPane());
                paneList.add(new ColorBackgroundQuickPane());
            }

            @Override
            protected Component[][] getPaneComponents() {
                // An empty spacer row comes first, then the fill type box, then the pane of the
                // chosen kind under it in the second column.
                return new Component[][]{
                        new Component[]{null, null},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Fill")), typeComboBox},
                        new Component[]{null, centerPane},
                };
            }
        };
    }
}
