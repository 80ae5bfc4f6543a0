/*
 * Supplies the fixed three sub-chart types offered under the KPI main type, each wrapped in a
 * KPIMainTypeChart; the array is built once at class load, and getChartTypes returns that same
 * array every call.
 */
package com.fr.plugin.chart.kpi;

import com.fr.general.FRFont;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.AbstractMainTypeChartProvider;
import com.fr.plugin.chart.particlecounter.ParticleCounterChart;

import java.awt.Color;

public class KPIMainType extends AbstractMainTypeChartProvider {

    private static final AbstractMainTypeChart[] KPI_MAIN_TYPE_CHART = {
            new KPIMainTypeChart(createKPI1()) ,
            new KPIMainTypeChart(new KPIElectronChart()),
            new KPIMainTypeChart(new ParticleCounterChart())};

    private static KPIChart createKPI1() {
        KPIChart chart = new KPIChart() ;
        // Only the first entry gets this preset plain 9-point name font; the other two keep their
        // own defaults.
        chart.getKPIGraphic().getNameFont().setTextStyle(FRFont.getInstance("Microsoft YaHei" , FRFont.PLAIN, 9.0F , new Color(0x161538))) ;
        return chart ;
    }

    public AbstractMainTypeChart[] getChartTypes() {
        return KPI_MAIN_TYPE_CHART;
    }
}
