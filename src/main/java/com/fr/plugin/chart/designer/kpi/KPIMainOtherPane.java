/*
 * Other-settings pane for KPI charts that turns into a refresh-only pane for the particle counter
 * subtype. For that subtype, the hyperlink title, add-item text and interval label use refresh
 * wording, and the layout keeps only the time-and-link pane. Every other subtype gets the
 * superclass behaviour.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.other.AutoLinkOtherPane;
import com.fr.plugin.chart.type.SubChartType;

import java.awt.Component;

public class KPIMainOtherPane extends AutoLinkOtherPane {
    @Override
    protected boolean needRelayout() {
        // Always asks for a relayout, so switching subtypes can rebuild the content from
        // mainComps.
        return true;
    }

    @Override
    protected String hyperlinkPaneTitle() {
        return getSubChartType() == SubChartType.PARTICLE_COUNTER_CHART ? Toolkit.i18nText("Fine-Design_Chart_Use_Refresh") : super.hyperlinkPaneTitle();
    }

    @Override
    protected String hyperlinkAddItemText() {
        return getSubChartType() == SubChartType.PARTICLE_COUNTER_CHART ? Toolkit.i18nText("FR-Plugin_Design_Refresh_Link") : super.hyperlinkAddItemText();
    }

    @Override
    protected String intervalTimeLabelText() {
        return getSubChartType() == SubChartType.PARTICLE_COUNTER_CHART ? Toolkit.i18nText("FR-Plugin_Design_Refresh_Interval") : super.intervalTimeLabelText();
    }

    @Override
    protected Component[][] mainComps() {
        // For a particle counter this is a single row holding only the time and link pane.
        return getSubChartType() == SubChartType.PARTICLE_COUNTER_CHART ? new Component[][]{
                {createTimeAndLinkPane(), null},
        } : super.mainComps();
    }
}
