/*
 * Builds the JSON configuration for a particle counter chart. The constructor sets two default
 * theme colors and a dark background. addJSON fills the chart data object from a
 * ParticleCounterDataConfig and the graphics settings, then hands it to the parent class. The
 * other overrides give the chart type id, the demo image, the two script resources and wrapper
 * name the front end loads, and the hyperlink parameters.
 */
package com.fr.plugin.chart.particlecounter;

import com.fr.base.background.ColorBackground;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.attr.EGraphics;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.util.List;

@EnableMetrics
public class ParticleCounterChart extends AbstractECharts<ParticleCounterDataConfig> {

    public static final String DEMO_PATH = "com/fr/plugin/chart/designer/image/demo/particleCounter.png";

    public ParticleCounterChart() {
        setEGraphics(new EGraphics(new Color(0, 252, 252), new Color(185, 0, 255)));
        setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
    }

    protected String getChartID() {
        return SubChartType.PARTICLE_COUNTER_CHART.getId();
    }

    protected String demoImagePath() {
        return DEMO_PATH;
    }

    @Override
    protected String[] requiredJS() {
        return new String[]{
                "/com/fr/plugin/chart/js/particlecounter.min.js",
                "/com/fr/plugin/chart/js/particlecounterWrapper.js"
        };
    }

    @Override
    protected String wrapperName() {
        return "particlecounterWrapper";
    }

    @Override
    protected void addJSON(ParticleCounterDataConfig dataConfig, JSONObject cd, Repository repository, AbstractChart.JSONPara para) throws JSONException {
        // A null config is replaced by an empty one, so the count lookup below always has a field
        // to read and the title comes out as its empty default.
        dataConfig = (dataConfig != null) ? dataConfig : new ParticleCounterDataConfig();
        // fit stays true only when both the title font and the value font are automatic. A custom
        // font on either one writes its CSS style and turns fit off.
        boolean fit = true;
        List values = dataConfig.getCount().getValues();
        // Only the last value of the count field is shown. With values [3, 8, 12] the content is
        // 12, and an empty list sends an empty string instead.
        Object v = values.isEmpty() ? "" : values.get(values.size() - 1);
        EGraphics eGraphics = getEGraphics();

        if (!eGraphics.getTitleFont().isAuto()) {
            cd.put("titleStyle", ExtendedHelper.getCSSFontJSONWithPX(eGraphics.getTitleFont().getTextStyle(), null));
            fit = false;
        }

        if (!eGraphics.getValueFont().isAuto()) {
            cd.put("contentStyle", ExtendedHelper.getCSSFontJSONWithPX(eGraphics.getValueFont().getTextStyle(), null));
            fit = false;
        }

        // Both theme colors are sent as strings, first then second.
        String[] colors = new String[]{ToJSONUtils.getStringColor(eGraphics.getThemeColorFirst()), ToJSONUtils.getStringColor(eGraphics.getThemeColorSecond())};
        cd.put("title", dataConfig.getTitle())
                .put("content", v)
                .put("colors", colors)
                .put("refreshTime", getAutoLink().getInterval() * 1000d)
                .put("fit", fit);

        BigScreenJSONHelper.addBackgroundJSON(getBackground(), getAlpha(), cd, para.chartWebPara);
        addAutoLinkJSON(cd, repository, para);
        super.addJSON(dataConfig, cd, repository, para);
    }


    /**
     * The body is empty; the annotation carries the preview record id and text.
     */
    @Focus(id = "com.fr.plugin.chart.particleCounter.preview", text = "preview particleCounter chart", source = Original.PLUGIN)
    protected void recordPreview() {
        //do nothing
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.PARTICLE_COUNTER;
    }
}
