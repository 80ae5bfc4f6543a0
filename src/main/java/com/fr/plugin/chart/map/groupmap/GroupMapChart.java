/*
 * Builds the settings and the browser options for a 3D combined map chart with point, line, column
 * and area layers. addJSON looks up each layer's data config and substitutes a new one when it is
 * missing. Each layer's parallel value lists are turned into JSON objects grouped by location,
 * with one series array per location, through the generateCommonDataJSON overloads and
 * storeMapData. Geo settings, colors, textures, background and auto-link options are added next,
 * and the superclass's addJSON runs last. XML read and write, clone, equals and hashCode all cover
 * the graphic, geo, map color, font family and tooltip scale.
 */
package com.fr.plugin.chart.map.groupmap;

import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.chart.ChartWebPara;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.general.IOUtils;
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
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.attr.GroupMapGraphic;
import com.fr.plugin.chart.map.server.ChartGEOJSONHelper;
import com.fr.plugin.chart.multidata.DataTypeFactory;
import com.fr.plugin.chart.type.GeographicLocationType;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@EnableMetrics
public class GroupMapChart extends AbstractECharts<AbstractDataConfig> {

    /**
     * Set in the constructor and replaceable by readXML. addJSON calls groupMapGeo.addJSON without
     * a null check, so it must be non-null whenever options are built.
     */
    private GroupMapGeo groupMapGeo;
    private GroupMapGraphic groupMapGraphic = new GroupMapGraphic();
    /**
     * writeXML emits the GroupMapChartAttr block only when this is non-null, so a null color also
     * drops the saved font family and tooltip scale.
     */
    private Color mapColor;
    private String fontFamily = "Microsoft YaHei";
    /**
     * Sent to the browser as "labelScale".
     */
    private double tooltipScale = 1.0;

    /**
     * Default perspective distance that the constructor gives the geo settings.
     */
    public static final double SPINNER_DEFAULT_VALUE = 2000d;

    public static final String ID = "GROUP_MAP";

    /**
     * Sets the defaults for a new chart: map color RGB 8,89,156, geo settings pointing at the
     * default GeoJSON URL with perspective distance 2000, and a solid background of RGB 22,21,56.
     */
    public GroupMapChart() {
        this.setMapColor(new Color(8,89,156));
        this.setGroupMapGeo(new GroupMapGeo(ChartGEOJSONHelper.getDefaultJSONURL()));
        this.getGroupMapGeo().setPerspectiveDistance(SPINNER_DEFAULT_VALUE);
        this.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
    }

    @Override
    protected String getChartID() {
        return SubChartType.GROUP_MAP.getId();
    }

    public GroupMapGeo getGroupMapGeo() {
        return groupMapGeo;
    }

    public void setGroupMapGeo(GroupMapGeo groupMapGeo) {
        this.groupMapGeo = groupMapGeo;
    }

    public GroupMapGraphic getGroupMapGraphic() {
        return groupMapGraphic;
    }

    public void setGroupMapGraphic(GroupMapGraphic groupMapGraphic) {
        this.groupMapGraphic = groupMapGraphic;
    }

    public Color getMapColor() {
        return mapColor;
    }

    public void setMapColor(Color mapColor) {
        this.mapColor = mapColor;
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

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // readXML is called for each child node, and the tag name decides which part of the chart
        // the node fills.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "GroupMapGraphic")) {
                this.setGroupMapGraphic((GroupMapGraphic) reader.readXMLObject(new GroupMapGraphic()));
            } else if (ComparatorUtils.equals(tagName, "GroupMapGeo")) {
                this.setGroupMapGeo((GroupMapGeo) reader.readXMLObject(new GroupMapGeo()));
            } else if(ComparatorUtils.equals(tagName, "GroupMapChartAttr")){
                // When the mapColor attribute is absent, the reader falls back to RGB 0,252,252
                // rather than the constructor's 8,89,156.
                this.setMapColor(reader.getAttrAsColor("mapColor",new Color(0, 252, 252)));
                this.setFontFamily(reader.getAttrAsString("fontFamily", "Microsoft YaHei"));
                this.setTooltipScale(reader.getAttrAsDouble("tooltipScale", 1.0));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        if (getGroupMapGraphic() != null) {
            getGroupMapGraphic().writeXML(writer);
        }
        if (getGroupMapGeo() != null) {
            getGroupMapGeo().writeXML(writer);
        }
        if(this.getMapColor() != null){
            // The color is written as the int from getRGB, and readXML turns it back into a Color
            // with getAttrAsColor.
            writer.startTAG("GroupMapChartAttr")
                    .attr("mapColor", this.getMapColor().getRGB())
                    .attr("fontFamily", this.getFontFamily())
                    .attr("tooltipScale", this.getTooltipScale())
                    .end();
        }
    }

    @Override
    public GroupMapChart clone() throws CloneNotSupportedException {
        GroupMapChart clone = (GroupMapChart) super.clone();
        if (this.getGroupMapGraphic() != null) {
            clone.setGroupMapGraphic(this.getGroupMapGraphic().clone());
        }
        if (this.getGroupMapGeo() != null) {
            clone.setGroupMapGeo(this.getGroupMapGeo().clone());
        }
        if(this.getMapColor() != null){
            // Color is immutable in AWT, so the clone can share the same instance.
            clone.setMapColor(this.getMapColor());
        }
        clone.setFontFamily(this.getFontFamily());
        clone.setTooltipScale(this.getTooltipScale());
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        // Also requires the superclass's equality, so two charts with equal group-map settings can
        // still differ.
        return super.equals(obj)
                && (obj instanceof GroupMapChart)
                && AssistUtils.equals(this.getFontFamily(), ((GroupMapChart) obj).getFontFamily())
                && AssistUtils.equals(this.getTooltipScale(), ((GroupMapChart) obj).getTooltipScale())
                && AssistUtils.equals(this.getGroupMapGraphic(), ((GroupMapChart) obj).getGroupMapGraphic())
                && AssistUtils.equals(this.getGroupMapGeo(), ((GroupMapChart) obj).getGroupMapGeo())
                && AssistUtils.equals(this.getMapColor(),((GroupMapChart) obj).getMapColor());

    }

    @Override
    public int hashCode() {
        return super.hashCode()
                + AssistUtils.hashCode(getGroupMapGraphic(), getGroupMapGeo(), getMapColor(), getFontFamily(), getTooltipScale());
    }


    @Override
    protected void addJSON(AbstractDataConfig plotConfig, JSONObject options, Repository repository, AbstractChart.JSONPara para)
            throws JSONException {
        // Each layer's config is looked up by its data type. Point and column layers both use
        // GroupMapPointDataConfig but come from different data types.
        GroupMapPointDataConfig pointDataConfig = (GroupMapPointDataConfig) BigScreenUtils.getDataConfig(
                DataTypeFactory.POINT_MAP_DATA_TYPE, this);
        GroupMapPointDataConfig columnDataConfig = (GroupMapPointDataConfig) BigScreenUtils .getDataConfig(
                DataTypeFactory.COLUMN_MAP_DATA_TYPE, this);
        GroupMapAreaDataConfig areaDataConfig = (GroupMapAreaDataConfig) BigScreenUtils .getDataConfig(
                DataTypeFactory.AREA_MAP_DATA_TYPE, this);
        GroupMapLineDataConfig lineDataConfig = (GroupMapLineDataConfig) BigScreenUtils .getDataConfig(
                DataTypeFactory.LINE_MAP_DATA_TYPE, this);

        // Missing configs are replaced by new ones, so the layer builders below always receive an
        // object; a layer whose values come back empty is then left out of the options.
        if(pointDataConfig ==null){
            pointDataConfig = new GroupMapPointDataConfig();
        }
        if(lineDataConfig ==null){
            lineDataConfig = new GroupMapLineDataConfig();
        }
        if(columnDataConfig ==null){
            columnDataConfig = new GroupMapPointDataConfig();
        }
        if(areaDataConfig ==null){
            areaDataConfig = new GroupMapAreaDataConfig();
        }

        // Layers are added first, then geo settings, top-level keys, background and auto-link.
        // super.addJSON runs last, so any keys it writes are set after these.
        addPointDataJSON(options, pointDataConfig, this.groupMapGraphic);
        addLineDataJSON(options, lineDataConfig, this.groupMapGraphic);
        addColumnDataJSON(options, columnDataConfig, this.groupMapGraphic);
        addAreaDataJSON(options, areaDataConfig, this.groupMapGraphic, para.chartWebPara);


        this.groupMapGeo.addJSON(options);

        // The auto-link interval is multiplied by 1000, so an interval of 5 is sent as 5000.0.
        options.put("interval", getAutoLink().getInterval()*1000.0)
                .put("primaryColor", ToJSONUtils.getStringColor(this.getMapColor()))
                .put("terrainTexture", para.chartWebPara.getImageSourceCorrelateSession(IOUtils.readImage(textureImagePath()), "terrainTexture"))
                .put("labelScale", this.getTooltipScale())
                .put("labelFontFamily", this.getFontFamily());

        BigScreenJSONHelper.addBackgroundJSON(this.getBackground(),this.getAlpha(), options, para.chartWebPara);
        addAutoLinkJSON(options, repository, para);

        super.addJSON(plotConfig, options, repository, para);

    }

    @Override
    @Focus(id = "com.fr.plugin.chart.groupMap.preview", text = "preview groupMap chart", source = Original.PLUGIN)
    protected void recordPreview() {

    }


    private void addPointDataJSON(JSONObject js, GroupMapPointDataConfig pointDataConfig, GroupMapGraphic graphic)
            throws JSONException {
        JSONObject pointDataJO = generatePointOrColumnMapDataJSON(pointDataConfig);
        if (pointDataJO != null) {
            // Only the point layer adds a "type" key, taken from the graphic's point graphic type.
            pointDataJO.put("color", ToJSONUtils.getStringColor(graphic.getPointMapThemeColor()))
                    .put("type", graphic.getPointGraphicType().getGraphicType())
                    .put("title",pointDataConfig.getTitle());

            js.put("pointMap", pointDataJO);
        }
    }

    private void addColumnDataJSON(JSONObject js, GroupMapPointDataConfig columnDataConfig, GroupMapGraphic graphic)
            throws JSONException {
        JSONObject columnDataJO = generatePointOrColumnMapDataJSON(columnDataConfig);
        if (columnDataJO != null) {
            // The column layer gets its own theme color and title but no graphic type.
            columnDataJO .put("color", ToJSONUtils.getStringColor(graphic.getColumnMapThemeColor()))
                    .put("title",columnDataConfig.getTitle());
            js.put("columnMap", columnDataJO);
        }
    }

    private void addLineDataJSON(JSONObject js, GroupMapLineDataConfig lineDataConfig, GroupMapGraphic graphic) throws JSONException {
        JSONObject lineDataJO = generateLineMapDataJSON(lineDataConfig);

        if(lineDataJO!=null){
            // The line color is sent as RGBA, combining the line theme color with the graphic's
            // opacity.
            lineDataJO.put("color",BigScreenJSONHelper.getRGBAColorWithOpacity(graphic.getLineMapThemeColor(),
                    graphic.getOpacity())).put("title",lineDataConfig.getTitle());
            js.put("lineMap",lineDataJO);
        }
    }

    private void addAreaDataJSON(JSONObject js, GroupMapAreaDataConfig areaDataConfig
            , GroupMapGraphic graphic, ChartWebPara webPara) throws JSONException {
        JSONObject areaDataJO = generateAreaMapDataJSON(areaDataConfig);

        if(areaDataJO != null){
            // The area layer also carries a "textures" object whose "grid" entry is the grid image
            // registered with the session.
            JSONObject texturesJO = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
            texturesJO.put("grid", webPara.getImageSourceCorrelateSession(IOUtils.readImage(gridImagePath()), "gridTexture"));
            areaDataJO.put("textures", texturesJO)
                    .put("color", ToJSONUtils.getStringColor(graphic.getAreaMapThemeColor()))
                    .put("title", areaDataConfig.getTitle());
            js.put("areaMap", areaDataJO);
        }
    }

    /**
     * Longitude and latitude lists are always read, but they are used only when the config's
     * location type is LongAndLat.
     */
    private JSONObject generatePointOrColumnMapDataJSON(GroupMapPointDataConfig pointDataConfig) throws JSONException {
        List<Object> areaNames = pointDataConfig.getAreaName().getValues();
        List<Object> lngs = pointDataConfig.getLongitude().getValues();
        List<Object> lats = pointDataConfig.getLatitude().getValues();
        List<Object> customNames = pointDataConfig.getCustomNameField().getValues();
        List<Object> customValues = pointDataConfig.getCustomValueField().getValues();

        boolean isLngLat = AssistUtils.equals(pointDataConfig.getGeographicLocationType(), GeographicLocationType.LongAndLat);

        return generateCommonDataJSON(areaNames, lngs, lats, customNames, customValues, isLngLat);
    }

    /**
     * The area layer has no coordinates, so only names and custom name/value pairs are passed on.
     */
    private JSONObject generateAreaMapDataJSON(GroupMapAreaDataConfig areaDataConfig) throws JSONException {
        List<Object> areaNames = areaDataConfig.getAreaName().getValues();
        List<Object> customNames = areaDataConfig.getCustomNameField().getValues();
        List<Object> customValues = areaDataConfig.getCustomValueField().getValues();

        return generateCommonDataJSON(areaNames, customNames, customValues);
    }

    private JSONObject generateCommonDataJSON(List<Object> areaNames, List<Object> customNames, List<Object> customValues){
        // Passes null for the coordinate lists. That is allowed because isLngLat is false, so
        // those lists are never read.
        return generateCommonDataJSON(areaNames, null, null, customNames, customValues, false);
    }

    private JSONObject generateCommonDataJSON(List<Object> areaNames, List<Object> lngs, List<Object> lats,
                                              List<Object> customNames, List<Object> customValues, boolean isLngLat){
        // Passes null for the destination lists with isLine false, so they are never read.
        return generateCommonDataJSON(areaNames, lngs, lats, null, null, null, customNames, customValues, isLngLat, false);
    }

    private JSONObject generateCommonDataJSON(List<Object> areaNames, List<Object> lngs, List<Object> lats,
                                              List<Object> toAreaNames, List<Object> toLngs, List<Object> toLats,
                                              List<Object> customNames, List<Object> customValues, boolean isLngLat, boolean isLine){
        // mapSeries存储系列数据，mapName相同的合并在一起
        Map<String, JSONArray> mapSeries = new HashMap<String, JSONArray>();
        // Holds one point JSON object per location key; the key is built in storeMapData.
        Map<String, JSONObject> mapData = new HashMap<String, JSONObject>();
        int dataLength;

        // Only rows present in every used list are processed. For example, 10 area names, 8 custom
        // names and 9 custom values give 8 rows, and the extra rows are ignored.
        dataLength = areaNames.size();
        dataLength = Math.min(dataLength, Math.min(customNames.size(), customValues.size()));
        if (isLngLat) {
            dataLength = Math.min(dataLength, Math.min(lats.size(), lngs.size()));
        }

        if (isLine) {
            dataLength = Math.min(dataLength, toAreaNames.size());
            if (isLngLat) {
                dataLength = Math.min(dataLength, Math.min(toLats.size(), toLngs.size()));
            }
        }

        // A null result makes the add*DataJSON caller omit the whole layer from the options.
        if (dataLength == 0 || checkReportDataNotSet(areaNames, lngs, lats, toAreaNames, toLngs,
                toLats, customNames, customValues, isLngLat, isLine)) {
            return null;
        }

        storeMapData(areaNames, lngs, lats, toAreaNames, toLngs, toLats, customNames, customValues,
                isLngLat, isLine, mapSeries, mapData, dataLength);

        // mapSeries合并到mapData中，转化为json数组
        JSONArray data = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        // mapSeries is a HashMap, so the order of the data array does not follow row order.
        for (String mapName : mapSeries.keySet()) {
            JSONObject mapObject = mapData.get(mapName);
            // The location's series array is attached to the point object that was created for the
            // same key.
            mapObject.put("series", mapSeries.get(mapName));
            data.put(mapObject);
        }

        JSONObject result = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        result.put("data", data);

        return result;
    }

    private boolean checkReportDataNotSet(List<Object> areaNames, List<Object> lngs, List<Object> lats,
                                          List<Object> toAreaNames, List<Object> toLngs, List<Object> toLats,
                                          List<Object> customNames, List<Object> customValues, boolean isLngLat, boolean isLine) {
        // The result is true only when every checked field is unset; any field that is set makes
        // it false. Coordinate and destination fields are checked only when the flags say they are
        // used.
        boolean isNotSet = BigScreenUtils.isReportDataFieldNotSet(areaNames);
        isNotSet &= BigScreenUtils.isReportDataFieldNotSet(customNames);
        isNotSet &= BigScreenUtils.isReportDataFieldNotSet(customValues);
        if (isLngLat) {
            isNotSet &= BigScreenUtils.isReportDataFieldNotSet(lngs)
                    && BigScreenUtils.isReportDataFieldNotSet(lats);
        }
        if (isLine) {
            isNotSet &= BigScreenUtils.isReportDataFieldNotSet(toAreaNames);
            if (isLngLat) {
                isNotSet &= BigScreenUtils.isReportDataFieldNotSet(toLngs)
                        && BigScreenUtils.isReportDataFieldNotSet(toLats);
            }
        }
        return isNotSet;
    }

    private JSONObject generateLineMapDataJSON(GroupMapLineDataConfig lineDataConfig) throws JSONException {
        // The origin-side lists go into the generic builder's areaNames, lngs and lats slots, and
        // the destination-side lists go into the to-slots.
        List<Object> fromAreaName = lineDataConfig.getFromAreaName().getValues();
        List<Object> fromLng = lineDataConfig.getFromLng().getValues();
        List<Object> fromLat = lineDataConfig.getFromLat().getValues();
        List<Object> toAreaName = lineDataConfig.getToAreaName().getValues();
        List<Object> toLng = lineDataConfig.getToLng().getValues();
        List<Object> toLat = lineDataConfig.getToLat().getValues();
        List<Object> customNames = lineDataConfig.getCustomNameField().getValues();
        List<Object> customValues = lineDataConfig.getCustomValueField().getValues();

        boolean isLngLat = AssistUtils.equals(lineDataConfig.getGeographicLocationType(), GeographicLocationType.LongAndLat);

        return generateCommonDataJSON(fromAreaName, fromLng, fromLat, toAreaName, toLng, toLat, customNames, customValues, isLngLat, true);
    }

    private void storeMapData(List<Object> areaNames, List<Object> lngs, List<Object> lats,
                              List<Object> toAreaNames, List<Object> toLngs, List<Object> toLats,
                              List<Object> customNames, List<Object> customValues,
                              boolean isLngLat, boolean isLine, Map<String, JSONArray> mapSeries, Map<String,
            JSONObject> mapData, int dataLength) throws JSONException {
        // Maps each location key to its series, from name to value. A LinkedHashMap keeps the
        // order in which each series name first appears for that location.
        Map<String, Map<String, String>> mapSeriesData = new HashMap<String, Map<String, String>>();
        String seriesName, seriesData, areaName, lng, lat, toAreaName, toLng, toLat, mapName;
        String separator = "-";
        for (int i = 0; i < dataLength; i++) {
            seriesName = Utils.objectToString(customNames.get(i));
            seriesData = Utils.objectToString(customValues.get(i));

            areaName = Utils.objectToString(areaNames.get(i));
            // Unused coordinate and destination parts become empty strings, so they still fill a
            // fixed position in the key.
            lng = isLngLat ? Utils.objectToString(lngs.get(i)) : "";
            lat = isLngLat ? Utils.objectToString(lats.get(i)) : "";
            toAreaName = isLine ? Utils.objectToString(toAreaNames.get(i)) : "";
            toLng = isLngLat && isLine ? Utils.objectToString(toLngs.get(i)) : "";
            toLat = isLngLat && isLine ? Utils.objectToString(toLats.get(i)) : "";

            // Builds the grouping key from all six parts joined by "-". For example, a plain area
            // row named A gives "A-----", and a longitude/latitude point at 1,2 gives "A-1-2---".
            // Rows with the same key merge into one location.
            mapName = areaName + separator + lng + separator + lat + separator + toAreaName + separator + toLng + separator + toLat;
            if (mapSeriesData.containsKey(mapName)) {
                Map<String, String> seriesMap = mapSeriesData.get(mapName);
                // A repeated series name under the same key overwrites the earlier value and keeps
                // its original position.
                seriesMap.put(seriesName, seriesData);
            } else {
                Map<String, String> seriesMap = new LinkedHashMap<String, String>();
                seriesMap.put(seriesName, seriesData);
                mapSeriesData.put(mapName, seriesMap);
                // The point object is created only for the first row of a key. Later rows have the
                // same key parts, so they would produce the same object.
                mapData.put(mapName, isLine
                        ? createLineMapDataPoint(areaName, lng, lat, toAreaName, toLng, toLat, isLngLat)
                        : createDataPoint(areaName, lng, lat, isLngLat));
            }
        }

        // Converts each location's name-to-value map into a JSON array of objects with "name" and
        // "value", stored under the same key in mapSeries.
        for (Map.Entry<String, Map<String, String>> pair : mapSeriesData.entrySet()) {
            JSONArray series = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            Map<String, String> mapSeriesNameData = pair.getValue();
            for (Map.Entry<String, String> pairData : mapSeriesNameData.entrySet()) {
                JSONObject serie = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
                serie.put("name", Utils.objectToString(pairData.getKey()));
                serie.put("value", Utils.objectToString(pairData.getValue()));

                series.put(serie);
            }
            mapSeries.put(pair.getKey(), series);
        }
    }

    /**
     * Builds a point with a "name" and, for longitude/latitude data, a "lnglat" array of the two
     * values as strings in longitude, latitude order.
     */
    private JSONObject createDataPoint(String areaName, String lng, String lat, boolean isLngLat) {
        JSONObject point = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);

        if (isLngLat) {
            JSONArray lnglat = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            lnglat.put(Utils.objectToString(lng));
            lnglat.put(Utils.objectToString(lat));
            point.put("lnglat", lnglat);
        }

        point.put("name", Utils.objectToString(areaName));
        return point;
    }

    /**
     * Builds a line datum as "from" and "to" objects. Each has a "name" and, for
     * longitude/latitude data, its own "lnglat" array.
     */
    private JSONObject createLineMapDataPoint(String areaName, String lng, String lat,
                                              String toAreaName, String toLng, String toLat, boolean isLngLat) {
        JSONObject point = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        JSONObject from = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        JSONObject to = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        if (isLngLat) {
            JSONArray fromLngLat = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            JSONArray toLngLat = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            fromLngLat.put(Utils.objectToString(lng)).put(Utils.objectToString(lat));
            toLngLat.put(Utils.objectToString(toLng)).put(Utils.objectToString(toLat));
            from.put("lnglat", fromLngLat);
            to.put("lnglat", toLngLat);
        }
        from.put("name", Utils.objectToString(areaName));
        to.put("name", Utils.objectToString(toAreaName));
        point.put("from", from).put("to", to);
        return point;
    }

    @Override
    protected String demoImagePath() {
        // The demo image path comes from the locale text provider rather than a fixed string.
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_GroupMap");
    }

    /**
     * Classpath location of the grid image used as the area layer's "grid" texture.
     */
    private String gridImagePath(){
        return "com/fr/plugin/chart/requiredFile/area-grid.png";
    }

    /**
     * Classpath location of the terrain image sent as "terrainTexture".
     */
    private String textureImagePath(){
        return "com/fr/plugin/chart/requiredFile/terrain.jpg";
    }

    @Override
    protected String[] requiredJS() {
        // The two scripts loaded for this chart; wrapperName gives the wrapper name the chart is
        // created through.
        return new String[]{"/com/fr/plugin/chart/js/combined3DMapWrapper.js", "/com/fr/plugin/chart/js/combined-3d-map.js"};
    }

    @Override
    protected String wrapperName() {
        return "combined3DMapWrapper";
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        // Hyperlink parameters offered for this chart come from the shared GROUP_MAP_3D set.
        return HyperlinkParaFactory.GROUP_MAP_3D;
    }
}
