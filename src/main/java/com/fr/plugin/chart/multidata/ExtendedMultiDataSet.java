/*
 * Holds one DataSet per map data kind and fans each chart-definition operation out to those
 * entries. calcu4ChartData, dealFormula and getDataModelList each visit every entry and act only
 * on entries of the matching type. Each entry is saved as a child element named by its kind's XML
 * key, and readXML maps that tag back through DataTypeFactory.parse, one child per call. The map
 * is a HashMap, so the order of written elements and collected data models is not fixed.
 */
package com.fr.plugin.chart.multidata;

import com.fr.base.chart.chartdata.BaseTableDefinition;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.chartdata.TableDataDefinition;
import com.fr.extended.chart.DataSet;
import com.fr.extended.chart.ExtendedReportDataSet;
import com.fr.extended.chart.ExtendedTableDataSet;
import com.fr.general.data.DataModel;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.script.Calculator;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtendedMultiDataSet extends TableDataDefinition {
    /**
     * Keys compare by XML key, so putting a second data set for an equal kind replaces the first.
     */
    private Map<AbstractDataType, DataSet> multiDataSetMap = new HashMap<AbstractDataType, DataSet>();

    public ExtendedMultiDataSet() {
    }

    public DataSet getSingleDataSet(AbstractDataType dataType) {
        return this.multiDataSetMap.get(dataType);
    }

    public void putSingleDataSet(AbstractDataType dataType, DataSet dataSet) {
        this.multiDataSetMap.put(dataType, dataSet);
    }

    /**
     * Table data sets are calculated through calcu4ChartData and report data sets through
     * createChartData; other kinds are skipped. Their return values are not collected, so this
     * method always returns null and each DataSet keeps its own result.
     */
    public ChartData calcu4ChartData(Calculator calculator, DataProcessor dataProcessor) {
        for (Map.Entry<AbstractDataType, DataSet> entry : this.multiDataSetMap.entrySet()) {
            DataSet dataSet = entry.getValue();
            if (dataSet instanceof ExtendedTableDataSet) {
                ((ExtendedTableDataSet)dataSet).calcu4ChartData(calculator, dataProcessor);
            } else if (dataSet instanceof ExtendedReportDataSet) {
                ((ExtendedReportDataSet)dataSet).createChartData(calculator);
            }
        }

        return null;
    }

    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
        // The superclass formulas are processed first, then each entry that implements
        // TopDefinitionProvider.
        super.dealFormula(formulaProcessor);

        for (DataSet dataSet : this.multiDataSetMap.values()) {
            if (dataSet instanceof TopDefinitionProvider) {
                ((TopDefinitionProvider)dataSet).dealFormula(formulaProcessor);
            }
        }

    }

    public ChartData createChartData(DataModel dataModel, DataProcessor dataProcessor) {
        return null;
    }

    public List<DataModel> getDataModelList() {
        // Concatenates the data models of entries that are BaseTableDefinition; other entries add
        // nothing, and an empty map gives an empty list.
        List<DataModel> list = new ArrayList();

        for (Map.Entry<AbstractDataType, DataSet> entry : this.multiDataSetMap.entrySet()) {
            DataSet dataSet = entry.getValue();
            if (dataSet instanceof BaseTableDefinition) {
                list.addAll(((BaseTableDefinition)dataSet).getDataModelList());
            }
        }

        return list;
    }

    public void writeXML(XMLPrintWriter writer) {
        for (Map.Entry<AbstractDataType, DataSet> entry : this.multiDataSetMap.entrySet()) {
            AbstractDataType dataType = entry.getKey();
            DataSet dataSet = entry.getValue();
            // Entries that are not XMLable are not written, so they do not survive a save and
            // reload.
            if (dataSet instanceof XMLable) {
                GeneralXMLTools.writeXMLable(writer, (XMLable)dataSet, dataType.getXMLKey());
            }
        }

    }

    public void readXML(XMLableReader reader) {
        // Only a child node is handled. A tag unknown to DataTypeFactory is stored under the point
        // kind and may replace an existing point entry.
        if (reader.isChildNode()) {
            String xmlTag = reader.getTagName();
            AbstractDataType dataType = DataTypeFactory.parse(xmlTag);
            DataSet value = (DataSet)GeneralXMLTools.readXMLable(reader);
            this.multiDataSetMap.put(dataType, value);
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when their maps hold equal entries.
        return obj instanceof ExtendedMultiDataSet && AssistUtils.equals(this.multiDataSetMap, ((ExtendedMultiDataSet)obj).multiDataSetMap);
    }

    @Override
    public ExtendedMultiDataSet clone() throws CloneNotSupportedException {
        ExtendedMultiDataSet cloned = (ExtendedMultiDataSet)super.clone();
        // A new map is built so that the clone and the original never share the map itself.
        // FCloneable data sets are cloned, other data sets are shared, and the key instances are
        // reused.
        Map<AbstractDataType, DataSet> multiDataSetMap = new HashMap();

        for (Map.Entry<AbstractDataType, DataSet> entry : this.multiDataSetMap.entrySet()) {
            AbstractDataType dataType = entry.getKey();
            DataSet dataSet = entry.getValue();
            multiDataSetMap.put(dataType, dataSet instanceof FCloneable ? (DataSet)((FCloneable)dataSet).clone() : dataSet);
        }

        cloned.multiDataSetMap = multiDataSetMap;
        return cloned;
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(new Object[]{this.multiDataSetMap});
    }
}
