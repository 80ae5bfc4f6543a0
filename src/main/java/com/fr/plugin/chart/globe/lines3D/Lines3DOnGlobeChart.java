/*
 * Draws 3D lines on a globe, one line per data row, from a start longitude and latitude to an end
 * longitude and latitude, with a name and a value. addJSON turns the config columns into line
 * items through datas, which also sets the legend's min and max from the accepted values. It hands
 * the items to the Lines3DSeries and then calls the parent, which adds the visual map and tooltip
 * sections. Tooltip defaults cover the from and to coordinates and the name, instead of the
 * parent's single longitude and latitude. XML, clone and equals extend the parent's handling to
 * the Lines3DSeries.
 */
package com.fr.plugin.chart.globe.lines3D;

import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.Lines3DSeries;
import com.fr.plugin.chart.globe.AbstractGlobeECharts;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

/**
 * 3D线图
 */
@EnableMetrics
public class Lines3DOnGlobeChart extends AbstractGlobeECharts<Lines3DOnGlobeDataConfig> {
    public static final String DEMO_PATH = "com/fr/plugin/chart/designer/image/demo/lines3DGlobe.png";
    private Lines3DSeries series;

    /**
     * The series is assigned after the parent constructor has already called
     * setDefaultTooltipItemEnabled. That override touches only the tooltip, so it does not depend
     * on the series.
     */
    public Lines3DOnGlobeChart() {
        series = new Lines3DSeries();
    }

    public Lines3DSeries getSeries() {
        return series;
    }

    public void setSeries(Lines3DSeries series) {
        this.series = series;
    }

    @Override
    protected void setDefaultTooltipItemEnabled() {
        setItemEnabled(HyperlinkParaFactory.FROM_LONGITUDE);
        setItemEnabled(HyperlinkParaFactory.FROM_LATITUDE);
        setItemEnabled(HyperlinkParaFactory.TO_LONGITUDE);
        setItemEnabled(HyperlinkParaFactory.TO_LATITUDE);
        setItemEnabled(HyperlinkParaFactory.NAME);
    }

    @Override
    protected String getChartID() {
        return SubChartType.MAP_ECHARTS_LINES_3D_ON_GLOBE.getId();
    }

    @Override
    protected String demoImagePath() {
        return DEMO_PATH;
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.LINES3D_ON_GLOBE;
    }

    @Override
    protected void addJSON(Lines3DOnGlobeDataConfig dataConfig, JSONObject jo, Repository repo, AbstractChart.JSONPara json) throws JSONException {
        if (dataConfig == null) {
            dataConfig = new Lines3DOnGlobeDataConfig();
        }
        // datas runs first, so the legend range is set before the parent's addJSON calls
        // addVisualMapJSON.
        getSeries().addJSON(jo, datas(dataConfig));
        super.addJSON(dataConfig, jo, repo, json);
    }

    @Focus(id = "com.fr.plugin.chart.lines3dOnGlobe.preview", text = "preview lines3dOnGlobe chart", source = Original.PLUGIN)
    protected void recordPreview() {

    }

    /**
     * Builds one item per row, shaped as name, value and coords [[lng, lat], [lngto, latto]]. Rows
     * are counted by the value column, so every other column needs at least as many entries or
     * List.get throws. Each cell becomes a Number or null, and only rows that
     * BigScreenJSONHelper.validMapData accepts are kept.
     */
    protected JSONArray datas(Lines3DOnGlobeDataConfig dataConfig) throws JSONException {
        List longitude = dataConfig.getFromLongitude().getValues();
        List latitude = dataConfig.getFromLatitude().getValues();
        List toLongitude = dataConfig.getToLongitude().getValues();
        List toLatitude = dataConfig.getToLatitude().getValues();
        List mark = dataConfig.getName().getValues();
        List value = dataConfig.getValue().getValues();

        JSONArray dataArray = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        // Starting at the extremes lets the first accepted value set both bounds. For accepted
        // values 3, 7 and 5 the legend gets min 3 and max 7.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0, col = value.size(); i < col; i++) {
            Number lng = GeneralUtils.objectToNumberReturnNull(longitude.get(i));
            Number lat = GeneralUtils.objectToNumberReturnNull(latitude.get(i));
            Number lngto = GeneralUtils.objectToNumberReturnNull(toLongitude.get(i));
            Number latto = GeneralUtils.objectToNumberReturnNull(toLatitude.get(i));
            Number val = GeneralUtils.objectToNumberReturnNull(value.get(i));
            if (BigScreenJSONHelper.validMapData(new Number[]{lng, lat, lngto, latto}, val)) {
                double number = val.doubleValue();
                max = Math.max(number, max);
                min = Math.min(number, min);
                JSONObject item = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
                item.put("name", mark.get(i)).put("value", val);
                item.put(
                        "coords",
                        ((JSONArray) JSONFactory.createJSON(JSON.ARRAY))
                                .put(
                                        ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(lng).put(lat)
                                )
                                .put(
                                        ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(lngto).put(latto)
                                )
                );
                dataArray.put(item);
            }
        }
        // When no row is accepted, the legend gets min Double.MAX_VALUE and max -Double.MAX_VALUE.
        this.getELegend().setMin(min);
        this.getELegend().setMax(max);
        return dataArray;
    }

    public void readXML(XMLableReader reader) {
        // Only child nodes are handled. After the parent reads its tags, a Lines3DSeries tag
        // replaces the series built in the constructor.
        if (reader.isChildNode()) {
            super.readXML(reader);
            if (ComparatorUtils.equals(reader.getTagName(), "Lines3DSeries")) {
                this.setSeries((Lines3DSeries) reader.readXMLObject(new Lines3DSeries()));
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        getSeries().writeXML(writer);
    }


    public Lines3DOnGlobeChart clone() throws CloneNotSupportedException {
        Lines3DOnGlobeChart lines3DOnGlobeChart = (Lines3DOnGlobeChart) super.clone();
        if (this.getSeries() != null) {
            lines3DOnGlobeChart.setSeries(this.getSeries().clone());
        }
        return lines3DOnGlobeChart;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other)
                && other instanceof Lines3DOnGlobeChart
                && ComparatorUtils.equals(this.getSeries(), ((Lines3DOnGlobeChart) other).getSeries());
    }
}
