/*
 * Registers the time gear chart type with the designer by handing out the TimeMainTypePane type
 * pane, one style attribute pane bound to the caller's change listener, localized type and
 * sub-type names, and image paths for the demo and toolbar.
 */
package com.fr.plugin.chart.designer.time;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeUI;

public class TimeMainTypeUI extends AbstractMainTypeUI{
    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new TimeMainTypePane();
    }

    @Override
    public ChartDataPane getChartDataPane(AttributeChangeListener attributeChangeListener) {
        return null;
    }

    @Override
    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener attributeChangeListener) {
        // The single style pane gets the same listener the designer passes in, so attribute edits
        // made there are reported through it.
        return new AbstractChartAttrPane[]{
                new TimeMainTypeStylePane(attributeChangeListener)
        };
    }

    @Override
    public String getName() {
        // The name is looked up from the locale provider on each call rather than cached, so it
        // follows the provider's current locale.
        return InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Time_Main_Type");
    }

    @Override
    public String[] getSubName() {
        return new String[]{InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Time_Gear")};
    }

    @Override
    public String[] getDemoImagePath() {
        // One demo image, matching the single sub-name returned by getSubName.
        return new String[]{
                "com/fr/plugin/chart/designer/image/demo/timeGear.png"
        };
    }

    @Override
    public String getIconPath() {
        return "com/fr/plugin/chart/designer/image/icon/toolbarTimeGear.png";
    }
}
