/*
 * Defines the hyperlink parameters that chart types offer and groups them into one array per chart
 * kind. Each parameter pairs a localized display label, a formula token and a props path.
 * getHyperLinkEditorMap turns an array into a label-to-formula map, and getParaIndex finds a
 * parameter's position in an array by identity. Several constants appear in more than one array,
 * so one object can hold different positions: INDEX_VALUE is at 0 in METER_GRAPHIC and at 1 in
 * METER. The private constants are reachable from outside only through these arrays.
 */
package com.fr.plugin.chart;

import com.fr.base.BaseFormula;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.Inter;

import java.util.HashMap;
import java.util.Map;

public class HyperlinkParaFactory {
    /**
     * NAME overrides the tag key with getStringTagKey, as do AREANAME, SLIDE_MAP_AREA_NAME,
     * SERIESNAME and DESCRIPTION. Every other parameter keeps the inherited tag key.
     */
    public static final HyperLinkPara NAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Name");
        }

        public String getFormulaContent() {
            return "NAME";
        }

        public String[] getProps() {
            return new String[]{"name"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }
    };
    /**
     * VALUE reads the "value" key alone. X, Y, Z and the globe parameters add a trailing element
     * such as "0", "1" or "2" after "value". VALUE is shared by LINES3D_ON_GLOBE,
     * SLIDE_SHOW_MAP_TOOLTIP and ARC_COLUMN.
     */
    private static final HyperLinkPara VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Value");
        }

        public String getFormulaContent() {
            return "VALUE";
        }

        public String[] getProps() {
            return new String[]{"value"};
        }
    };
    /**
     * X and Y use fixed lowercase labels instead of localized keys. Their props differ only in the
     * trailing element, "0" for X and "1" for Y.
     */
    private static final HyperLinkPara X = new HyperLinkPara() {
        public String getName() {
            return "x";
        }

        public String getFormulaContent() {
            return "X";
        }

        public String[] getProps() {
            return new String[]{"value", "0"};
        }
    };
    private static final HyperLinkPara Y = new HyperLinkPara() {
        public String getName() {
            return "y";
        }

        public String getFormulaContent() {
            return "Y";
        }

        public String[] getProps() {
            return new String[]{"value", "1"};
        }
    };
    /**
     * Z reuses the label key of VALUE and GLOBE_VALUE, so a map built from an array holding two of
     * them would keep only one. BAR3D holds only Z.
     */
    private static final HyperLinkPara Z = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Value");
        }

        public String getFormulaContent() {
            return "Z";
        }

        public String[] getProps() {
            return new String[]{"value", "2"};
        }
    };

    /**
     * LONGITUDE and LATITUDE have the same props as X and Y, "value" followed by "0" or "1"; only
     * their labels and formula tokens differ.
     */
    public static final HyperLinkPara LONGITUDE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Longitude");
        }

        public String getFormulaContent() {
            return "LONGITUDE";
        }

        public String[] getProps() {
            return new String[]{"value", "0"};
        }
    };

    public static final HyperLinkPara LATITUDE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Latitude");
        }

        public String getFormulaContent() {
            return "LATITUDE";
        }

        public String[] getProps() {
            return new String[]{"value", "1"};
        }
    };

    /**
     * GLOBE_VALUE reuses the VALUE formula token but reads position "2". With LONGITUDE at "0" and
     * LATITUDE at "1", it fills out the three positions used in BAR3D_ON_GLOBE.
     */
    private static final HyperLinkPara GLOBE_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Value");
        }

        public String getFormulaContent() {
            return "VALUE";
        }

        public String[] getProps() {
            return new String[]{"value", "2"};
        }
    };

    /**
     * The four endpoint parameters use three-element props. The middle element is "0" for the FROM
     * pair and "1" for the TO pair, and the last element is "0" for longitude and "1" for
     * latitude. For example, TO_LATITUDE is value, 1, 1.
     */
    public static final HyperLinkPara FROM_LONGITUDE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_From_Longitude");
        }

        public String getFormulaContent() {
            return "FROM_LONGITUDE";
        }

        public String[] getProps() {
            return new String[]{"value", "0", "0"};
        }
    };

    public static final HyperLinkPara FROM_LATITUDE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_From_Latitude");
        }

        public String getFormulaContent() {
            return "FROM_LATITUDE";
        }

        public String[] getProps() {
            return new String[]{"value", "0", "1"};
        }
    };

    public static final HyperLinkPara TO_LONGITUDE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_To_Longitude");
        }

        public String getFormulaContent() {
            return "TO_LONGITUDE";
        }

        public String[] getProps() {
            return new String[]{"value", "1", "0"};
        }
    };

    public static final HyperLinkPara TO_LATITUDE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_To_Latitude");
        }

        public String getFormulaContent() {
            return "TO_LATITUDE";
        }

        public String[] getProps() {
            return new String[]{"value", "1", "1"};
        }
    };

    /**
     * AREANAME reads the top-level "areaName" key. SLIDE_MAP_AREA_NAME reads the same key under
     * "nextItem" with the same formula token, so the tooltip and slide arrays can't share one
     * constant.
     */
    public static final HyperLinkPara AREANAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Area_Name");
        }

        public String getFormulaContent() {
            return "AREANAME";
        }

        public String[] getProps() {
            return new String[]{"areaName"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }

    };

    private static final HyperLinkPara SLIDE_MAP_AREA_NAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Area_Name");
        }

        public String getFormulaContent() {
            return "AREANAME";
        }

        public String[] getProps() {
            return new String[]{"nextItem", "areaName"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }

    };

    /**
     * SLIDE_MAP_VALUE nests the value, "0" path under "nextItem". Unlike SLIDE_MAP_AREA_NAME, it
     * keeps the inherited tag key.
     */
    private static final HyperLinkPara SLIDE_MAP_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Value");
        }

        public String getFormulaContent() {
            return "VALUE";
        }

        public String[] getProps() {
            return new String[]{"nextItem", "value", "0"};
        }

    };

    /**
     * SERIESNAME and DESCRIPTION each read one top-level key and are used only in
     * SLIDE_SHOW_MAP_TOOLTIP.
     */
    public static final HyperLinkPara SERIESNAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Series_Name");
        }

        public String getFormulaContent() {
            return "SERIESNAME";
        }

        public String[] getProps() {
            return new String[]{"seriesName"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }
    };

    public static final HyperLinkPara DESCRIPTION = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Description");
        }

        public String getFormulaContent() {
            return "DESCRIPTION";
        }

        public String[] getProps() {
            return new String[]{"description"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }
    };

    /**
     * METER_NAME and KPI_NAME share a label key but differ in formula token and props. They sit in
     * separate arrays, so their labels never collide in one map.
     */
    private static final HyperLinkPara METER_NAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Design_Display");
        }

        public String getFormulaContent() {
            return "METER_NAME";
        }

        public String[] getProps() {
            return new String[]{"carouselKey"};
        }
    };

    /**
     * INDEX_VALUE, GOAL_VALUE and PERCENTAGE each read a single top-level key. INDEX_VALUE is the
     * one shared by METER_GRAPHIC and METER.
     */
    public static final HyperLinkPara INDEX_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Index_Value");
        }

        public String getFormulaContent() {
            return "INDEX_VALUE";
        }

        public String[] getProps() {
            return new String[]{"indicatorValue"};
        }
    };

    public static final HyperLinkPara GOAL_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Goal_Value");
        }

        public String getFormulaContent() {
            return "GOAL_VALUE";
        }

        public String[] getProps() {
            return new String[]{"goalValue"};
        }
    };
    public static final HyperLinkPara PERCENTAGE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Percentage");
        }

        public String getFormulaContent() {
            return "PERCENTAGE";
        }

        public String[] getProps() {
            return new String[]{"percentage"};
        }
    };

    public static final HyperLinkPara CATEGORY = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Category_Name");
        }

        public String getFormulaContent() {
            return "CATEGORY";
        }

        public String[] getProps() {
            return new String[]{"category"};
        }
    };

    private static final HyperLinkPara KPI_NAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Design_Display");
        }

        public String getFormulaContent() {
            return "NAME";
        }

        public String[] getProps() {
            return new String[]{"name"};
        }
    };

    private static final HyperLinkPara KPI_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Design_KPI_Value");
        }

        public String getFormulaContent() {
            return "VALUE";
        }

        public String[] getProps() {
            return new String[]{"value"};
        }
    };

    /**
     * FLUID_VALUE reuses the INDEX_VALUE label key and formula token but reads "index" instead of
     * "indicatorValue". It therefore stays a separate object.
     */
    private static final HyperLinkPara FLUID_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Server_Index_Value");
        }

        public String getFormulaContent() {
            return "INDEX_VALUE";
        }

        public String[] getProps() {
            return new String[]{"index"};
        }
    };

    /**
     * The catalog node tokens NODE_NAME and NODE_VALUE read the top-level "name" and "value" keys.
     */
    private static final HyperLinkPara CATALOG_NAME = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Design_Node_Name");
        }

        public String getFormulaContent() {
            return "NODE_NAME";
        }

        public String[] getProps() {
            return new String[]{"name"};
        }
    };

    private static final HyperLinkPara CATALOG_CONTENT = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Design_Node_Content");
        }

        public String getFormulaContent() {
            return "NODE_VALUE";
        }

        public String[] getProps() {
            return new String[]{"value"};
        }
    };

    /**
     * PARTICLE_COUNTER_TITLE and GROUP_MAP_3D_TITLE share a label and the TITLE token. The first
     * reads "name" at the top level, the second reads "title" under "nextItem".
     */
    private static final HyperLinkPara PARTICLE_COUNTER_TITLE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("Fine-Engine_Chart_Map_Title");
        }

        public String getFormulaContent() {
            return "TITLE";
        }

        public String[] getProps() {
            return new String[]{"name"};
        }
    };

    private static final HyperLinkPara PARTICLE_COUNTER_VALUE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("FR-Plugin_Design_Count");
        }

        public String getFormulaContent() {
            return "COUNT";
        }

        public String[] getProps() {
            return new String[]{"value"};
        }
    };

    private static final HyperLinkPara GROUP_MAP_3D_TITLE = new HyperLinkPara() {
        public String getName() {
            return Inter.getLocText("Fine-Engine_Chart_Map_Title");
        }

        public String getFormulaContent() {
            return "TITLE";
        }

        public String[] getProps() {
            return new String[]{"nextItem", "title"};
        }
    };


    /**
     * BAR3D orders the axes X, Y, Z, so getParaIndex returns 0, 1 and 2, the same positions each
     * one reads after "value".
     */
    public static final HyperLinkPara[] BAR3D = new HyperLinkPara[]{X, Y, Z};

    public static final HyperLinkPara[] BAR3D_ON_GLOBE = new HyperLinkPara[]{
            LONGITUDE, LATITUDE, NAME, GLOBE_VALUE
    };
    public static final HyperLinkPara[] LINES3D_ON_GLOBE = new HyperLinkPara[]{
            FROM_LONGITUDE, FROM_LATITUDE, TO_LONGITUDE, TO_LATITUDE, NAME, VALUE
    };

    /**
     * The tooltip array reads only top-level keys, while SLIDE_SHOW_MAP reads both of its entries
     * under "nextItem".
     */
    public static final HyperLinkPara[] SLIDE_SHOW_MAP_TOOLTIP = new HyperLinkPara[]{
            AREANAME, SERIESNAME, VALUE, DESCRIPTION
    };

    /**
     * A trailing comma in an array initializer adds no element, so SLIDE_SHOW_MAP has two entries
     * and GROUP_MAP_3D has one.
     */
    public static final HyperLinkPara[] SLIDE_SHOW_MAP = new HyperLinkPara[]{
            SLIDE_MAP_AREA_NAME, SLIDE_MAP_VALUE,
    };

    public static final HyperLinkPara[] METER_GRAPHIC = new HyperLinkPara[]{
            INDEX_VALUE, GOAL_VALUE, PERCENTAGE
    };

    /**
     * METER puts METER_NAME first, so INDEX_VALUE is at 1 here, while in METER_GRAPHIC it is at 0.
     */
    public static final HyperLinkPara[] METER = new HyperLinkPara[]{
            METER_NAME, INDEX_VALUE
    };

    public static final HyperLinkPara[] FLUID = new HyperLinkPara[]{
            FLUID_VALUE
    };

    public static final HyperLinkPara[] ARC_COLUMN = new HyperLinkPara[]{
            CATEGORY, VALUE
    };

    public static final HyperLinkPara[] KPI = new HyperLinkPara[]{
            KPI_NAME, KPI_VALUE
    };

    public static final HyperLinkPara[] CATALOG = new HyperLinkPara[]{
            CATALOG_NAME, CATALOG_CONTENT
    };

    public static final HyperLinkPara[] PARTICLE_COUNTER = new HyperLinkPara[]{
            PARTICLE_COUNTER_TITLE, PARTICLE_COUNTER_VALUE
    };

    public static final HyperLinkPara[] GROUP_MAP_3D = new HyperLinkPara[]{
            GROUP_MAP_3D_TITLE,
    };

    /**
     * Keys are the localized labels and values are formulas built from each token. For BAR3D the
     * keys are "x", "y" and Z's localized value label, mapped to formulas X, Y and Z. A HashMap
     * keeps no order. If two parameters in one array share a label, the later one overwrites the
     * earlier, and an empty array gives an empty map.
     */
    public static Map<String, BaseFormula> getHyperLinkEditorMap(HyperLinkPara[] arr) {
        Map<String, BaseFormula> hyperLinkEditorMap = new HashMap<String, BaseFormula>();
        for (HyperLinkPara para : arr) {
            String key = para.getName();
            String value = para.getFormulaContent();
            hyperLinkEditorMap.put(key, BaseFormula.createFormulaBuilder().build(value));
        }
        return hyperLinkEditorMap;
    }

    /**
     * Matches by reference, so only the exact constant object counts, and the first match wins. An
     * absent parameter also returns 0, the same as a match at the first position. For example,
     * getParaIndex(BAR3D, Y) is 1, and getParaIndex(BAR3D, LONGITUDE) is 0.
     */
    public static int getParaIndex(HyperLinkPara[] arr, HyperLinkPara para) {
        for (int i = 0, len = arr.length; i < len; i++) {
            if (arr[i] == para) {
                return i;
            }
        }
        return 0;
    }
}
