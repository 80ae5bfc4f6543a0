/*
 * Merges every series/value pair of a correlation definition into one result series field and one
 * result value field. Short series are padded with their field name, and key values are repeated
 * to keep counts aligned.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible.execute;

import com.fr.chartx.data.field.ColumnField;
import com.fr.chartx.data.field.SeriesValueCorrelationDefinition;
import com.fr.chartx.data.field.SeriesValueField;
import com.fr.script.Calculator;

import java.util.List;

public class CompatibleExecuteHelper {
    /**
     * 在有多重序列的情况下, 如果序列字段和值字段的值个数不对应的话, 就会出现
     * 序列和分类个数不匹配, 所以在这里做一下兼容, 当序列个数不足的时候, 使用序列字段名来补充
     * 序列值. 同时对分类值进行处理, 保证分类值和序列数目一致
     *
     * @param keyColumnFields 结果分类值集合
     */
    public static void normalizeFields(List<ColumnField> keyColumnFields, Calculator calculator, SeriesValueCorrelationDefinition seriesValueCorrelationDefinition) {
        SeriesValueField seriesValueField = seriesValueCorrelationDefinition.getResultSeriesValue();
        // With no pairs, the result series and value are reset to empty fields and nothing else
        // changes.
        if (seriesValueCorrelationDefinition.getSeriesValueFieldList().isEmpty()) {
            seriesValueField.setSeries(new ColumnField());
            seriesValueField.setValue(new ColumnField());
            return;
        }

        ColumnField newSeries = new ColumnField("series");
        ColumnField newValue = new ColumnField("value");
        seriesValueField.setSeries(newSeries);
        seriesValueField.setValue(newValue);

        boolean paddedBefore = false;
        for (SeriesValueField serieValueField : seriesValueCorrelationDefinition.getSeriesValueFieldList()) {
            ColumnField series = serieValueField.getSeries();
            ColumnField value = serieValueField.getValue();
            int seriesSize = series.getValues().size();
            int valueSize = value.getValues().size();
            // Padding happens only when the series has fewer values than its value field; a longer
            // series is left as is. For example, a series named S with values [v] and a value
            // field of three values becomes [v, S, S].
            if (seriesSize < valueSize) {
                for (int k = seriesSize; k < valueSize; k++) {
                    String name = series.getFieldName();
                    series.getValues().add(name);//将当前序列的名字补充成序列值
                    series.getFilterProperties().getPresent();
                }
                // 第一个补齐的序列不重复分类值，之后每个补齐的序列都将分类值翻倍
                if (paddedBefore) {
                    for (ColumnField keyField : keyColumnFields) {
                        // With key values [x, y], the first padded pair leaves them alone, the
                        // second makes [x, y, x, y], and a third gives eight entries.
                        keyField.getValues().addAll(keyField.getValues());
                    }
                } else {
                    paddedBefore = true;
                }
            }

            //将各序列-值对象的值追加到新的序列和新的值中
            newSeries.getValues().addAll(series.getValues());
            newValue.getValues().addAll(value.getValues());
        }
    }
}
