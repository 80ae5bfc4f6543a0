/*
 * Builds the JSON for a time gear chart drawn as a digital clock. The constructor sets a dark
 * background. addJSON sets the type, adds the background and the time format and theme color from
 * the graphics settings, then calls the parent. The remaining overrides give the chart type id,
 * the demo image, one stylesheet and two scripts for the front end, the wrapper name, and an empty
 * hyperlink parameter list.
 */
package com.fr.plugin.chart.time;

import com.fr.base.background.ColorBackground;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.attr.EGraphics;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.web.Repository;

import java.awt.Color;

@EnableMetrics
public class TimeGearChart extends AbstractECharts<AbstractDataConfig> {
    public static final String DEMO_PATH = "com/fr/plugin/chart/designer/image/demo/timeGear.png";

    protected String getChartID() {
        return SubChartType.TIME_CHART_GEAR.getId();
    }

    public TimeGearChart() {
        setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
    }

    protected String demoImagePath() {
        return DEMO_PATH;
    }

    @Override
    protected void addJSON(AbstractDataConfig dataConfig, JSONObject cd, Repository repository, AbstractChart.JSONPara para) throws JSONException {
        // The type is fixed to digitalClock. The data config is not read here and is only passed
        // on to the parent.
        cd.put("type", "digitalClock");
        BigScreenJSONHelper.addBackgroundJSON(getBackground(), getAlpha(), cd, para.chartWebPara);
        addGraphicsJSON(cd,getEGraphics());
        super.addJSON(dataConfig, cd, repository, para);
    }

    @Focus(id = "com.fr.plugin.chart.timeGear.preview", text = "preview timeGear chart", source = Original.PLUGIN)
    protected void recordPreview() {
        //do nothing
    }

    protected String[] requiredCSS() {
        return new String[]{"/com/fr/plugin/chart/css/vantimegear.css"};
    }

    @Override
    protected String[] requiredJS() {
        return new String[]{
                "/com/fr/plugin/chart/js/vantimegear.js",
                "/com/fr/plugin/chart/js/timegearWrapper.js"
        };
    }

    @Override
    protected String wrapperName() {
        return "timegearWrapper";
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        // No hyperlink parameters are offered for this chart.
        return new HyperLinkPara[0];
    }

    /**
     * Writes the time unit's string type as formatter and the first theme color as themeColor. The
     * second theme color is not sent.
     */
    private void addGraphicsJSON(JSONObject cd,EGraphics eGraphics) throws JSONException {
        cd.put("formatter", eGraphics.getTimeUnit().getStringType())
          .put("themeColor", ToJSONUtils.getStringColor(eGraphics.getThemeColorFirst()));

    }
}
