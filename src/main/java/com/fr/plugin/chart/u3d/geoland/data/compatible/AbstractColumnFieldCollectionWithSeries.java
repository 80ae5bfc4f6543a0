package com.fr.plugin.chart.u3d.geoland.data.compatible;

import com.fr.chartx.TwoTuple;
import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.chartx.data.field.ColumnField;
import com.fr.plugin.chart.ToJSONUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类记录的是有数据的系列，按照结果数据的出现顺序对系列排序
 */
public abstract class AbstractColumnFieldCollectionWithSeries extends AbstractColumnFieldCollection {
    /**
     * Series value to zero-based index, assigned by getIndex in first-seen order; transient, and
     * shared with callers of getSeriesIndexDataIndexMap. Each run's results and each copy start a
     * new one.
     */
    protected transient Map<Object, Integer> seriesMap = new HashMap<>();

    /**
     * @param series 序列值
     * @return 当前序列的索引，从 1 开始
     */
    protected int getSeriesIndex(Object series) {
        // getIndex is zero-based, so the first series seen gets 1 here.
        return getIndex(seriesMap, series) + 1;
    }

    /**
     * Groups row positions by series index: for result series [a, b, a] the map is {0:[0,2],
     * 1:[1]}, returned together with the live seriesMap.
     */
    public TwoTuple<Map<Integer, List<Integer>>, Map<Object, Integer>> getSeriesIndexDataIndexMap() {
        List seriesList = getResultSeriesColumnField().getValues();
        Map<Integer, List<Integer>> map = new HashMap<>();
        int size = seriesList.size();
        for (int i = 0; i < size; i++) {
            int seriesIndex = getIndex(seriesMap, seriesList.get(i));
            ToJSONUtils.putIndex2Map(map, seriesIndex, i);
        }
        return new TwoTuple<>(map, seriesMap);
    }

    protected abstract ColumnField getResultSeriesColumnField();
}
