/*
 * Builds a drill tree of geographic areas by recursively loading area GeoJSON, starting from a
 * parent URL. Each area name found in a file becomes a child node, and that child's URL is derived
 * from the parent URL's directory plus the area name. A node whose URL yields no GeoJSON becomes a
 * leaf and is recorded in a map by name. Nodes then accumulate series values through addValue.
 * addValue sums numeric values per key and passes each raw value up to every ancestor, so higher
 * levels hold totals of their descendants.
 */
package com.fr.plugin.chart.u3d.geoland.data;

import com.fr.chartx.TwoTuple;
import com.fr.decision.webservice.v10.map.geojson.bean.JSONMapper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONHelper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONUtils;
import com.fr.general.GeneralUtils;
import com.fr.stable.StableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 区域图钻取数据处理
 */
public class AreaDrillDataHelper {

    public static final String ROOT_GEO_NAME = "ROOT_GEO_NAME";


    /**
     * Returns the synthetic root named ROOT_GEO_NAME together with the leaf map keyed by geo name.
     * Leaves that share a name in different branches overwrite each other in that map.
     */
    public static TwoTuple<Node, Map<String, Node>> calculateDrill(String parentURI) {
        Map<String, Node> bottomMaps = new HashMap<String, Node>();
        Node rootNode = new Node(ROOT_GEO_NAME);
        calculateDrill(parentURI, rootNode, bottomMaps);
        return new TwoTuple<Node, Map<String, Node>>(rootNode, bottomMaps);
    }

    private static void calculateDrill(String geoJSONUrl, Node node, Map<String, Node> bottomMaps) {
        JSONMapper json = GEOJSONHelper.getInstance().getAreaGeoJSON(geoJSONUrl);
        // A null result ends recursion on this branch. Recursion depth therefore equals the number
        // of nested GeoJSON levels that load.
        if (json == null) {
            //说明已经到了底层
            bottomMaps.put(node.geoName, node);
            return;
        }
        Set<String> areaNames = json.calculateAreaNames();
        for (String areaName : areaNames) {
            Node childNode = new Node(areaName);
            childNode.parent = node;
            node.children.add(childNode);
            String areaURL = calculateChildGeoUrl(geoJSONUrl, areaName);
            calculateDrill(areaURL, childNode, bottomMaps);
        }
    }

    /**
     * The child URL is the directory of the parent JSON URL joined with the area name, then passed
     * through getJSONURLExcludeAreaPoint.
     */
    public static String calculateChildGeoUrl(String parentUrl, String areaName) {
        String areaDirPath = GEOJSONUtils.getDirURLWithJSONURL(parentUrl);
        return GEOJSONUtils.getJSONURLExcludeAreaPoint(StableUtils.pathJoin(new String[]{areaDirPath, areaName}));
    }

    public static class Node {
        /**
         * 该层级geo name 例如广西 云南
         */
        public String geoName;
        /**
         * 图表title
         */
        public String title;
        /**
         * 子geo池
         */
        public List<Node> children = new ArrayList<Node>();
        /**
         * 父geo
         */
        public Node parent;
        /**
         * series key -> value
         */
        public Map<Object, Object> seriesValueMap = new HashMap<Object, Object>();
        /**
         * 第一个传入的值
         */
        public Object firstValue;

        public Node(String geoName) {
            this.geoName = geoName;
            this.title = geoName;
        }

        /**
         * The test is by name only, so an area actually named ROOT_GEO_NAME would also count as
         * root.
         */
        public boolean isRoot() {
            return ROOT_GEO_NAME.equals(geoName);
        }

        public void addValue(Object key, Object value) {
            if (firstValue == null) {
                //最终value肯是是由第一个非null的值变化来的,null数值我们就不考虑了
                firstValue = value;
            }
            // Example: adding 3 then 4 under key k stores 7.0 as a Double. If the new value does
            // not convert to a number, it simply replaces the stored value.
            Object seriesValue = seriesValueMap.get(key);
            if (seriesValue == null) {
                seriesValue = value;
            } else {
                Number currValue = GeneralUtils.objectToNumber(value, true);
                if (currValue == null) {
                    seriesValue = value;
                } else {
                    Number originValue = GeneralUtils.objectToNumber(seriesValue, false);
                    seriesValue = originValue.doubleValue() + currValue.doubleValue();
                }
            }
            //更新新的值
            seriesValueMap.put(key, seriesValue);
            //将自己的series具体数值传递给父亲
            if (this.parent != null) {
                // The raw value, not this node's running sum, is passed up. Each ancestor
                // therefore adds the same inputs once, with no double counting across levels.
                this.parent.addValue(key, value);
            }
        }
    }
}
