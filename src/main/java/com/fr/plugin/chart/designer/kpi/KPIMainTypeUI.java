/*
 * Registers the KPI chart family in the designer. It supplies the type pane and the data pane, and
 * returns the style and other attribute panes in that order. It also gives the localized names,
 * demo images and toolbar icon. getSubName and getDemoImagePath follow the index order of
 * KPIMainTypePane: shine card, electron card, particle counter.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeUI;

public class KPIMainTypeUI extends AbstractMainTypeUI {
    @Override
    public AbstractChartTypePane getPlotTypePane() {
        return new KPIMainTypePane();
    }

    @Override
    public ChartDataPane getChartDataPane(AttributeChangeListener changeListener) {
        return new KPIMainTypeDataPane(changeListener);
    }

    @Override
    public AbstractChartAttrPane[] getAttrPaneArray(AttributeChangeListener listener) {
        return new AbstractChartAttrPane[]{
                new KPIMainTypeStylePane(listener),
                new KPIMainOtherPane()
        };
    }

    @Override
    public String getName() {
        return InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_KPI_Main_Type");
    }

    @Override
    public String[] getSubName() {
        // Entry i must name the icon at index i in KPIMainTypePane.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_KPI_Card1"),
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_KPI_Card2"),
                InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Particle_Counter"),
        };
    }


    @Override
    public String[] getDemoImagePath() {
        // The two KPI card images are resolved through localized text lookups, while the particle
        // counter image is a fixed classpath resource.
        return new String[]{
                InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_KPI1"),
                InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_KPI2"),
                "com/fr/plugin/chart/designer/image/demo/particleCounter.png",
        };
    }

    @Override
    public String getIconPath() {
        return "com/fr/plugin/chart/designer/image/icon/toolbarKPI1.png";
    }
}
