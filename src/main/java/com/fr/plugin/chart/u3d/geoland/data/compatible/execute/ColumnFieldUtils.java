/*
 * Splits column fields into key, aggregated and plain fields, then turns per-group collected
 * values into one output row per grouping key. Value maps are keyed first by a grouping key string
 * and then by field uuid. addFunctionValue fills them; fillFieldsValues or mergeFieldsValues then
 * appends the rows, the latter summing instead of using each field's function. deleteNullData
 * drops rows by index. dealExtraWork normalizes series-value collections before handleResult.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible.execute;

import com.fr.chart.chartdata.ChartDataUtils;
import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.chartx.data.field.ColumnField;
import com.fr.data.util.function.DataFunction;
import com.fr.data.util.function.SumFunction;
import com.fr.plugin.chart.u3d.geoland.data.compatible.ColumnFieldCollectionWithSeriesValue;
import com.fr.script.Calculator;
import com.fr.stable.StringUtils;
import com.fr.stable.script.CalculatorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 列字段的分组、汇总计算与取值工具
 */
public class ColumnFieldUtils {

    /**
     * Keeps fields that have a non-empty field name and a data function, in input order.
     */
    public static List<ColumnField> getFunctionFields(List<ColumnField> columnFields) {
        List<ColumnField> functionFields = new ArrayList<ColumnField>();
        for (ColumnField columnField : columnFields) {
            if (isFunctionField(columnField)) {
                functionFields.add(columnField);
            }
        }
        return functionFields;
    }

    /**
     * Returns fields that are not keys, have a non-empty name and have no data function.
     */
    public static List<ColumnField> getOtherFields(List<ColumnField> columnFields, List<ColumnField> keyField) {
        List<ColumnField> otherFields = new ArrayList<ColumnField>();
        List<ColumnField> notKeyFields = getNotKeyFields(columnFields, keyField);
        for (ColumnField notKeyField : notKeyFields) {
            if (isOtherField(notKeyField)) {
                otherFields.add(notKeyField);
            }
        }
        return otherFields;
    }

    /**
     * Membership is by reference (==), not equals, so an equal but distinct ColumnField in
     * keyFields does not exclude a field.
     */
    public static List<ColumnField> getNotKeyFields(List<ColumnField> totalFields, List<ColumnField> keyFields) {
        List<ColumnField> notKeyFields = new ArrayList<ColumnField>();
        for (ColumnField field : totalFields) {
            boolean isKey = false;
            for (ColumnField keyField : keyFields) {
                if (keyField == field) {
                    isKey = true;
                    break;
                }
            }

            if (!isKey) {
                notKeyFields.add(field);
            }
        }
        return notKeyFields;
    }

    private static boolean isFunctionField(ColumnField field) {
        return validField(field) && field.getDataFunction() != null;
    }

    private static boolean isOtherField(ColumnField field) {
        return validField(field) && field.getDataFunction() == null;
    }

    /**
     * Null fields and fields without a field name fail both filters.
     */
    private static boolean validField(ColumnField field) {
        return field != null && StringUtils.isNotEmpty(field.getFieldName());
    }

    /**
     * Creates the per-key map and per-uuid list on first use, so values for the same key and field
     * accumulate in arrival order.
     */
    public static void addFunctionValue(ColumnField field, Map<String, Map<String, List<Object>>> keyFieldValueMap, String key, Object value) {
        Map<String, List<Object>> fieldValueMap = keyFieldValueMap.get(key);
        if (fieldValueMap == null) {
            fieldValueMap = new HashMap<String, List<Object>>();
            keyFieldValueMap.put(key, fieldValueMap);
        }

        String uuid = field.uuid();
        List<Object> functionValueList = fieldValueMap.get(uuid);
        if (functionValueList == null) {
            functionValueList = new ArrayList<Object>();
            fieldValueMap.put(uuid, functionValueList);
        }

        functionValueList.add(value);
    }

    /**
     * Each function field aggregates with its own data function, and the other fields are filled
     * from otherValues as well.
     */
    public static void fillFieldsValues(Map<String, Map<String, List<Object>>> functionValues,
                                        Map<String, Map<String, List<Object>>> keyValuesMap,
                                        Map<String, Map<String, Object>> otherValues,
                                        List<ColumnField> keyFields,
                                        List<ColumnField> functionFields,
                                        List<ColumnField> otherFields) {
        calculateAndFill(functionValues, keyValuesMap, otherValues, keyFields, functionFields, otherFields, null);
    }

    /**
     * Every function field is summed regardless of its own data function, and other fields are
     * left untouched.
     */
    public static void mergeFieldsValues(Map<String, Map<String, List<Object>>> functionValues,
                                         Map<String, Map<String, List<Object>>> keyValuesMap,
                                         List<ColumnField> keyFields,
                                         List<ColumnField> functionFields) {
        calculateAndFill(functionValues, keyValuesMap, null, keyFields, functionFields, null, new SumFunction());
    }

    /**
     * Appends exactly one value per grouping key to each function, key and other field, so all
     * fields end up with rows aligned in keyValuesMap's iteration order. functionValues and
     * otherValues must hold an entry for every key in keyValuesMap whenever the matching field
     * lists are non-empty.
     */
    private static void calculateAndFill(Map<String, Map<String, List<Object>>> functionValues,
                                         Map<String, Map<String, List<Object>>> keyValuesMap,
                                         Map<String, Map<String, Object>> otherValues,
                                         List<ColumnField> keyFields,
                                         List<ColumnField> functionFields,
                                         List<ColumnField> otherFields,
                                         DataFunction dataFunction) {
        for (String key : keyValuesMap.keySet()) {
            Map<String, List<Object>> fieldFunctionValues = functionValues.get(key);
            for (ColumnField functionField : functionFields) {
                DataFunction function = dataFunction  != null ? dataFunction : functionField.getDataFunction();
                // Function objects are reused across keys, and in merge mode one SumFunction
                // serves every field, so state from the previous calculation must be cleared
                // first.
                function.reset();
                List<Object> fieldFunctionValue = fieldFunctionValues.get(functionField.uuid());
                Object calculateResult = ChartDataUtils.calculateByFunction(function, fieldFunctionValue);
                functionField.getValues().add(calculateResult);
            }

            Map<String, List<Object>> fieldKeyValues = keyValuesMap.get(key);
            for (ColumnField keyField : keyFields) {
                List<Object> keyValueList = fieldKeyValues.get(keyField.uuid());
                // The key value is the first one collected for the group; later ones are ignored.
                keyField.getValues().add(keyValueList.get(0));
            }

            if (otherValues == null) {
                continue;
            }

            Map<String, Object> fieldOtherValues = otherValues.get(key);

            for (ColumnField otherField : otherFields) {
                Object otherValue = fieldOtherValues.get(otherField.uuid());
                otherField.getValues().add(otherValue);
            }
        }
    }

    /**
     * Removes the same row indexes from both the value list and the present-value list and
     * replaces each with a new list. For values [a, b, c, d] and indexes {1, 3}, the field is left
     * with [a, c].
     */
    public static void deleteNullData(List<ColumnField> fieldList, Set<Integer> nullDataIndexSet) {
        // With an empty set the existing lists are kept, not replaced.
        if (nullDataIndexSet.size() == 0) {
            return;
        }

        for (ColumnField field : fieldList) {
            List<Object> values = new ArrayList<Object>();
            List<Object> fromValue = field.getValues();
            List<Object> presents = new ArrayList<Object>();
            for (int i = 0; i < fromValue.size(); i++) {
                if (!nullDataIndexSet.contains(i)) {
                    values.add(fromValue.get(i));
                }
            }
            List<Object> fromPresent = field.getPresentValues();
            for (int i = 0; i < fromPresent.size(); i++) {
                if (!nullDataIndexSet.contains(i)) {
                    presents.add(fromPresent.get(i));
                }
            }
            field.setValues(values);
            field.setPresentValues(presents);
        }
    }

    /**
     * When fields holds series values, cp must be a Calculator. Normalization has to happen before
     * handleResult so the result sees the merged series and value fields.
     */
    public static void dealExtraWork(CalculatorProvider cp, AbstractColumnFieldCollection fields, boolean allowOverLap) {
        if (fields instanceof ColumnFieldCollectionWithSeriesValue) {
            ColumnFieldCollectionWithSeriesValue fieldsWithSeriesValue = (ColumnFieldCollectionWithSeriesValue) fields;
            fieldsWithSeriesValue.normalizeFields((Calculator) cp);
        }
        fields.handleResult();
    }
}
