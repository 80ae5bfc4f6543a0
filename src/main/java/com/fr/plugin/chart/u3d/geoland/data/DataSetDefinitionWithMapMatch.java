/*
 * Pairs a chart DataSetDefinition with an optional map-match result and exposes both through the
 * chart data provider interface. The map-match wrapper exists only if BigScreenUtils reports map
 * matching when the instance is constructed. Otherwise getMapMatch returns null, and the result is
 * skipped in XML output and clone and compared as null in equals and hashCode. Each instance
 * starts with an empty NameTableData. Execution, formula handling, data set naming and renaming
 * are delegated to the wrapped definition. readXML handles one child tag per call, so the caller
 * drives it across the child nodes.
 */
package com.fr.plugin.chart.u3d.geoland.data;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.ChartWebParaProvider;
import com.fr.chartx.data.ChartDataDefinitionProvider;
import com.fr.chartx.data.DataSetDefinition;
import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.chartx.data.result.ChartDataProcessor;
import com.fr.data.impl.NameTableData;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.map.data.MapMatchResult;
import com.fr.plugin.chart.u3d.geoland.data.compatible.ColumnFieldCollectionWithSeriesValue;
import com.fr.plugin.chart.u3d.geoland.data.compatible.execute.ExecuteDataSetHelper;
import com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch.CompatibleMapMatchResult;
import com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch.MapMatchResultProvider;
import com.fr.stable.AssistUtils;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

public class DataSetDefinitionWithMapMatch implements ChartDataDefinitionProvider {
    private DataSetDefinition dataSetDefinition = new DataSetDefinition();
    private CompatibleMapMatchResult mapMatch;

    /**
     * Whether map matching is supported is decided once, here. An instance built while
     * currentHasMapMatch is false keeps mapMatch null for its whole life.
     */
    public DataSetDefinitionWithMapMatch() {
        if (BigScreenUtils.currentHasMapMatch()) {
            mapMatch = new CompatibleMapMatchResult();
            getMapMatch().setCustomResult(new HashMap<String, String>());
        }
        NameTableData nameTableData = new NameTableData();
        dataSetDefinition.setNameTableData(nameTableData);
    }

    /**
     * Installs the column field collection after this() has set up the name table data and
     * map-match state.
     */
    public DataSetDefinitionWithMapMatch(AbstractColumnFieldCollection columnFieldCollection) {
        this();
        this.dataSetDefinition.setColumnFieldCollection(columnFieldCollection);
    }

    public DataSetDefinition getDataSetDefinition() {
        return dataSetDefinition;
    }

    public void setDataSetDefinition(DataSetDefinition dataSetDefinition) {
        this.dataSetDefinition = dataSetDefinition;
    }

    /**
     * Returns the wrapper itself, which may be null, whereas getMapMatch unwraps its current
     * MapMatchResult.
     */
    public MapMatchResultProvider getMapMatchProvider() {
        return mapMatch;
    }

    public MapMatchResult getMapMatch() {
        if (mapMatch == null) {
            return null;
        }
        return mapMatch.get();
    }

    /**
     * A null result is ignored. A non-null one is stored in the existing wrapper, so this instance
     * must have been built with map matching on.
     */
    public void setMapMatch(MapMatchResult result) {
        if (result != null) {
            mapMatch.set(result);
        }
    }

    /**
     * 将归一化属性设置为false
     */
    public void setNormalizeFalse() {
        try {
            //通过反射修改父类中的normalized字段
            ColumnFieldCollectionWithSeriesValue fieldCollection = (ColumnFieldCollectionWithSeriesValue) dataSetDefinition.getColumnFieldCollection(ColumnFieldCollectionWithSeriesValue.class);
            if (fieldCollection == null) {
                return;
            }
            // getDeclaredField looks only in the direct superclass of the runtime class. Both an
            // absent collection and an absent field leave normalization unchanged, and any
            // exception is swallowed.
            Field normalizedField = fieldCollection.getClass().getSuperclass().getDeclaredField("normalized");
            normalizedField.setAccessible(true);
            normalizedField.set(fieldCollection, false);
        } catch (Exception e) {

        }
    }


    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            // A matchResult goes through setMapMatch and so is dropped if null. A dataDefinition
            // replaces the whole wrapped definition, including its name table data.
            if (tagName.equals("matchResult")) {
                setMapMatch((MapMatchResult) reader.readXMLObject(new MapMatchResult()));
            } else if (tagName.equals("dataDefinition")) {
                setDataSetDefinition((DataSetDefinition) reader.readXMLObject(new DataSetDefinition()));
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // dataDefinition is written before matchResult, though readXML accepts the two tags in
        // either order.
        if (this.getDataSetDefinition() != null) {
            writer.startTAG("dataDefinition");
            this.getDataSetDefinition().writeXML(writer);
            writer.end();
        }
        if (this.getMapMatch() != null) {
            writer.startTAG("matchResult");
            this.getMapMatch().writeXML(writer);
            writer.end();
        }
    }

    @Override
    public DataSetDefinitionWithMapMatch clone() throws CloneNotSupportedException {
        DataSetDefinitionWithMapMatch it = (DataSetDefinitionWithMapMatch) super.clone();
        // super.clone is Object.clone and copies references. The data set and map match are
        // therefore cloned separately so the copy shares no mutable state with this one.
        it.setDataSetDefinition(this.getDataSetDefinition().clone());
        if (this.getMapMatch() != null) {
            // A fresh wrapper is made for the copy whatever the current context says, because
            // setMapMatch needs a wrapper to store into.
            it.mapMatch = new CompatibleMapMatchResult();
            it.setMapMatch((MapMatchResult) this.getMapMatch().clone());
        }
        return it;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataSetDefinitionWithMapMatch
                && AssistUtils.equals(this.getDataSetDefinition(), ((DataSetDefinitionWithMapMatch) o).getDataSetDefinition())
                && AssistUtils.equals(this.getMapMatch(), ((DataSetDefinitionWithMapMatch) o).getMapMatch());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(new Object[]{this.getMapMatch(), this.getDataSetDefinition()});
    }

    @Override
    public void execute(CalculatorProvider calculatorProvider, ChartWebParaProvider parameterResultProvider) {
        // Without a column field collection nothing is evaluated. Otherwise ExecuteDataSetHelper
        // runs the collection against the name table data with the given calculator.
        if (dataSetDefinition == null || dataSetDefinition.getColumnFieldCollection() == null) {
            return;
        }
        ExecuteDataSetHelper.execute(calculatorProvider, dataSetDefinition.getColumnFieldCollection(), dataSetDefinition.getNameTableData());
    }

    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
        // Processors of type CALCULATE are ignored. Every other type is handed to the wrapped
        // definition.
        if (this.dataSetDefinition == null || formulaProcessor.getType() == FormulaProcessor.Type.CALCULATE) {
            return;
        }
        dataSetDefinition.dealFormula(formulaProcessor);
    }

    @Override
    public void addDataSetNames(Set<String> tableDataNameSet) {
        if (dataSetDefinition != null) {
            dataSetDefinition.addDataSetNames(tableDataNameSet);
        }
    }

    @Override
    public void renameTableData(String oldTableDataName, String newTableDataName) {
        if (dataSetDefinition != null) {
            dataSetDefinition.renameTableData(oldTableDataName, newTableDataName);
        }
    }

    /**
     * Runs the processor against this definition and returns that same processor, so the caller
     * can read results from it directly.
     */
    public <T extends ChartDataProcessor> T result(T t) {
        t.execute(this);
        return t;
    }
}
