/*
 * Registers the meter main type in the chart designer. It hands out the type pane, the data pane
 * and two attribute panes, and gives the localized main name, sub names, demo images and toolbar
 * icon. The two sub types, meter and water ball, appear in the same order in getSubName,
 * getDemoImagePath and the icon list of MeterMainTypePane, which maps them to indices 0 and 1.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeUI;
import com.fr.plugin.chart.designer.comps.UIIntervalSpinner;
import com.fr.plugin.chart.designer.other.AutoLinkOtherPane;

public class MeterMainTypeUI extends AbstractMainTypeUI {

    public AbstractChartTypePane getPlotTypePane() {
        return new MeterMainTypePane();
    }

    public ChartDataPane getChartDataPane(AttributeChangeListener listener) {
        return new MeterMainTypeDataPane(listener);
    }

    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener) {
        // Style attributes come first, then the other-settings pane with a customized interval
        // spinner.
        return new AbstractChartAttrPane[] {
                new MeterMainTypeStylePane(listener),
                new AutoLinkOtherPane() {
                    @Override
                    protected UISpinner createIntervalTime() {
                        // Replaces the default spinner from AutoLinkOtherPane with one created
                        // from the arguments 4, Double.MAX_VALUE, 1 and 6.
                        return new UIIntervalSpinner(4, Double.MAX_VALUE,
                                1, 6);
                    }
                }
        };
    }

    @Override
    public String getName() {
            return InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Meter_Main_Type");
        }

    @Override
    public String[] getSubName() {
        // Order must match the sub type indices: meter first, water ball second.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Meter_Lumos"),
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_WaterBall")
        };
    }

    @Override
    public String[] getDemoImagePath() {
        // The meter demo path is read through a localization key, while the fluid demo uses a
        // fixed resource path.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_METER"),
                "com/fr/plugin/chart/designer/image/demo/fluid.png"
        };
    }

    @Override
    public String getIconPath() {
        return "com/fr/plugin/chart/designer/image/icon/toolbarMeter.png";
    }
}
