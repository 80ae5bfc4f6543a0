// Stand-in for the host's table data set of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.chart.chartdata.ChartDataUtils;
import com.fr.chart.chartdata.TableDataDefinition;
import com.fr.data.core.DataCoreUtils;
import com.fr.data.util.function.DataFunction;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.log.FineLoggerFactory;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named table data and the data config it fills. {@link #calcu4ChartData} reads the rows; each
 * field of the config ({@link AbstractDataConfig#allFields()}) then gets the values of the column
 * it names:
 * <ul>
 * <li>with no summary function anywhere: one value per row;</li>
 * <li>otherwise rows are grouped by the values of the fields without a function (in order of
 *     first appearance); those fields get one value per group and each field with a function
 *     gets its function's result over the group.</li>
 * </ul>
 * A field naming no column of the table gets no values. The values are the table's own (a CSV
 * gives text).
 * <p>
 * XML: {@code <TableData name="ds1"/>} and {@code <DataConfig class="...">} holding the config.
 */
public class ExtendedTableDataSet extends TableDataDefinition implements DataSet {

    private static final String CONFIG_TAG = "DataConfig";

    private AbstractDataConfig dataConfig;

    @Override
    public AbstractDataConfig getDataConfig() {
        return dataConfig;
    }

    @Override
    public void setDataConfig(AbstractDataConfig dataConfig) {
        this.dataConfig = dataConfig;
    }

    /**
     * Fills the config's fields from the rows; the results live in the fields, so none is
     * returned.
     */
    @Override
    public ChartData createChartData(DataModel dataModel, DataProcessor dataProcessor) {
        if (dataConfig != null) {
            try {
                fill(dataModel, dataConfig.allFields());
            } catch (TableDataException e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
        return null;
    }

    private static void fill(DataModel model, List<ExtendedField> fields) throws TableDataException {
        List<ExtendedField> keyFields = new ArrayList<ExtendedField>();
        List<Integer> keyColumns = new ArrayList<Integer>();
        List<ExtendedField> functionFields = new ArrayList<ExtendedField>();
        List<Integer> functionColumns = new ArrayList<Integer>();
        for (ExtendedField field : fields) {
            field.setValues(new ArrayList<Object>());
            String name = field.getFieldName();
            int column = name == null || name.isEmpty() ? -1 : DataCoreUtils.getColumnIndexByName(model, name);
            if (column < 0) {
                continue;
            }
            if (field.getDataFunction() == null) {
                keyFields.add(field);
                keyColumns.add(column);
            } else {
                functionFields.add(field);
                functionColumns.add(column);
            }
        }
        int rowCount = model.getRowCount();
        if (functionFields.isEmpty()) {
            for (int row = 0; row < rowCount; row++) {
                for (int i = 0; i < keyFields.size(); i++) {
                    keyFields.get(i).getValues().add(model.getValueAt(row, keyColumns.get(i)));
                }
            }
            return;
        }
        Map<List<Object>, List<List<Object>>> groups = new LinkedHashMap<List<Object>, List<List<Object>>>();
        for (int row = 0; row < rowCount; row++) {
            List<Object> key = new ArrayList<Object>();
            for (Integer column : keyColumns) {
                key.add(model.getValueAt(row, column));
            }
            List<List<Object>> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<List<Object>>();
                for (int i = 0; i < functionFields.size(); i++) {
                    group.add(new ArrayList<Object>());
                }
                groups.put(key, group);
            }
            for (int i = 0; i < functionFields.size(); i++) {
                group.get(i).add(model.getValueAt(row, functionColumns.get(i)));
            }
        }
        for (Map.Entry<List<Object>, List<List<Object>>> entry : groups.entrySet()) {
            for (int i = 0; i < keyFields.size(); i++) {
                keyFields.get(i).getValues().add(entry.getKey().get(i));
            }
            for (int i = 0; i < functionFields.size(); i++) {
                DataFunction function = functionFields.get(i).getDataFunction();
                function.reset();
                functionFields.get(i).getValues().add(ChartDataUtils.calculateByFunction(function, entry.getValue().get(i)));
            }
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        if (reader.isChildNode() && CONFIG_TAG.equals(reader.getTagName())) {
            dataConfig = (AbstractDataConfig) GeneralXMLTools.readXMLable(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        GeneralXMLTools.writeXMLable(writer, dataConfig, CONFIG_TAG);
    }

    @Override
    public ExtendedTableDataSet clone() throws CloneNotSupportedException {
        ExtendedTableDataSet clone = (ExtendedTableDataSet) super.clone();
        if (dataConfig != null) {
            clone.dataConfig = dataConfig.clone();
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ComparatorUtils.equals(dataConfig, ((ExtendedTableDataSet) o).dataConfig);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(dataConfig);
    }
}
