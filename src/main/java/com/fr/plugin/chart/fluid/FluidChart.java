/*
 * Builds the water-flow (fluid) chart: the constructor sets a centered title, three default colour
 * bands, tooltip items and a dark background, and addJSON turns the chart into the plot JSON the
 * waterflow scripts render. Data rows come from FluidDataConfig and are filtered in addDataJSON
 * into paired value and goal arrays. Then the title, label, FluidGraphic, background and auto-link
 * settings each write their own keys before the superclass adds its part. The FluidGraphic is
 * saved, read, cloned, compared and formula-processed alongside the superclass state, so it stays
 * in step with the rest of the chart.
 */
package com.fr.plugin.chart.fluid;

import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.base.AreaColor;
import com.fr.chart.chartglyph.MapHotAreaColor;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.FRFont;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.BigScreenDefaultConfigHelper;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.ETitle;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.plugin.chart.type.Align;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EnableMetrics
public class FluidChart extends AbstractECharts<FluidDataConfig> {
    public static final String DEMO_PATH = "com/fr/plugin/chart/designer/image/demo/fluid.png";

    /**
     * Holds the gauge's colour bands and animation flag; the constructor fills in its piecewise
     * config, which FluidGraphic needs before it can write XML, clone or emit JSON.
     */
    private FluidGraphic fluidGraphic = new FluidGraphic();

    public FluidGraphic getFluidGraphic() {
        return fluidGraphic;
    }

    public void setFluidGraphic(FluidGraphic fluidGraphic) {
        this.fluidGraphic = fluidGraphic;
    }

    public FluidChart() {
        this.setETitle(new ETitle(Inter.getLocText("FR-Plugin_Server_Chart_Title")));
        getETitle().setAlign(Align.CENTER);
        getETitle().setTextStyle(FRFont.getInstance("Microsoft YaHei", Font.PLAIN, 16f, Color.WHITE));
        // Three bands run from 1 down to 0 in thirds, listed top band first; FluidGraphic.addJSON
        // relies on this order when it walks the list backwards.
        MapHotAreaColor piecewiseConfig = new MapHotAreaColor(3);
        piecewiseConfig.addAreaColor(new AreaColor(1, 0.67, new Color(0, 154, 226)));
        piecewiseConfig.addAreaColor(new AreaColor(0.67, 0.33, new Color(0, 252, 252)));
        piecewiseConfig.addAreaColor(new AreaColor(0.33, 0, new Color(248, 220, 134)));
        // Use type 1 is the value FluidGraphic.addJSON checks before emitting the section and
        // colour arrays, so this turns band output on.
        piecewiseConfig.setUseType(1);
        fluidGraphic.setPiecewiseConfig(piecewiseConfig);
        // Only the item keyed 2 gets the "#00%" pattern; the helper gets this map along with an
        // item count equal to the length of METER_GRAPHIC.
        Map<Integer, String> suffixMap = new HashMap<Integer, String>();
        suffixMap.put(2, "#00%");
        List eTooltipItemList = BigScreenDefaultConfigHelper.getETooltipItemList(HyperlinkParaFactory.METER_GRAPHIC.length, suffixMap);
        this.getLabel().setItemList(eTooltipItemList);
        this.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
    }

    @Override
    protected String getChartID() {
        return SubChartType.WATER_FLOW.getId();
    }

    @Override
    protected String demoImagePath() {
        return DEMO_PATH;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only child nodes are handled: a FluidGraphic tag is read into a fresh FluidGraphic, and
        // any other child goes to the superclass.
        if (reader.isChildNode()) {
            if (reader.getTagName().equals(FluidGraphic.XML)) {
                setFluidGraphic((FluidGraphic) reader.readXMLObject(new FluidGraphic()));
            } else {
                super.readXML(reader);
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // The graphic is written after the superclass content; on reading it is picked out by its
        // tag name, not its position.
        getFluidGraphic().writeXML(writer);
    }

    @Override
    public FluidChart clone() throws CloneNotSupportedException {
        FluidChart fluidChart = (FluidChart) super.clone();
        if (this.getFluidGraphic() != null) {
            // The graphic is cloned as well, so the copy does not share colour bands or the
            // animation flag with the original.
            fluidChart.setFluidGraphic(this.getFluidGraphic().clone());
        }
        return fluidChart;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj)
                && obj instanceof FluidChart
                && AssistUtils.equals(this.getFluidGraphic(), ((FluidChart) obj).getFluidGraphic());
    }

    @Override
    public int hashCode() {
        return super.hashCode()
                + AssistUtils.hashCode(getFluidGraphic());
    }

    @Override
    protected void addJSON(FluidDataConfig data, JSONObject plotJSO, Repository repository, AbstractChart.JSONPara para) throws JSONException {
        // A null config is swapped for an empty FluidDataConfig, whose goal field starts as AUTO,
        // so addDataJSON still runs and emits value output only.
        data = data == null ? new FluidDataConfig() : data;
        //增加dataSheet属性
        addDataJSON(data, plotJSO);
        getETitle().addArcColumnTitleJSON(plotJSO, repository, para.chartWebPara);
        getLabel().addJSON(plotJSO, repository, HyperlinkParaFactory.METER_GRAPHIC);
        getFluidGraphic().addJSON(plotJSO);
        BigScreenJSONHelper.addBackgroundJSON(this.getBackground(), getAlpha(), plotJSO, para.chartWebPara);
        addAutoLinkJSON(plotJSO, repository, para);
        // The superclass is called last, after every fluid-specific key has been put on plotJSO.
        super.addJSON(data, plotJSO, repository, para);
    }

    @Override
    @Focus(id = "com.fr.plugin.chart.fluidChart.preview", text = "preview fluid chart", source = Original.PLUGIN)
    protected void recordPreview() {

    }

    /**
     * Writes the "dataSheet" object: "index" holds the numeric values, "goal" holds the matching
     * goal numbers when a goal field is chosen, and "timeWait" holds the auto-link interval. For
     * example, with values ["10","x","30"] and goals ["100","200",null], row 0 is kept, row 1 is
     * dropped because "x" is not a number, and row 2 is dropped because its goal is null, giving
     * index [10] and goal [100].
     */
    private void addDataJSON(FluidDataConfig data, JSONObject plotJSO) throws JSONException {
        JSONObject dataJSO = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        String goalFieldName = data.getGoal().getFieldName();
        // A goal counts as absent when its field name is the AUTO marker, matches the localized
        // "automatic" text ignoring case, or is empty.
        boolean noGoal = DataConfigWithIntervalTime.AUTO.equals(goalFieldName) ||
                goalFieldName.equalsIgnoreCase(Inter.getLocText("Fine-Engine_Chart_Automatic")) ||
                StringUtils.isEmpty(goalFieldName);
        List values = data.getValue().getValues();
        List goalValues = data.getGoal().getValues();
        JSONArray values_JA = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        JSONArray goalJA = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        int valueCount = values.size();
        for (int i = 0; i < valueCount; i++) {
            Object valueObj = values.get(i);
            Number value = GeneralUtils.objectToNumberReturnNull(valueObj);
            if (value == null) {
                //跳过异常数据
                continue;
            }
            //选择自动时没有对应的目标值，所以只需要值序列有数值就好。
            if (noGoal) {
                values_JA.put(Utils.convertNumberStringToString(value));
                continue;
            }
            //已经选择了目标值的情况下就要判定目标值的数据是否有效
            Object goalObj = goalValues.get(i);
            Number goalNumber = GeneralUtils.objectToNumberReturnNull(goalObj);
            //目标值无效也认为是脏数据
            if (isInvalidData(value, goalNumber)) {
                continue;
            }
            goalJA.put(Utils.convertNumberStringToString(goalNumber));
            // Both arrays are appended together only after both numbers pass, which keeps index
            // and goal the same length and aligned row by row.
            values_JA.put(Utils.convertNumberStringToString(value));
        }
        dataJSO.put("index", values_JA);
        // In auto mode the "goal" key is left out entirely rather than sent as an empty array.
        if (!noGoal) {
            dataJSO.put("goal", goalJA);
        }
        dataJSO.put("timeWait", getAutoLink().getInterval());
        plotJSO.put("dataSheet", dataJSO);
    }

    @Override
    protected String[] requiredCSS() {
        return new String[]{
                "com/fr/plugin/chart/css/waterflow.css"
        };
    }

    @Override
    protected String[] requiredJS() {
        return new String[]{
                "/com/fr/plugin/chart/js/waterflow.min.js",
                "/com/fr/plugin/chart/js/waterflowWrapper.js"
        };
    }

    @Override
    protected String wrapperName() {
        return "waterflowWrapper";
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.FLUID;
    }

    @Override
    public void dealFormula(FormulaProcessor fp) {
        super.dealFormula(fp);
        // The colour band bounds are also passed through the formula processor, next to the
        // formulas the superclass handles.
        fluidGraphic.getPiecewiseConfig().dealFormula(fp);
    }

    /**
     * True when either number is null, which marks a value/goal pair as dirty data to skip.
     */
    public static boolean isInvalidData(Number value, Number goalNumber) {
        return value == null || goalNumber == null;
    }
}
