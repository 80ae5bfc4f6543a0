/*
 * Hands the designer the column main type's pieces: a one-icon type pane, the data pane, a style
 * pane followed by the arc column other pane, and the localized names, demo image and toolbar
 * icon.
 */
package com.fr.plugin.chart.designer.column;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeUI;
import com.fr.plugin.chart.designer.arccolumn.ArcColumnOtherPane;

/**
 * The designer UI of the column main type: the arc column chart's type, data, style and other
 * panes.
 */
public class ColumnMainTypeUI extends AbstractMainTypeUI {
    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new ColumnMainTypePane();
    }

    @Override
    public ChartDataPane getChartDataPane(AttributeChangeListener listener) {
        return new ColumnMainTypeDataPane(listener);
    }

    @Override
    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener) {
        // Each call builds new panes; the style pane gets the listener, while the other pane is
        // built without it.
        return new AbstractChartAttrPane[]{
                new ColumnMainTypeStylePane(listener),
                new ArcColumnOtherPane()
        };
    }

    @Override
    public String getName() {
        return InterProviderFactory.getProvider().getLocText("FR-Plugin_Design_Column");
    }

    @Override
    public String[] getSubName() {
        // There is one sub name, which lines up at index 0 with the single type icon in
        // ColumnMainTypePane and the single demo image path below.
        return new String[]{InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Arc_Column")};
    }

    @Override
    public String[] getDemoImagePath() {
        // The image path is not a literal here; it is looked up as localized text under this key.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_ArcColumn")
        };
    }

    @Override
    public String getIconPath() {
        return "com/fr/plugin/chart/designer/image/icon/toolbarArcColumn.png";
    }
}
