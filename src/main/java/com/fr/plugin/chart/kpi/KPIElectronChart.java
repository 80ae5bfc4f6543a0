/*
 * Electron-style variant of the KPI card. It keeps all of KPIChart's JSON, XML and clone handling,
 * but reports type "kpi2" and has its own chart id, demo image and preview record.
 */
package com.fr.plugin.chart.kpi;

import com.fr.extended.chart.AbstractChart;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.web.Repository;

@EnableMetrics
public class KPIElectronChart extends KPIChart {
    protected String getType() {
        return "kpi2";
    }

    @Focus(id = "com.fr.plugin.chart.kpi2.preview", text = "preview electron kpi chart", source = Original.PLUGIN)
    protected void recordPreview(){

    }
    /**
     * Left empty, so even with an automatic name font this chart puts no nameFontColor into its
     * JSON.
     */
    protected void addNameColor(JSONObject json, Repository repository, AbstractChart.JSONPara para) throws JSONException {

    }


    protected String getChartID() {
        return SubChartType.KPI_CARD_ELECTRON.getId();
    }

    @Override
    protected String demoImagePath() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_KPI2");
    }

}
