/*
 * Holds one shared instance of each map data kind and maps XML tag names back to them for
 * ExtendedMultiDataSet.readXML.
 */
package com.fr.plugin.chart.multidata;

import com.fr.stable.AssistUtils;

import java.util.ArrayList;
import java.util.List;

public class DataTypeFactory {

    public static final PointMapDataType POINT_MAP_DATA_TYPE = new PointMapDataType();
    public static final ColumnMapDataType COLUMN_MAP_DATA_TYPE = new ColumnMapDataType();
    public static final AreaMapDataType AREA_MAP_DATA_TYPE = new AreaMapDataType();
    public static final LineMapDataType LINE_MAP_DATA_TYPE = new LineMapDataType();

    private static List<AbstractDataType> allTypes = new ArrayList<>();

    static {
        allTypes.add(POINT_MAP_DATA_TYPE);
        allTypes.add(LINE_MAP_DATA_TYPE);
        allTypes.add(COLUMN_MAP_DATA_TYPE);
        allTypes.add(AREA_MAP_DATA_TYPE);
    }

    /**
     * Returns the first registered type whose XML key equals key. Any key matching none of
     * pointMapTag, lineMapTag, columnMapTag or areaMapTag falls back to the point type.
     */
    public static AbstractDataType parse(String key) {
        for (AbstractDataType dataType : allTypes) {
            if (AssistUtils.equals(key, dataType.getXMLKey())) {
                return dataType;
            }
        }
        return POINT_MAP_DATA_TYPE;
    }
}
