/*
 * Builds the client configuration for a slider-dashboard meter chart, which the meterWrapper and
 * sliderdashboard scripts render. The constructor seeds a four-stop gradual colour scale and a
 * fixed background. addJSON writes the auto-link settings, the data table, the theme colour, the
 * refresh interval, the fixed type and text colour, and the background, then defers to the
 * superclass. addDataJSON turns the display, value and goal fields into a header-plus-rows dataSet
 * and tracks the smallest and largest accepted value, which MeterGraphic then uses. XML, cloning
 * and equality all carry the MeterGraphic alongside the superclass state.
 */
package com.fr.plugin.chart.meter;

import com.fr.base.background.ColorBackground;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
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
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.plugin.chart.fluid.FluidChart;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

@EnableMetrics
public class MeterChart extends AbstractECharts<MeterDataConfig> {

    /**
     * Constructed with the number of entries in HyperlinkParaFactory.METER_GRAPHIC.
     */
    private MeterGraphic meterGraphic = new MeterGraphic(HyperlinkParaFactory.METER_GRAPHIC.length);

    public MeterGraphic getMeterGraphic() {
        return meterGraphic;
    }

    public void setMeterGraphic(MeterGraphic meterGraphic) {
        this.meterGraphic = meterGraphic;
    }

    public MeterChart() {
        // The four colour stops sit at positions 0, 0.33, 0.66 and 1 of the range, and are placed
        // in the graphic's gradual config.
        GradualIntervalConfig intervalConfig = new GradualIntervalConfig();
        intervalConfig.setDivStage(3.0);
        List<GradualColorDist> gradualColorDists = new ArrayList<>();
        gradualColorDists.add(new GradualColorDist(0f, new Color(0, 209, 238)));
        gradualColorDists.add(new GradualColorDist(0.33f, new Color(89, 255, 90)));
        gradualColorDists.add(new GradualColorDist(0.66f, new Color(252, 255, 0)));
        gradualColorDists.add(new GradualColorDist(1f, new Color(255, 25, 0)));
        intervalConfig.setGradualColorDistList(gradualColorDists);
        getMeterGraphic().getACGradualConfig().setGradualConfig(intervalConfig);
        this.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
    }

    @Override
    protected String getChartID() {
        return SubChartType.METER_LUMOS.getId();
    }

    @Override
    protected String demoImagePath() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_METER");
    }

    @Override
    public void readXML(XMLableReader reader) {
        // The superclass reads first and then the graphic reads from the same reader; writeXML
        // keeps the same order.
        super.readXML(reader);
        getMeterGraphic().readXML(reader);
    }


    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        getMeterGraphic().writeXML(writer);
    }

    @Override
    public MeterChart clone() throws CloneNotSupportedException {
        MeterChart meterChart = (MeterChart) super.clone();
        // The setter accepts null, so the graphic is cloned only when present and the clone
        // otherwise keeps the superclass copy's reference.
        if (this.getMeterGraphic() != null) {
            meterChart.setMeterGraphic(this.getMeterGraphic().clone());
        }
        return meterChart;
    }

    @Override
    public int hashCode() {
        // Graphic settings count here, so two charts that differ only in meter styling hash and
        // compare as different.
        return super.hashCode() + AssistUtils.hashCode(getMeterGraphic());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof MeterChart &&
                AssistUtils.equals(getMeterGraphic(), ((MeterChart) obj).getMeterGraphic());
    }

    @Override
    protected void addJSON(MeterDataConfig data, JSONObject jo, Repository repository, AbstractChart.JSONPara jsonPara) throws JSONException {
        addAutoLinkJSON(jo, repository, jsonPara);
        // A missing data config becomes a fresh MeterDataConfig, whose goal defaults to AUTO, so a
        // chart without data falls into auto-scale mode with an empty table.
        MeterDataConfig dataConfig = data == null ? new MeterDataConfig() : data;
        addDataJSON(dataConfig, jo);
        Color themeColor = getEGraphics().getThemeColorFirst();
        // Writes lowercase hex without alpha; for example, red 255, green 0 and blue 16 give
        // "#ff0010".
        jo.put("themeColor", String.format("#%02x%02x%02x", themeColor.getRed(), themeColor.getGreen(), themeColor.getBlue()));
        jo.put("timeInterval", getAutoLink().getInterval());
        addDefaultSetting(jo);
        BigScreenJSONHelper.addBackgroundJSON(getBackground(), getAlpha(), jo, jsonPara.chartWebPara);
        // Runs last, after the chart-specific keys are already on jo.
        super.addJSON(dataConfig, jo, repository, jsonPara);
    }

    @Override
    @Focus(id = "com.fr.plugin.chart.sliderDashboard.preview", text = "preview sliderDashboard chart", source = Original.PLUGIN)
    protected void recordPreview() {
    }

    private void addDataJSON(MeterDataConfig dataConfig, JSONObject jo) throws JSONException {
        // min starts at Double.MAX_VALUE and max starts at its negative. If no row is accepted,
        // addGraphicJSON therefore receives min greater than max.
        double min = Double.MAX_VALUE, max = -min;
        JSONArray valueArray = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        JSONArray row = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);

        String categoryKey = dataConfig.getDisplay().getFieldName();
        String valueKey = dataConfig.getValue().getFieldName();
        String scale = dataConfig.getGoal().getFieldName();
        // Auto scale applies when the goal field name is the AUTO constant, the localized
        // "automatic" text in any case, or empty.
        boolean autoScale = DataConfigWithIntervalTime.AUTO.equals(scale) || scale.equalsIgnoreCase(Inter.getLocText("Fine-Engine_Chart_Automatic")) || StringUtils.isEmpty(scale);
        // In auto mode, maxScaleValue is sent as the literal "auto" and not as a field name.
        scale = autoScale ? "auto" : scale;

        jo.put("carouselKey", categoryKey);
        jo.put("indicatorValueKey", valueKey);
        jo.put("maxScaleValue", scale);

        // The header row has the category and value keys, plus the goal key only in fixed-scale
        // mode, so every data row has the same 2 or 3 columns.
        row.put(categoryKey);
        row.put(valueKey);
        if (!autoScale) {
            row.put(scale);
        }
        valueArray.put(row);

        List category = dataConfig.getDisplay().getValues();
        List value = dataConfig.getValue().getValues();
        List standard = dataConfig.getGoal().getValues();

        // Rows follow the value list. The category and goal lists are read at the same index i, so
        // in fixed-scale mode the goal list must be at least as long as the value list.
        for (int i = 0, len = value.size(); i < len; i++) {
            row = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);

            // The category goes in before the value check, but a skipped row is never added to
            // valueArray.
            row.put(BigScreenJSONHelper.getStringData(category, i));
            Number valueNumber = GeneralUtils.objectToNumberReturnNull(value.get(i));
            if (null != valueNumber) {
                row.put(valueNumber);
            } else {
                // Rows whose value does not parse as a number are dropped entirely, and they never
                // move min or max.
                continue;
            }
            if (!autoScale) {
                Number scaleNumber = GeneralUtils.objectToNumberReturnNull(standard.get(i));
                // A row whose value/goal pair is rejected is dropped and does not widen min and max.
                if (FluidChart.isInvalidData(valueNumber, scaleNumber)) {
                    continue;
                } else {
                    row.put(scaleNumber);
                }
            }
            // For example, values 5, "x" and 12 in auto mode give min 5 and max 12, and a dataSet
            // of the header plus two rows.
            min = Math.min(valueNumber.doubleValue(), min);
            max = Math.max(valueNumber.doubleValue(), max);
            valueArray.put(row);
        }
        jo.put("dataSet", valueArray);
        meterGraphic.addGraphicJSON(jo, min, max);
    }

    private void addDefaultSetting(JSONObject jo) throws JSONException {
        // The type and text colour are fixed for every meter chart.
        jo.put("type", "sliderDashboard");
        jo.put("textColor", "#ffffff");
    }

    @Override
    protected String[] requiredJS() {
        List<String> jsList = new ArrayList<>();
        // The wrapper script's base name matches the name returned by wrapperName.
        jsList.add("com/fr/plugin/chart/js/meterWrapper.js");
        jsList.add("com/fr/plugin/chart/js/sliderdashboard.min.js");
        return jsList.toArray(new String[jsList.size()]);
    }

    @Override
    protected String[] requiredCSS() {
        return new String[]{
                "com/fr/plugin/chart/css/sliderdashboard.min.css",
        };
    }

    @Override
    protected String wrapperName() {
        return "meterWrapper";
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.METER;
    }
}
