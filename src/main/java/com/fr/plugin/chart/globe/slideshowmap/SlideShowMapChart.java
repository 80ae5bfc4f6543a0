/*
 * Builds a slide-show map chart: a list of geographic locations, each with a tooltip card, plus an
 * auto-link interval. addJSON reads the data config's columns row by row. It drops rows without a
 * valid longitude, latitude, area name or series name. It groups the rest into one entry per
 * distinct longitude, latitude, area and description, each carrying its series names and values.
 * Map type, graphics, title, border, tooltip and interval settings are added beside the locations.
 * fontFamily, tooltipScale, the graphics and the map type are the chart's own state, kept in step
 * across readXML, writeXML, clone, equals and hashCode.
 */
package com.fr.plugin.chart.globe.slideshowmap;

import com.fr.chart.base.ChartBaseUtils;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.general.GeneralUtils;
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
import com.fr.plugin.chart.VanChartAttrHelper;
import com.fr.plugin.chart.attr.ETitle;
import com.fr.plugin.chart.attr.SlideShowMapGraphics;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@EnableMetrics
public class SlideShowMapChart extends AbstractECharts<SlideShowMapDataConfig> {

    /**
     * Joins the four parts of a location key; e.g. longitude 116.4, latitude 39.9, area Beijing
     * and description Capital give 116.4*39.9*Beijing*Capital.
     */
    private static final String SEPARATOR = "*";

    /**
     * Sent to the client as fontFamily and stored in slideShowMapAttr; the title font set in the
     * constructor is a separate setting.
     */
    private String fontFamily = "Microsoft YaHei";

    /**
     * Written to the client as labelScale by addJSON and stored as the tooltipScale attribute.
     */
    private double tooltipScale = 1.0;

    private SlideShowMapGraphics slideShowMapGraphics = new SlideShowMapGraphics();

    /**
     * Holds the base layer and zoom settings; readXML may also copy its legacy interval into the
     * auto link.
     */
    private SlideShowMapType slideShowMapType = new SlideShowMapType();

    public SlideShowMapChart() {
        //autoLink.interval重新设置默认值
        getAutoLink().setInterval(8.0);
        // The title defaults to a 16-point plain white font.
        ETitle eTitle = new ETitle(FRFont.getInstance("Microsoft YaHei", Font.PLAIN, 16.0F, Color.white));
        setETitle(eTitle);
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public double getTooltipScale() {
        return tooltipScale;
    }

    public void setTooltipScale(double tooltipScale) {
        this.tooltipScale = tooltipScale;
    }

    protected String getChartID() {
        return SubChartType.SLIDE_SHOW_MAP.getId();
    }

    public SlideShowMapGraphics getSlideShowMapGraphics() {
        return slideShowMapGraphics;
    }

    public void setSlideShowMapGraphics(SlideShowMapGraphics slideShowMapGraphics) {
        this.slideShowMapGraphics = slideShowMapGraphics;
    }

    public SlideShowMapType getSlideShowMapType() {
        return slideShowMapType;
    }

    public void setSlideShowMapType(SlideShowMapType slideShowMapType) {
        this.slideShowMapType = slideShowMapType;
    }

    /**
     * 读取XML文件
     *
     * @param reader xml读取流
     */
    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // The base class reads first; the tags below are the chart's own children, and any other
        // tag is left to super.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "SlideShowMapGraphics")) {
                setSlideShowMapGraphics((SlideShowMapGraphics) reader.readXMLObject(new SlideShowMapGraphics()));
            } else if (ComparatorUtils.equals(tagName, SlideShowMapType.XML)) {
                setSlideShowMapType((SlideShowMapType) reader.readXMLObject(new SlideShowMapType()));
                // Only when the stored SlideShowMapType carried an interval attribute does its
                // value replace the auto-link interval set in the constructor.
                if (getSlideShowMapType().isReadXmlInterval()) {
                    getAutoLink().setInterval(getSlideShowMapType().getIntervalTime());
                }
            } else if (ComparatorUtils.equals(tagName, "slideShowMapAttr")) {
                // Defaults match the field initialisers, so a missing attribute reads back as
                // Microsoft YaHei and 1.0.
                setFontFamily(reader.getAttrAsString("fontFamily", "Microsoft YaHei"));
                setTooltipScale(reader.getAttrAsDouble("tooltipScale", 1.0));
            }
        }
    }

    /**
     * 操作xml流
     *
     * @param writer 可用于输出XML文件
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // A null graphics or map type is skipped here; readXML then keeps the defaults created
        // with the fields.
        if (getSlideShowMapGraphics() != null) {
            getSlideShowMapGraphics().writeXML(writer);
        }
        if (getSlideShowMapType() != null) {
            getSlideShowMapType().writeXML(writer);
        }
        writer.startTAG("slideShowMapAttr")
                .attr("fontFamily", getFontFamily())
                .attr("tooltipScale", getTooltipScale())
                .end();
    }

    @Override
    public SlideShowMapChart clone() throws CloneNotSupportedException {
        SlideShowMapChart chart = (SlideShowMapChart) super.clone();
        if (getSlideShowMapGraphics() != null) {
            chart.setSlideShowMapGraphics(getSlideShowMapGraphics().clone());
        }
        if (getSlideShowMapType() != null) {
            chart.setSlideShowMapType(getSlideShowMapType().clone());
        }
        chart.setFontFamily(getFontFamily());
        chart.setTooltipScale(getTooltipScale());
        return chart;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) &&
               obj instanceof SlideShowMapChart &&
               AssistUtils.equals(this.getTooltipScale(), ((SlideShowMapChart) obj).getTooltipScale()) &&
               AssistUtils.equals(this.getFontFamily(), ((SlideShowMapChart) obj).getFontFamily()) &&
               AssistUtils.equals(this.getSlideShowMapGraphics(), ((SlideShowMapChart) obj).getSlideShowMapGraphics()) &&
               AssistUtils.equals(this.getSlideShowMapType(), ((SlideShowMapChart) obj).getSlideShowMapType());
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, on top of the base hash, keeping the
        // two consistent.
        return super.hashCode() + AssistUtils.hashCode(this.getSlideShowMapGraphics(),
                                                       this.getSlideShowMapType(),
                                                       this.getTooltipScale(),
                                                       this.getFontFamily());
    }

    protected String demoImagePath() {
        // The demo image path comes from the localised text provider rather than a constant.
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_SlideShowMap");
    }

    @Override
    protected String[] requiredJS() {
        return new String[] {
                "/com/fr/plugin/chart/js/vanslideshowmap.js",
                "/com/fr/plugin/chart/js/slideshowmapWrapper.js"
        };
    }

    protected String[] requiredCSS() {
        return new String[] {
                "/com/fr/plugin/chart/css/mapbox-gl.css"
        };
    }

    @Override
    protected String wrapperName() {
        return "slideshowmapWrapper";
    }

    @Override
    protected void addJSON(SlideShowMapDataConfig data, JSONObject jo, Repository repo, AbstractChart.JSONPara para) throws JSONException {
        SlideShowMapDataConfig dataConfig = (data == null ? new SlideShowMapDataConfig() : data);
        getSlideShowMapType().addJSON(jo);
        // The auto-link interval is scaled by 1000 for the client, so the default 8.0 becomes
        // 8000.0.
        jo.put("interval", getAutoLink().getInterval() * 1000d);
        getETitle().addSlideShowMapTitleJSON(jo, repo);
        addBackgroundJSON(jo);
        getSlideShowMapGraphics().addJSON(jo);
        jo.put("tooltip", addTooltipJSON());
        //值列表
        List longitudeValueList = dataConfig.getLongitude().getValues();
        List latitudeValueList = dataConfig.getLatitude().getValues();
        List areaValueList = dataConfig.getAreaName().getValues();
        List descriptionList = dataConfig.getDescription().getValues();
        List seriesColumnList = dataConfig.getCustomNameField().getValues();
        // All six columns are indexed by row; the map center set next uses the raw first longitude
        // and latitude before any row check, or [0, 0] when either list is empty.
        List valueColumnList = dataConfig.getCustomValueField().getValues();
        //定位经纬度
        jo.put("center", ((!longitudeValueList.isEmpty() && !latitudeValueList.isEmpty()) ?
                ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(longitudeValueList.get(0)).put(latitudeValueList.get(0)) : new Double[]{0D, 0D}));
        Map<String, JSONObject> locationJSONMap = new LinkedHashMap<>();
        Map<String, JSONArray> seriesNameValueMap = new HashMap<>();
        Map<String, JSONArray> seriesValueMap = new HashMap<>();
        // Rows are counted from the longitude column, so the latitude column must be at least as
        // long; the other columns are read through getStringData.
        int size = longitudeValueList.size();
        for (int i = 0; i < size; i++) {
            Number currentLongitude = GeneralUtils.objectToNumberReturnNull(longitudeValueList.get(i));
            Number currentLatitude = GeneralUtils.objectToNumberReturnNull(latitudeValueList.get(i));
            String currentAreaName = BigScreenJSONHelper.getStringData(areaValueList, i);
            String currentSeriesName = BigScreenJSONHelper.getStringData(seriesColumnList, i);
            String currentValue = BigScreenJSONHelper.getStringData(valueColumnList, i);
            String currentDescription = BigScreenJSONHelper.getStringData(descriptionList, i);
            // Value and description may be empty; only the coordinates, area name and series name
            // decide whether a row is kept.
            if (!validData(currentLongitude, currentLatitude, currentAreaName, currentSeriesName)) {
                //无经纬度,区域名,系列名的数据都跳过
                continue;
            }
            //根据经纬度、区域名称和描述区分不同的地区
            String locationIdentifier = currentLongitude + SEPARATOR + currentLatitude + SEPARATOR + currentAreaName + SEPARATOR + currentDescription;
            // The first row for a key creates the location object and its two empty arrays, so the
            // two lookups below never miss.
            if (locationJSONMap.get(locationIdentifier) == null) {
                JSONObject locationJSO = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("lngLat", ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(currentLongitude).put(currentLatitude))
                        .put("areaName", currentAreaName)
                        .put("description", currentDescription);
                locationJSONMap.put(locationIdentifier, locationJSO);
                seriesNameValueMap.put(locationIdentifier, (JSONArray) JSONFactory.createJSON(JSON.ARRAY));
                seriesValueMap.put(locationIdentifier, (JSONArray) JSONFactory.createJSON(JSON.ARRAY));
            }
            //按地点区分数据
            seriesNameValueMap.get(locationIdentifier).put(currentSeriesName);
            seriesValueMap.get(locationIdentifier).put(currentValue);
        }
        JSONArray locations = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        for (String identifier : locationJSONMap.keySet()) {
            JSONObject locationJSO = locationJSONMap.get(identifier);
            //给每一个点加上seriesName和value数组
            locationJSO.put("seriesName", seriesNameValueMap.get(identifier))
                    .put("value", seriesValueMap.get(identifier));
            locations.put(locationJSO);
        }
        jo.put("locations", locations);
        jo.put("labelScale", getTooltipScale()).put("fontFamily", getFontFamily());
        addAutoLinkJSON(jo, repo, para);
        super.addJSON(dataConfig, jo, repo, para);
    }

    @Focus(id = "com.fr.plugin.chart.slideShowMap.preview", text = "preview slideShowMap chart", source = Original.PLUGIN)
    @Override
    protected void recordPreview() {

    }

    /**
     * Coordinates are judged by BigScreenJSONHelper.validLngLat; both names must be non-empty
     * strings.
     */
    private boolean validData(Number currentLongitude, Number currentLatitude, String currentAreaName, String currentSeriesName) {
        return BigScreenJSONHelper.validLngLat(currentLongitude)
                && BigScreenJSONHelper.validLngLat(currentLatitude)
                && StringUtils.isNotEmpty(currentAreaName)
                && StringUtils.isNotEmpty(currentSeriesName);
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.SLIDE_SHOW_MAP;
    }

    @Override
    protected HyperLinkPara[] tooltipParas() {
        return HyperlinkParaFactory.SLIDE_SHOW_MAP_TOOLTIP;
    }

    /**
     * Builds the tooltip config from tooltipParas, pairing each para with the tooltip item at the
     * same index, so the item list must be at least as long as the para array. A disabled item or
     * a para with no props adds no key. An enabled item's format goes through format2JS, and a
     * null result becomes an empty string. showCard and fixed are always written.
     */
    private JSONObject addTooltipJSON() throws JSONException {
        HyperLinkPara[] hyperLinkParas = tooltipParas();
        JSONObject jo = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        for (int i = 0, length = hyperLinkParas.length; i < length; i++) {
            if (!getTooltip().getItemList().get(i).isEnable()) {
                continue;
            }
            String key = hyperLinkParas[i].getProps().length > 0 ? hyperLinkParas[i].getProps()[0] : null;
            String content = ChartBaseUtils.format2JS(getTooltip().getItemList().get(i).getFormat());
            if (key != null) {
                jo.put(key, content == null ? StringUtils.EMPTY : content);
            }
        }
        jo.put("showCard", getTooltip().isShow());
        jo.put("fixed", getTooltip().isFixed());
        return jo;
    }

    /**
     * The border colour defaults to white when none is set; its width is derived from the border
     * style through getAxisLineStyle.
     */
    private void addBackgroundJSON(JSONObject jo) throws JSONException {
        //边框
        JSONObject border = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        if (getBorderColor() != null) {
            border.put("borderColor", ToJSONUtils.getStringColor(getBorderColor()));
        } else {
            border.put("borderColor", "#FFFFFF");
        }
        border.put("borderWidth", VanChartAttrHelper.getAxisLineStyle(getBorderStyle()));
        border.put("borderRadius", getRoundRadius());
        jo.put("border", border);
    }

}
