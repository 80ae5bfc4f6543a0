/*
 * Loads a named table data set into a DataModel and spreads its rows over column fields grouped as
 * key, function and other fields. execute first resets every field's values, then gets a model
 * from createDataModel, and calculateField walks the rows to build a dimension string from the key
 * fields. It collects function values and other values per dimension before ColumnFieldUtils fills
 * the fields, and execute then runs ColumnFieldUtils' extra work. Column indexes are found by name
 * once per field name and cached for the whole pass. A TableDataException is logged and turns the
 * result into null.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible.execute;

import com.fr.base.SynchronizedLiveDataModelUtils;
import com.fr.base.Utils;
import com.fr.base.present.Present;
import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.chartx.data.field.ColumnField;
import com.fr.chartx.data.field.ColumnFieldType;
import com.fr.data.core.DataCoreUtils;
import com.fr.data.impl.NameTableData;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.script.Calculator;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.DataSourcePoolProcessor;
import com.fr.stable.plugin.ExtraClassManagerProvider;
import com.fr.stable.script.CalculatorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExecuteDataSetHelper {

    /**
     * Tries the shared live model first, then the pool's already loaded model, but only when both
     * the extra class manager and its DataSourcePoolProcessor exist; otherwise, or when both
     * return null, the model is built from the data set itself. ep must be a Calculator, since it
     * is cast at each of these calls.
     */
    public static DataModel createDataModel(CalculatorProvider ep, NameTableData dataSet) throws TableDataException {
        String tableDataName = dataSet.getName();
        DataModel dataModel = null;
        ExtraClassManagerProvider extraClassManagerProvider = StableFactory.getMarkedObject(ExtraClassManagerProvider.XML_TAG, ExtraClassManagerProvider.class);
        if (extraClassManagerProvider != null) {
            //优先复用共享的动态数据模型或已加载的数据模型
            DataSourcePoolProcessor dataSourcePoolProcessor = (DataSourcePoolProcessor)extraClassManagerProvider.getSingle("DataSourcePoolProcessor");
            if (dataSourcePoolProcessor != null) {
                dataModel = SynchronizedLiveDataModelUtils.getSELiveDataModel4Share((Calculator) ep, tableDataName);
                if (dataModel == null) {
                    dataModel = dataSourcePoolProcessor.getLoadedDataModel((Calculator) ep, tableDataName);
                }
            }
        }
        if (dataModel == null) {
            dataModel = dataSet.createDataModel((Calculator) ep);
        }
        // An identity check against the EMPTY_DATAMODEL sentinel, which is treated as the data set
        // not being found and raised as a localized TableDataException.
        if (dataModel == DataModel.EMPTY_DATAMODEL) {
            throw new TableDataException(InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Table_Data_Not_Found") + "!");
        }
        return dataModel;
    }

    /**
     * 数据集执行
     *
     * @param ep         ep
     * @param collection collection
     * @param dataSet    dataSet
     * @return execute result
     */
    public static DataModel execute(CalculatorProvider ep, AbstractColumnFieldCollection collection, NameTableData dataSet) {
        // A null data set returns null before any field is touched.
        if (dataSet == null) {
            return null;
        }
        List<ColumnField> keyCtxList = collection.getFields(ColumnFieldType.KEY_FIELD);
        List<ColumnField> functionCtxList = collection.getFields(ColumnFieldType.FUNCTION_FIELD);
        List<ColumnField> otherCtxList = collection.getFields(ColumnFieldType.OTHER_FIELD);
        List<ColumnField> allCtxList = collection.getFields(ColumnFieldType.ALL_FIELD);
        // Each field gets a fresh list, so values from an earlier run never accumulate; in the
        // no-dimension case calculateField appends straight into these lists.
        for (ColumnField ctx : allCtxList) {
            ctx.setValues(new ArrayList<Object>());
        }
        try {
            DataModel dataModel = createDataModel(ep, dataSet);
            calculateField(dataModel, ep, keyCtxList, functionCtxList, otherCtxList);
            ColumnFieldUtils.dealExtraWork(ep, collection, false);
            return dataModel;
        } catch (TableDataException e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Builds one dimension key per row from the key fields and groups function, key and other
     * values under it, then hands the three maps to ColumnFieldUtils.fillFieldsValues.
     */
    private static void calculateField(DataModel dataModel, CalculatorProvider ep, List<ColumnField> keyCtxList, List<ColumnField> functionCtxList, List<ColumnField> otherCtxList) throws TableDataException {
        Map<String, Integer> fieldIndexCache = new HashMap<String, Integer>();
        Map<String, Map<String, List<Object>>> functionValueMap = new HashMap<String, Map<String, List<Object>>>();
        Map<String, Map<String, Object>> otherValueMap = new HashMap<String, Map<String, Object>>();
        Map<String, Map<String, List<Object>>> keyValueMap = new LinkedHashMap<String, Map<String, List<Object>>>();
        // With no key and no function fields, other values go straight into each field in row
        // order, and keyValueMap and otherValueMap stay empty.
        boolean noDimension = keyCtxList.isEmpty() && functionCtxList.isEmpty();
        int rowCount = dataModel.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            // Each key value is appended with a trailing hyphen, so key values "East" and 2020
            // give the dimension "East-2020-".
            String rowDimension = "";
            Map<String, List<Object>> keyVM = new HashMap<String, List<Object>>();
            Map<String, Object> otherVM = new HashMap<String, Object>();
            for (ColumnField ctx : keyCtxList) {
                String uuid = ctx.uuid();
                Object fieldValue = getDataByFieldName(fieldIndexCache, dataModel, i, ctx);
                Present present = ctx.getFilterProperties().getPresent();
                List<Object> valuePresent = new ArrayList<Object>();
                Object presentValue = null;
                // With a Present, the dimension uses the presented value, so rows whose raw values
                // present the same way fall into one group.
                if (present == null) {
                    presentValue = fieldValue;
                    rowDimension += Utils.objectToString(fieldValue) + "-";
                } else {
                    presentValue = present.present(fieldValue, (Calculator) ep);
                    rowDimension += Utils.objectToString(presentValue) + "-";
                }
                // The pair holds the raw value at index 0 and the presented value at index 1.
                valuePresent.add(fieldValue);
                valuePresent.add(presentValue);
                keyVM.put(uuid, valuePresent);
            }

            for (ColumnField ctx : functionCtxList) {
                Object value = getDataByFieldName(fieldIndexCache, dataModel, i, ctx);
                // Function values are gathered under the dimension built from this row's key
                // fields.
                ColumnFieldUtils.addFunctionValue(ctx, functionValueMap, rowDimension, value);
            }

            for (ColumnField ctx : otherCtxList) {
                String uuid = ctx.uuid();
                Object value = getDataByFieldName(fieldIndexCache, dataModel, i, ctx);
                if (noDimension) {
                    List<Object> ctxValues = ctx.getValues();
                    ctxValues.add(value);
                } else {
                    otherVM.put(uuid, value);
                }
            }
            if (!noDimension) {
                // Only the first row of a dimension keeps its key values, and the LinkedHashMap
                // keeps dimensions in order of first appearance.
                if (!keyValueMap.containsKey(rowDimension)) {
                    keyValueMap.put(rowDimension, keyVM);
                }
                // Unlike the key values, this is overwritten on every row, so the last row of a
                // dimension supplies its other values.
                otherValueMap.put(rowDimension, otherVM);
            }
        }
        ColumnFieldUtils.fillFieldsValues(functionValueMap, keyValueMap, otherValueMap, keyCtxList, functionCtxList, otherCtxList);
    }

    /**
     * A missing column (index -1) or a null cell both yield the empty string.
     */
    private static Object getDataByFieldName(Map<String, Integer> fieldIndexCache, DataModel dataModel, int i, ColumnField ctx) throws TableDataException {
        int fieldColIndex = getFieldColIndex(fieldIndexCache, ctx.getFieldName(), dataModel);
        Object o = fieldColIndex == -1 ? StringUtils.EMPTY : dataModel.getValueAt(i, fieldColIndex);
        return o == null ? StringUtils.EMPTY : o;
    }

    /**
     * The looked-up index is cached per field name even when it is -1, so a missing column is
     * searched for only once per pass.
     */
    private static int getFieldColIndex(Map<String, Integer> indexCache, String fieldName, DataModel dataModel) throws TableDataException {
        Integer index = indexCache.get(fieldName);
        if (index == null) {
            index = DataCoreUtils.getColumnIndexByName(dataModel, fieldName);
            indexCache.put(fieldName, index);
        }
        return index;
    }
}
