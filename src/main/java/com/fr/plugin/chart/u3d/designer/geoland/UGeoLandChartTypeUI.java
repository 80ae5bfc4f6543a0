/*
 * Registers the geo-land chart type with the designer. It supplies the type pane, the name, the
 * sub-name, the icon and the demo image, and declares API level 3. The data pane and both
 * data-source panes return null, the attribute pane array is empty and the default pane is turned
 * off. Editing is left to the type pane and the scene editor it opens.
 */
package com.fr.plugin.chart.u3d.designer.geoland;

import com.fr.chart.chartattr.Plot;
import com.fr.design.chart.fun.impl.AbstractIndependentChartUIWithAPILevel;
import com.fr.design.chartx.impl.AbstractOtherPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.stable.fun.mark.API;

@API(level = 3)
public class UGeoLandChartTypeUI extends AbstractIndependentChartUIWithAPILevel {

    public UGeoLandChartTypeUI() {
        // Every construction calls ChartPreviewPaneManager.destroy() before any type pane is
        // created from this UI.
        ChartPreviewPaneManager.destroy();
    }

    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new UGeoLandChartTypePane();
    }

    @Override
    public ChartDataPane getChartDataPane(AttributeChangeListener listener) {
        // Null here, along with the two data-source panes below, means this type offers no data
        // pane of its own.
        return null;
    }

    @Override
    public AbstractTableDataContentPane getTableDataSourcePane(Plot plot, ChartDataPane parent) {
        return null;
    }

    @Override
    public AbstractReportDataContentPane getReportDataSourcePane(Plot plot, ChartDataPane parent) {
        return null;
    }

    @Override
    public boolean isUseDefaultPane() {
        return false;
    }

    @Override
    public AbstractOtherPane[] getAttrPaneArray(AttributeChangeListener listener) {
        // Empty rather than null, so callers that loop over the array find no attribute panes.
        return new AbstractOtherPane[0];
    }

    @Override
    public String getIconPath() {
        return "com/fr/plugin/chart/designer/image/icon/toolbarUGeoLand.png";
    }

    @Override
    public String getName() {
        return Toolkit.i18nText("Fine-Plugin_Scene_Type");
    }

    @Override
    public String[] getSubName() {
        // One sub-type name, matched by exactly one demo image path in getDemoImagePath.
        return new String[]{Toolkit.i18nText("Fine-Plugin_Geo_Land")};
    }

    @Override
    public String[] getDemoImagePath() {
        return new String[]{"com/fr/plugin/chart/designer/image/demo/ugeoland.png"};
    }

    @Override
    public boolean needChartChangePane() {
        return false;
    }

    @Override
    public int currentAPILevel() {
        // Returns the same level as the @API annotation on the class; the two must agree.
        return 3;
    }
}
