/*
 * Holds the four sub-datasets of a 3D geographic map chart (areas, points, cylinders and lines)
 * and turns their computed column values into the JSON marker list the front end draws. Each
 * sub-dataset lives in the inherited custom-definition map under one of the DataType keys below.
 * execute first switches normalization off on all four and then runs the parent computation.
 * addDataConfig then reads those results: points, lines and cylinders are placed either by looking
 * up an area name in the point GeoJSON or from longitude and latitude columns. Areas come last, as
 * flat markers or as drill-down levels. completeAttributeConfig runs beforeView first, so the
 * values exist before they are read.
 */
package com.fr.plugin.chart.u3d.geoland.data;

import com.fr.chart.ChartWebParaProvider;
import com.fr.chartx.TwoTuple;
import com.fr.data.TableDataSource;
import com.fr.data.TableDataSourceTailor;
import com.fr.decision.webservice.v10.map.geojson.bean.JSONMapper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONHelper;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.chart.VanChartAttrHelper;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.attr.LabelItems;
import com.fr.plugin.chart.groupdata.DataType;
import com.fr.plugin.chart.groupdata.GroupDataDefinition;
import com.fr.plugin.chart.map.data.MapMatchResult;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.plugin.chart.u3d.geoland.attr.AreaGraphic;
import com.fr.plugin.chart.u3d.geoland.attr.CylinderGraphic;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandLabel;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandStyle;
import com.fr.plugin.chart.u3d.geoland.attr.PointGraphic;
import com.fr.plugin.chart.u3d.geoland.attr.PreviewAttrProvider;
import com.fr.plugin.chart.u3d.geoland.data.compatible.AreaMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.ColumnFieldCollectionWithSeriesValue;
import com.fr.plugin.chart.u3d.geoland.data.compatible.LineMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.PointMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch.CompatibleMapMatchResultHelper;
import com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch.MapMatchResultProvider;
import com.fr.script.Calculator;
import com.fr.stable.StringUtils;
import com.fr.stable.script.CalculatorProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UGeoLandDataDefinition extends GroupDataDefinition implements PreviewAttrProvider {

    /**
     * Keys for the custom-definition map. getSingleData and the setters below look entries up by
     * these instances, and each key's getXMLKey string names the entry when it is written out.
     */
    public static final DataType POINT_DATA = new DataType() {
        @Override
        public String getXMLKey() {
            return "point";
        }
    };

    public static final DataType CYLINDER_DATA = new DataType() {
        @Override
        public String getXMLKey() {
            return "cylinder";
        }
    };

    public static final DataType AREA_DATA = new DataType() {
        @Override
        public String getXMLKey() {
            return "area";
        }
    };

    public static final DataType LINE_DATA = new DataType() {
        @Override
        public String getXMLKey() {
            return "line";
        }
    };

    /**
     * Registers a default definition under every key, so each getter returns a non-null value
     * until a setter replaces it. Points and cylinders share the same column layout: an area name
     * or a lng/lat pair, plus series and value.
     */
    public UGeoLandDataDefinition() {
        setAreaData(new AreaGeoLandDataDefinition());
        setPointData(new DataSetDefinitionWithMapMatch(new PointMapColumnFieldCollection()));
        setCylinderData(new DataSetDefinitionWithMapMatch(new PointMapColumnFieldCollection()));
        setLineData(new DataSetDefinitionWithMapMatch(new LineMapColumnFieldCollection()));
    }

    /**
     * The cast throws ClassCastException if the entry stored under dataType is not a
     * DataSetDefinitionWithMapMatch.
     */
    public MapMatchResult getMapMatch(DataType dataType) {
        return ((DataSetDefinitionWithMapMatch)getSingleData(dataType)).getMapMatch();
    }

    public DataSetDefinitionWithMapMatch getPointData() {
        return getSingleData(POINT_DATA);
    }

    public DataSetDefinitionWithMapMatch getCylinderData() {
        return getSingleData(CYLINDER_DATA);
    }

    public AreaGeoLandDataDefinition getAreaData() {
        return getSingleData(AREA_DATA);
    }

    public DataSetDefinitionWithMapMatch getLineData() {
        return getSingleData(LINE_DATA);
    }

    /**
     * Each setter replaces the map entry under its key. The point, cylinder and line builders
     * below skip a null entry or one without a data set definition.
     */
    public void setPointData(DataSetDefinitionWithMapMatch pointData) {
        getCustomDefinitions().put(POINT_DATA, pointData);
    }

    public void setCylinderData(DataSetDefinitionWithMapMatch cylinderData) {
        getCustomDefinitions().put(CYLINDER_DATA, cylinderData);
    }

    public void setAreaData(AreaGeoLandDataDefinition areaData) {
        getCustomDefinitions().put(AREA_DATA, areaData);
    }

    public void setLineData(DataSetDefinitionWithMapMatch lineData) {
        getCustomDefinitions().put(LINE_DATA, lineData);
    }



    @Override
    public void execute(CalculatorProvider calculatorProvider, ChartWebParaProvider parameterProvider) {
        // The flag must be set before super.execute, because the parent computation is what fills
        // the column values that the add methods read later.
        setNormalizeFalse();
        super.execute(calculatorProvider, parameterProvider);
    }


    /**
     * Applies to all four sub-datasets, including the area definition with its own drill and
     * bottom data.
     */
    private void setNormalizeFalse() {
        getPointData().setNormalizeFalse();
        getCylinderData().setNormalizeFalse();
        getLineData().setNormalizeFalse();
        getAreaData().setNormalizeFalse();
    }

    /**
     * Mutates plotConfig and returns it. An empty geoUrl returns it untouched, without a "markers"
     * key. Markers are appended in a fixed order: points, lines, cylinders, then areas. Area
     * handling may also add "drillMarkers" and "drillLevels" keys.
     */
    public JSONObject addDataConfig(String geoUrl, GeoLandStyle style, JSONObject plotConfig) {
        if (StringUtils.isEmpty(geoUrl)) {
            return plotConfig;
        }

        // The point GeoJSON supplies one coordinate per area name. When it cannot be loaded, the
        // empty map and set stay in place, so name-based rows resolve to nothing and only rows
        // with explicit lng/lat columns produce markers.
        JSONMapper pointMapper = GEOJSONHelper.getInstance().getPointGeoJSON(geoUrl);
        Map<String, double[]> pointAreaNameLngLat = new HashMap<String, double[]>();
        Set<String> pointAreaNames = new HashSet<String>();
        if (pointMapper != null) {
            pointAreaNameLngLat = pointMapper.calculatePointAreaNameLngLat();
            pointAreaNames = pointMapper.calculateAreaNames();
        }

        JSONArray markers = new JSONArray();

        addPointData(markers, pointAreaNames, pointAreaNameLngLat, style.getPointGraphic());
        addLineData(markers, pointAreaNames, pointAreaNameLngLat);
        addCylinderData(markers, pointAreaNames, pointAreaNameLngLat, style.getCylinderGraphic());

        // Areas use the area GeoJSON at the same URL rather than the point lookup, and receive
        // plotConfig so drill levels can be stored on it.
        addAreaData(markers, geoUrl, plotConfig, style.getAreaGraphic());

        plotConfig.put("markers", markers);

        return plotConfig;
    }

    /**
     * The configured point type string is used for both "style" and "type", and also prefixes
     * every point ID.
     */
    private void addPointData(JSONArray points,
                              Set<String> pointAreaNames, Map<String, double[]> pointAreaNameLngLat,
                              PointGraphic pointGraphic) {

        if(getPointData() == null || getPointData().getDataSetDefinition() == null){
            return;
        }

        String type = pointGraphic.getPointType().getStringType();
        addPointData(getPointData(), points, pointAreaNames, pointAreaNameLngLat, type, pointGraphic.getLabel());
    }

    /**
     * Shared by points and cylinders. Rows are driven by the value list. The area-name list is
     * cycled when it is shorter, while the series list is read at the same index, so it must be at
     * least as long as the value list. A row without resolvable coordinates is skipped.
     */
    private void addPointData(DataSetDefinitionWithMapMatch dataSetDefinitionWithMapMatch,
                              JSONArray points,
                              Set<String> pointAreaNames, Map<String, double[]> pointAreaNameLngLat,
                              String type, GeoLandLabel label) {

        // Label items are read by position: 0 for the area-name title, 1 for the series and 2 for
        // the value.
        LabelItems labelItems = label.getLabelItems();

        MapMatchResultProvider mapMatchResultProvider = dataSetDefinitionWithMapMatch.getMapMatchProvider();
        PointMapColumnFieldCollection columnFieldCollection = (PointMapColumnFieldCollection)
                dataSetDefinitionWithMapMatch.getDataSetDefinition().getColumnFieldCollection(PointMapColumnFieldCollection.class);
        // Without a complete series/value result there is nothing to draw, so no marker is added.
        if (!hasResultData(columnFieldCollection)) {
            return;
        }

        List<Object> areaNameList = columnFieldCollection.getAreaName().getValues();
        List<Object> xList = columnFieldCollection.getLng().getValues();
        List<Object> yList = columnFieldCollection.getLat().getValues();
        List<Object> seriesValues = columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getSeries().getValues();
        List<Object> valueValues = columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getValue().getValues();

        // Both maps are keyed by marker ID and are local to one call. Rows landing on the same ID
        // therefore merge only within this dataset.
        Map<String, JSONObject> pointJSONMap = new HashMap<String, JSONObject>();
        Map<String, JSONArray> seriesValueJSONMap = new HashMap<String, JSONArray>();

        for (int i = 0, size = valueValues.size(); i < size; i++) {
            String areaNameValue = GeneralUtils.objectToString(getOtherFieldObjectWhenSeriesValue(areaNameList, i));
            TwoTuple<Double, Double> lngLat = calculateLngLat(i, columnFieldCollection.isUseAreaName(),
                    areaNameValue, xList, yList, pointAreaNameLngLat, pointAreaNames, mapMatchResultProvider);
            if (lngLat == null) {
                continue;
            }

            double lng = lngLat.getFirst();
            double lat = lngLat.getSecond();
            // Example: type "cylinder" at lng 116.4, lat 39.9 gives the ID "cylinder-116.4-39.9-".
            // Two rows at identical coordinates share one marker.
            String areaID = createID(type, lng, lat);
            String tooltipValue = createSeriesValue(seriesValues.get(i),  valueValues.get(i), labelItems);

            // The tooltip text is built for every row. Only rows that dealCylinderValue accepts
            // reach the marker list.
            TwoTuple<Boolean, Object> valueTuple = dealCylinderValue(valueValues.get(i), type);

            if (valueTuple.getFirst()){
                // "value" is the parsed number, so for non-cylinder types it can be null when the
                // cell does not convert to a number.
                JSONObject data = new JSONObject()
                        .put("id", areaID)
                        .put("style", type)
                        .put("type", type)
                        .put("value", valueTuple.getSecond())
                        .put("linkAreaName", areaNameValue)
                        .put("coordinates", new JSONArray().put(lng).put(lat));
                addTitle(data, labelItems, areaNameValue);
                addMultiSeriesData(points, pointJSONMap, seriesValueJSONMap, areaID, tooltipValue, data);
            }
        }
    }

    /**
     * 圆柱的高度值为空或为负数时不显示该点，其他类型直接取数值
     */

    private static TwoTuple<Boolean, Object> dealCylinderValue(Object valueValue, String type){
        // Non-cylinder types are always accepted. For cylinders, text that converts to an empty
        // string rejects the row. A number below zero also rejects it: "-3" is dropped, while "5"
        // is kept with the value 5. A non-empty cell whose number is null is kept with a null
        // value.
        Number number = GeneralUtils.objectToNumber(valueValue, true);
        if (!ComparatorUtils.equals(type, "cylinder")) {
            return new TwoTuple<Boolean, Object>(true, number);
        }
        if (StringUtils.isEmpty(GeneralUtils.objectToString(valueValue))) {
            return new TwoTuple<Boolean, Object>(false, valueValue);
        }

        if (number != null && number.doubleValue() < 0) {
            return new TwoTuple<Boolean, Object>(false, valueValue);
        }
        return new TwoTuple<Boolean, Object>(true, number);
    }

    /**
     * The first data object seen for an ID becomes the marker; later objects with the same ID are
     * dropped and only their tooltip text is added. Example: rows (A, s1, 10) and (A, s2, 20) with
     * series and value labels on and no format give one marker whose content is ["s1: 10", "s2:
     * 20"].
     */
    private void addMultiSeriesData(JSONArray points, Map<String, JSONObject> pointJSONMap,
                                    Map<String, JSONArray> seriesValueJSONMap, String areaID,
                                    String tooltipValue, JSONObject data) {
        JSONObject dataObj = pointJSONMap.get(areaID);
        if (dataObj == null) {
            dataObj = data;
            points.put(data);
            pointJSONMap.put(areaID, data);
        }

        // A null tooltip means both the series and value labels are off. Content is then set to an
        // empty array, so the key is always present.
        if (tooltipValue == null) {
            dataObj.put("content", new JSONArray());
            return;
        }

        JSONArray valueArr = seriesValueJSONMap.get(areaID);
        if (valueArr == null) {
            valueArr = new JSONArray().put(tooltipValue);
            dataObj.put("content", valueArr);
            seriesValueJSONMap.put(areaID, valueArr);
        } else {
            valueArr.put(tooltipValue);
        }
    }

    /**
     * Lines carry no series or value, so each resolvable row becomes its own marker and nothing is
     * merged.
     */
    private void addLineData(JSONArray lines, Set<String> pointAreaNames, Map<String, double[]> pointAreaNameLngLat) {
        if(getLineData() == null || getLineData().getDataSetDefinition() == null){
            return;
        }

        DataSetDefinitionWithMapMatch dataSetDefinitionWithMapMatch = getLineData();

        MapMatchResultProvider mapMatchResultProvider = dataSetDefinitionWithMapMatch.getMapMatchProvider();
        LineMapColumnFieldCollection columnFieldCollection = (LineMapColumnFieldCollection)
                dataSetDefinitionWithMapMatch.getDataSetDefinition().getColumnFieldCollection(LineMapColumnFieldCollection.class);
        if (!hasResultData(columnFieldCollection)) {
            return;
        }

        List<Object> fromAreaNameValues = columnFieldCollection.getFromAreaName().getValues();
        List<Object> fromXList = columnFieldCollection.getFromLng().getValues();
        List<Object> fromYList = columnFieldCollection.getFromLat().getValues();

        List<Object> toAreaNameValues = columnFieldCollection.getToAreaName().getValues();
        List<Object> toXList = columnFieldCollection.getToLng().getValues();
        List<Object> toYList = columnFieldCollection.getToLat().getValues();
        // In area-name mode only the two name lists must match in length. In coordinate mode all
        // six lists must match, because the name lists are still read at every index below. Any
        // mismatch drops every line.
        if (columnFieldCollection.isUseAreaName()) {
            if (!sameLength(fromAreaNameValues, toAreaNameValues)) {
                return;
            }
        } else {
            if (!sameLength(fromAreaNameValues, toAreaNameValues, fromXList, fromYList, toYList, toXList)) {
                return;
            }
        }
        // The loop length comes from whichever lists the mode actually reads.
        int length = columnFieldCollection.isUseAreaName() ? fromAreaNameValues.size() : fromXList.size();
        for (int i = 0; i < length; i++) {

            String fromAreaNameValue = GeneralUtils.objectToString((fromAreaNameValues.get(i)));
            String toAreaNameValue = GeneralUtils.objectToString((toAreaNameValues.get(i)));

            TwoTuple<Double, Double> areaFrom = calculateLngLat(i, columnFieldCollection.isUseAreaName(),
                    fromAreaNameValue, fromXList, fromYList, pointAreaNameLngLat, pointAreaNames,
                    mapMatchResultProvider);
            TwoTuple<Double, Double> areaTo = calculateLngLat(i, columnFieldCollection.isUseAreaName(),
                    toAreaNameValue, toXList, toYList, pointAreaNameLngLat, pointAreaNames,
                    mapMatchResultProvider);
            // A line needs both ends, so a row is dropped if either end cannot be placed.
            if (areaFrom == null || areaTo == null) {
                continue;
            }

            // Coordinates are a flat array [fromLng, fromLat, toLng, toLat].
            JSONArray coorArr = new JSONArray();
            coorArr.put(areaFrom.getFirst()).put(areaFrom.getSecond());
            coorArr.put(areaTo.getFirst()).put(areaTo.getSecond());

            JSONObject data = new JSONObject();
            // Example: from (1.0, 2.0) to (3.0, 4.0) gives the ID "line-1.0-2.0-3.0-4.0-".
            data.put("id", createID("line", areaFrom.getFirst(), areaFrom.getSecond(), areaTo.getFirst(), areaTo.getSecond()))
                    .put("style", "line")
                    .put("type", "line")
                    .put("linkFromAreaName", fromAreaNameValue)
                    .put("linkToAreaName", toAreaNameValue)
                    .put("coordinates", coorArr);
            lines.put(data);
        }
    }

    private void addCylinderData(JSONArray points,
                              Set<String> pointAreaNames, Map<String, double[]> pointAreaNameLngLat,
                              CylinderGraphic cylinderGraphic) {

        if(getCylinderData() == null || getCylinderData().getDataSetDefinition() == null){
            return;
        }

        // The fixed "cylinder" type is what makes dealCylinderValue filter out empty and negative
        // heights. It also gives cylinder IDs a prefix distinct from point IDs.
        addPointData(getCylinderData(), points, pointAreaNames, pointAreaNameLngLat, "cylinder", cylinderGraphic.getLabel());
    }

    private void addAreaData(JSONArray markers, String geoUrl, JSONObject config, AreaGraphic areaGraphic) {
        AreaGeoLandDataDefinition areaData = getAreaData();
        // Drill mode chooses between two strategies. "From bottom data" builds the area tree from
        // the drill helper, while the other strategy reads separate data for each layer. Either
        // way, the top level goes into the shared markers array, and deeper levels go into
        // drillMarkers and drillLevels, keyed by child GeoJSON URL.
        if (areaData.isDrill()) {
            JSONObject drillMarkers = new JSONObject();
            JSONObject drillLevels = new JSONObject();

            if (areaData.isFromBottomData()) {
                addDrillSumBottomData(drillLevels, drillMarkers, markers, geoUrl, areaGraphic.getLabel());
            } else {
                addDrillEachLayerData(drillLevels, drillMarkers, markers, geoUrl, 0, areaGraphic.getLabel());
            }

            config.put("drillMarkers", drillMarkers);
            config.put("drillLevels", drillLevels);
        } else {
            addNormalAreaData(markers, geoUrl, getAreaData().getNormalData(), areaGraphic.getLabel());
        }
    }

    /**
     * Returns the area names found in the area GeoJSON, or null when there is no data set, no
     * GeoJSON at the URL, or no result data. The per-layer drill uses that null to stop recursing.
     */
    private Set<String> addNormalAreaData(JSONArray areas, String geoUrl, DataSetDefinitionWithMapMatch dataSetDefinitionWithMapMatch, GeoLandLabel label) {
        if(dataSetDefinitionWithMapMatch == null || dataSetDefinitionWithMapMatch.getDataSetDefinition() == null){
            return null;
        }

        JSONMapper jsonMapper = GEOJSONHelper.getInstance().getAreaGeoJSON(geoUrl);
        if (jsonMapper == null) {
            return null;
        }
        // These names are the targets for matching. A data name that matches none of them gives an
        // empty result and its row is skipped.
        Set<String> areaSetInGeoJSON = jsonMapper.calculateAreaNames();

        MapMatchResultProvider mapMatchResultProvider = dataSetDefinitionWithMapMatch.getMapMatchProvider();
        AreaMapColumnFieldCollection columnFieldCollection = (AreaMapColumnFieldCollection)
                dataSetDefinitionWithMapMatch.getDataSetDefinition().getColumnFieldCollection(AreaMapColumnFieldCollection.class);

        if (!hasResultData(columnFieldCollection)) {
            return null;
        }

        List<Object> areaNameValues = columnFieldCollection.getAreaName().getValues();
        List<Object> seriesValues = columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getSeries().getValues();
        List<Object> valueValues = columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getValue().getValues();

        Map<String, JSONObject> areaNameJSONMap = new HashMap<String, JSONObject>();
        Map<String, JSONArray> seriesValueJSONMap = new HashMap<String, JSONArray>();

        for (int i = 0, size = valueValues.size(); i < size; i++) {

            String originalAreaNameValue = GeneralUtils.objectToString(getOtherFieldObjectWhenSeriesValue(areaNameValues, i));
            // 取 geojson 中匹配到的区域名
            String areaNameValue = CompatibleMapMatchResultHelper.geoAreaName(originalAreaNameValue, areaSetInGeoJSON, mapMatchResultProvider);
            if (StringUtils.isEmpty(areaNameValue)) {
                continue;
            }

            // Example: a row matched to the GeoJSON name "X" gets the ID "area-X-". Different data
            // spellings that match the same region therefore merge into one marker.
            String areaID = createID("area", areaNameValue);
            String tooltipValue = createSeriesValue(seriesValues.get(i), valueValues.get(i), label.getLabelItems());
            JSONObject data = new JSONObject();
            // "linkAreaName" keeps the name as written in the data, while "areaName" holds the
            // matched GeoJSON name. The title also uses the data name.
            data.put("id", areaID)
                    .put("style", "area")
                    .put("type", "area")
                    .put("linkAreaName", originalAreaNameValue)
                    .put("areaName", areaNameValue);
            addTitle(data, label.getLabelItems(), originalAreaNameValue);
            addMultiSeriesData(areas, areaNameJSONMap, seriesValueJSONMap, areaID, tooltipValue, data);
        }

        return areaSetInGeoJSON;
    }

    /**
     * Recursive. Level idx draws the areas at geoUrl from layer idx's data, and then visits the
     * child URL of every region found there using layer idx + 1. Recursion ends where
     * addNormalAreaData returns null. Example: region "X" at level 0 stores its child markers
     * under drillMarkers[childUrl] with drillLevels[childUrl] = 1.
     */
    private void addDrillEachLayerData(JSONObject drillLevels, JSONObject drillMarkers, JSONArray areas, String geoUrl, int idx, GeoLandLabel label) {
        Set<String> areaSetInGeoJSON = addNormalAreaData(areas, geoUrl, getAreaData().getLayerData(idx), label);
        if (areaSetInGeoJSON == null) {
            return;
        }
        for (String nodeName : areaSetInGeoJSON) {
            String newChildGeoUrl = AreaDrillDataHelper.calculateChildGeoUrl(geoUrl, nodeName);
            JSONArray newArr = new JSONArray();
            addDrillEachLayerData(drillLevels, drillMarkers, newArr, newChildGeoUrl, idx + 1, label);
            // A child level is recorded only when it produced at least one marker.
            if (!newArr.isEmpty()) {
                drillMarkers.put(newChildGeoUrl, newArr);
                drillLevels.put(newChildGeoUrl, idx + 1);
            }
        }
    }

    private void addDrillSumBottomData(JSONObject levels, JSONObject markers, JSONArray areas, String geoUrl, GeoLandLabel label) {
        // The pair holds the root node of the drill tree and a map of bottom-level leaf nodes
        // keyed by area name. sumData must run before addData, because addData only reads the
        // values that sumData placed on the nodes.
        TwoTuple<AreaDrillDataHelper.Node, Map<String, AreaDrillDataHelper.Node>> pair = AreaDrillDataHelper.calculateDrill(geoUrl);
        sumData(pair.getSecond());
        addData(levels, markers, areas, geoUrl, pair.getFirst(), label, 0);
    }

    /**
     * Walks the tree depth-first. Each child with series values becomes one marker whose content
     * lists every series entry, and entries whose tooltip is null are left out. Unlike the
     * per-layer strategy, a child that has children always gets a drillMarkers entry, even when
     * that array ends up empty.
     */
    private void addData(JSONObject levels, JSONObject drillMarkers, JSONArray markers, String geoUrl, AreaDrillDataHelper.Node node, GeoLandLabel label, int idx) {
        for (AreaDrillDataHelper.Node child : node.children) {
            // 没有数据的区域跳过
            if (child.seriesValueMap.isEmpty()) {
                continue;
            }
            JSONArray contents = new JSONArray();
            for (Map.Entry<Object, Object> entry : child.seriesValueMap.entrySet()) {
                String tooltipValue = createSeriesValue(entry.getKey(), entry.getValue(), label.getLabelItems());
                if (tooltipValue != null) {
                    contents.put(tooltipValue);
                }
            }
            JSONObject data = new JSONObject();
            data.put("id", createID("area", child.geoName))
                .put("style", "area")
                .put("type", "area")
                .put("linkAreaName", child.geoName)
                .put("areaName", child.geoName)
                .put("content", contents);
            // The title comes from node.title, which sumData sets on the leaves it fills.
            addTitle(data, label.getLabelItems(), child.title);
            markers.put(data);

            if (child.children.size() != 0) {
                String newChildGeoUrl = AreaDrillDataHelper.calculateChildGeoUrl(geoUrl, child.geoName);
                JSONArray newMarkers = new JSONArray();
                addData(levels, drillMarkers, newMarkers, newChildGeoUrl, child, label, idx + 1);
                drillMarkers.put(newChildGeoUrl, newMarkers);
                levels.put(newChildGeoUrl, idx + 1);
            }
        }
    }

    /**
     * The key set is copied into its own set before being handed to the name matcher. Rows that
     * match no leaf are skipped. A leaf that matches several rows receives each value through
     * addValue, and its title ends up as the data name of the last matching row.
     */
    private void sumData(Map<String, AreaDrillDataHelper.Node> bottomAreas){
        Set<String> bottomAreaSet = new HashSet<String>(bottomAreas.keySet());

        DataSetDefinitionWithMapMatch dataSetDefinitionWithMapMatch = getAreaData().getBottomData();
        MapMatchResultProvider mapMatchResultProvider = dataSetDefinitionWithMapMatch.getMapMatchProvider();
        AreaMapColumnFieldCollection columnFieldCollection = (AreaMapColumnFieldCollection)
                dataSetDefinitionWithMapMatch.getDataSetDefinition().getColumnFieldCollection(AreaMapColumnFieldCollection.class);

        if (!hasResultData(columnFieldCollection)) {
            return;
        }

        List<Object> areaNameValues = columnFieldCollection.getAreaName().getValues();
        List<Object> seriesValues = columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getSeries().getValues();
        List<Object> valueValues = columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getValue().getValues();

        for (int i = 0, size = valueValues.size(); i < size; i++) {

            String originalAreaNameValue = GeneralUtils.objectToString(getOtherFieldObjectWhenSeriesValue(areaNameValues, i));
            // 取底层区域中匹配到的区域名
            String areaNameValue = CompatibleMapMatchResultHelper.geoAreaName(originalAreaNameValue, bottomAreaSet, mapMatchResultProvider);
            if (StringUtils.isEmpty(areaNameValue)) {
                continue;
            }

            AreaDrillDataHelper.Node leaf = bottomAreas.get(areaNameValue);
            if(leaf == null){
                continue;
            }
            leaf.addValue(seriesValues.get(i), valueValues.get(i));
            leaf.title = originalAreaNameValue;
        }
    }


    /**
     * Lets a shorter field list repeat against the value list. Example: with 3 names and i = 4,
     * the name at index 1 is used. An empty list yields "", so the series value can still be shown
     * without a name.
     */
    private static Object getOtherFieldObjectWhenSeriesValue(List<Object> otherFieldValues, int i) {
        // 没有当前字段的话，就用空，系列值可以直接显示即可
        // 去其他字段值的时候，可能比values短，这时候循环取值
        if (otherFieldValues.size() == 0) {
            return "";
        }
        return otherFieldValues.get(i % otherFieldValues.size());
    }



    /**
     * Checks only that the result objects exist, not that their lists have any entries. An empty
     * result passes and simply yields no rows.
     */
    private static boolean hasResultData(ColumnFieldCollectionWithSeriesValue columnFieldCollection) {
        return columnFieldCollection != null &&
                columnFieldCollection.getSeriesValueCorrelationDefinition() != null &&
                columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue() != null &&
                columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getSeries() != null &&
                columnFieldCollection.getSeriesValueCorrelationDefinition().getResultSeriesValue().getValue() != null;
    }

    /**
     * Compares the sizes of adjacent lists. A null varargs array, no lists or a single list all
     * count as matching.
     */
    private static boolean sameLength(List<?> ...values){
        if(values == null){
            return true;
        }
        List<?> last = null;
        for(List<?> value : values){
            if(last == null){
                last = value;
            } else if(last.size() != value.size()){
                return false;
            }
            last = value;
        }

        return true;
    }


    /**
     * In area-name mode the data name is first matched to a GeoJSON name, then looked up in the
     * point coordinate map, and i is not used. In coordinate mode the lng and lat lists are read
     * at i, cycling if shorter. Returns null when the name has no coordinate or a cell does not
     * convert to a number, and callers then skip the row.
     */
    private static TwoTuple<Double, Double> calculateLngLat(int i, boolean isUseAreaName, String areaNameValue,
                                                            List<Object> xList, List<Object> yList,
                                                            Map<String, double[]> pointAreaNameLngLat, Set<String> areaSetInGeoJSON,
                                                            MapMatchResultProvider mapMatchResultProvider) {
        double lng;
        double lat;
        if (isUseAreaName) {
            String areaNameInGeoJSON = CompatibleMapMatchResultHelper.geoAreaName(areaNameValue, areaSetInGeoJSON,
                    mapMatchResultProvider);
            double[] lngLat = pointAreaNameLngLat.get(areaNameInGeoJSON);
            if (lngLat == null) {
                return null;
            }

            // The point coordinate array stores longitude at index 0 and latitude at index 1.
            lng = lngLat[0];
            lat = lngLat[1];
        } else {
            Number lngNumber = GeneralUtils.objectToNumber(getOtherFieldObjectWhenSeriesValue(xList, i), true);
            Number latNumber = GeneralUtils.objectToNumber(getOtherFieldObjectWhenSeriesValue(yList, i), true);
            if (lngNumber == null || latNumber == null) {
                return null;
            }

            lng = lngNumber.doubleValue();
            lat = latNumber.doubleValue();
        }
        return new TwoTuple<Double, Double>(lng, lat);
    }

    /**
     * Each value is appended followed by "-", so the trailing dash is part of every ID and a null
     * value appears as "null". Example: createID("area", "X") gives "area-X-". Null is returned
     * only when an explicit null array is passed.
     */
    private static String createID(Object... values){
        if(values == null){
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for(Object value : values){
            builder.append(value).append("-");
        }
        return builder.toString();
    }

    private static ETooltipItem getAreaNameItem(LabelItems labelItems) {
        return getItem(labelItems, 0);
    }

    private static ETooltipItem getSeriesItem(LabelItems labelItems) {
        return getItem(labelItems, 1);
    }

    private static ETooltipItem getValueItem(LabelItems labelItems) {
        return getItem(labelItems, 2);
    }

    /**
     * A default-constructed item is returned when the list is too short, so a missing label item
     * never causes an index error.
     */
    private static ETooltipItem getItem(LabelItems labelItems, int idx) {
        if (labelItems.getItemList().size() <= idx) {
            return new ETooltipItem();
        }
        return labelItems.getItemList().get(idx);
    }

    private static void addTitle(JSONObject dataObj, LabelItems labelItems, String value) {
        ETooltipItem item = getAreaNameItem(labelItems);
        // A disabled title still writes the key, as an empty string.
        dataObj.put("title", item.isEnable() ? format(item, value) : "");
    }

    /**
     * Example: series "Sales" and value 12 with both items on and no format gives "Sales: 12".
     * With only one item on, only that part is returned. Null means neither is on, and callers
     * treat null as no content.
     */
    private static String createSeriesValue(Object seriesObj, Object valueObj, LabelItems labelItems) {
        ETooltipItem tooltipSeriesValue = getSeriesItem(labelItems);
        ETooltipItem tooltipValue = getValueItem(labelItems);
        if (tooltipSeriesValue.isEnable() && tooltipValue.isEnable()) {
            return format(tooltipSeriesValue, seriesObj) + ": " + format(tooltipValue, valueObj);
        }
        if (tooltipSeriesValue.isEnable()) {
            return format(tooltipSeriesValue, seriesObj);
        }
        if (tooltipValue.isEnable()) {
            return format(tooltipValue, valueObj);
        }
        return null;
    }

    /**
     * A null format passes the text through unchanged. A formatting exception is logged as a
     * warning and the unformatted text is returned instead.
     */
    private static String format(ETooltipItem item, Object obj) {
        String originString = GeneralUtils.objectToString(obj);
        try {
            return item.getFormat() == null
                    ? originString
                    : VanChartAttrHelper.getStringWithFormat(originString, item.getFormat());
        } catch (Exception e) {
            FineLoggerFactory.getLogger().warn(e.getMessage(), e);
        }
        return originString;
    }

    /**
     * Computes the data against the table data of the template currently open in the designer, so
     * it relies on such a template being open. The table data source is set on a fresh calculator,
     * and execute runs without a parameter provider.
     */
    public void beforeView() {
        TableDataSource tds = TableDataSourceTailor.extractTableData(
                (TableDataSource) (HistoryTemplateListCache.getInstance().getCurrentEditingTemplate().getTarget()));
        Calculator calculator = Calculator.createCalculator();
        calculator.setAttribute(TableDataSource.KEY, tds);
        this.execute(calculator, null);
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object paraJo) {
        beforeView();

        JSONObject data = new JSONObject();

        addDataConfig(scene.getGeoUrl(), scene.getStyle(), data);

        return data;
    }
}
