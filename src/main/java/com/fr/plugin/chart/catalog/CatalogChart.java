/*
 * Builds the catalog gear chart. The constructor sets a dark background and a 3.0 auto-link
 * interval. At render time addJSON turns a CatalogDataConfig into the JSON options that the
 * browser script reads. Node rows come from addNodeJSON, which pairs each non-empty name with the
 * content at the same index. requiredJS lists the two scripts, and wrapperName gives the
 * catalogWrapper entry name that matches the first of them.
 */
package com.fr.plugin.chart.catalog;

import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.util.List;

/**
 * Catalog gear chart
 */
@EnableMetrics
public class CatalogChart extends AbstractECharts<CatalogDataConfig> {

    @Override
    protected String getChartID() {
        return SubChartType.CATALOG_GEAR.getId();
    }

    @Override
    protected String demoImagePath() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_CatalogGear");
    }

    /**
     * Defaults are a background of RGB (22, 21, 56) and an auto-link interval of 3.0, which
     * addJSON later scales into duration.
     */
    public CatalogChart(){
        super();

        this.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
        this.getAutoLink().setInterval(3.0);
    }

    @Override
    protected void addJSON(CatalogDataConfig confs, JSONObject js, Repository repository, AbstractChart.JSONPara jsonPara) throws JSONException {
        // A null config falls back to a fresh default, so the getters below can still be read.
        if (confs == null) {
            confs = new CatalogDataConfig();
        }
        js.put("title", confs.getThemeName());
        js.put("nodes", addNodeJSON(confs));
        // The interval is multiplied by 1000, so the default 3.0 becomes 3000.0.
        js.put("duration", this.getAutoLink().getInterval() * 1000);

        js.put("theme", ToJSONUtils.getStringColor(this.getEGraphics().getThemeColorFirst()));
        BigScreenJSONHelper.addBackgroundJSON(this.getBackground(), this.getAlpha(), js, jsonPara.chartWebPara);
        this.addAutoLinkJSON(js, repository, jsonPara);
        // The parent's addJSON runs after the chart-specific keys have been put.
        super.addJSON(confs, js, repository, jsonPara);
    }

    @Override
    @Focus(id = "com.fr.plugin.chart.catalog.preview", text = "preview catalog chart", source = Original.PLUGIN)
    protected void recordPreview() {
        // The body does nothing; the method only carries the Focus annotation.
        return ;
    }

    /**
     * Walks the name column and emits one {name, value} object for each row whose name text is
     * non-empty. For example, names ["A", "", "C"] give two nodes, for rows 0 and 2. The loop
     * bound is the name count, and content is read with the same index i. Skipped rows therefore
     * leave later names paired with their own content.
     */
    private JSONArray addNodeJSON(CatalogDataConfig confs) throws JSONException {
        JSONArray jo = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        int columnSize = confs.getNodeName().getValues().size();
        List name = confs.getNodeName().getValues();
        List content = confs.getNodeContent().getValues();
        for (int i = 0; i < columnSize; i++) {
            String s = Utils.objectToString(name.get(i));
            if(StringUtils.isNotEmpty(s)) {
                JSONObject tempJo = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
                tempJo.put("name", s).put("value", BigScreenJSONHelper.getStringData(content, i));
                jo.put(tempJo);
            }
        }
        return jo;
    }

    @Override
    protected String[] requiredJS() {
        return new String[]{"com/fr/plugin/chart/js/catalogWrapper.js", "com/fr/plugin/chart/js/van-geer.js"};
    }

    @Override
    protected String wrapperName() {
        return "catalogWrapper";
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.CATALOG;
    }
}
