/*
 * Registers the map main type with the chart designer. It supplies the type-picker pane, the data
 * pane and the attribute panes: the style pane plus an auto-link pane with its own interval
 * spinner. It also provides the localized type and subtype names, demo image paths and the toolbar
 * icon.
 */
package com.fr.plugin.chart.designer.map;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeUI;
import com.fr.plugin.chart.designer.comps.UIIntervalSpinner;
import com.fr.plugin.chart.designer.other.AutoLinkOtherPane;

/**
 * 地图类型 - 主类
 */
public class MapMainTypeUI extends AbstractMainTypeUI {

    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new MapMainTypePane();
    }

    @Override
    public ChartDataPane getChartDataPane(AttributeChangeListener changeListener) {
        return new MapMainTypeDataPane(changeListener);
    }

    @Override
    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener changeListener) {
        // The style pane comes first and the auto-link pane second.
        return new AbstractChartAttrPane[]{
                new MapMainTypeStylePane(changeListener),
                new AutoLinkOtherPane() {
                    @Override
                    protected UISpinner createIntervalTime() {
                        // The auto-link interval spinner is replaced with a UIIntervalSpinner
                        // built from 6.0, Double.MAX_VALUE, 1 and 8.0.
                        return new UIIntervalSpinner(6.0, Double.MAX_VALUE, 1, 8.0);
                    }
                }
        };
    }

    @Override
    public String getName() {
        return InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Map_Main_Type");
    }

    @Override
    public String[] getSubName() {
        // Subtype names follow the same order as the icons in MapMainTypePane: slideshow map, then
        // combined 3D map.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Slide_Show_Map"),
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_COMBINED_3D_MAP")
        };
    }

    @Override
    public String[] getDemoImagePath() {
        // Demo image paths come from localized text keys, so each locale can point to its own
        // image. The order matches getSubName.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_SlideShowMap"),
                InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_GroupMap")
        };
    }

    @Override
    public String getIconPath() {
        // One slideshow-map icon represents the whole map type in the toolbar.
        return "com/fr/plugin/chart/designer/image/icon/toolbarSlideShowMap.png";
    }
}
