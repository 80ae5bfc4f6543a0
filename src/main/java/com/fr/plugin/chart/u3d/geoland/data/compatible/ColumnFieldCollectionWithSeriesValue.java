/*
 * Keeps a series-value correlation definition beside the base key fields and uses a normalized
 * flag to choose which of its fields keyFields and allFields report. A run calls beforeExecute so
 * the original series and value fields are reported. normalizeFields, reached through
 * ColumnFieldUtils.dealExtraWork before handleResult, then merges them into one result series
 * field and one result value field and sets the flag. After that, those result fields are
 * reported, and series name, value and series index lookups read them, with indexes coming from
 * seriesMap.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chartx.data.field.ColumnField;
import com.fr.chartx.data.field.SeriesValueCorrelationDefinition;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.type.ConditionKeyType;
import com.fr.plugin.chart.u3d.geoland.data.compatible.execute.CompatibleExecuteHelper;
import com.fr.script.Calculator;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.HashMap;
import java.util.List;

public class ColumnFieldCollectionWithSeriesValue extends AbstractColumnFieldCollectionWithSeries {

    private SeriesValueCorrelationDefinition seriesValueCorrelationDefinition;

    /**
     * False until normalizeFields runs. Being transient, it is not kept by Java serialization.
     */
    private transient boolean normalized = false;

    public ColumnFieldCollectionWithSeriesValue() {
        this.seriesValueCorrelationDefinition = new SeriesValueCorrelationDefinition();
    }

    public SeriesValueCorrelationDefinition getSeriesValueCorrelationDefinition() {
        return seriesValueCorrelationDefinition;
    }

    public void setSeriesValueCorrelationDefinition(SeriesValueCorrelationDefinition seriesValueCorrelationDefinition) {
        this.seriesValueCorrelationDefinition = seriesValueCorrelationDefinition;
    }

    @Override
    protected List<ColumnField> keyFields() {
        List<ColumnField> keyColumnFields = super.keyFields();
        if (getSeriesValueCorrelationDefinition() != null) {
            // 规整后使用结果字段，规整前使用原始字段
            if (normalized) {
                getSeriesValueCorrelationDefinition().addResultKeyFields(keyColumnFields);
            } else {
                getSeriesValueCorrelationDefinition().addKeyFields(keyColumnFields);
            }
        }
        return keyColumnFields;
    }

    /**
     * Must run before data is collected for a new execution, otherwise keyFields and allFields
     * would still hand out the result fields of the previous run.
     */
    public void beforeExecute() {
        normalized = false;
    }

    @Override
    protected List<ColumnField> allFields() {
        List<ColumnField> allColumnFields = super.allFields();
        if (getSeriesValueCorrelationDefinition() != null) {
            if (normalized) {
                getSeriesValueCorrelationDefinition().addResultAllFields(allColumnFields);
            } else {
                getSeriesValueCorrelationDefinition().addAllFields(allColumnFields);
            }
        }
        return allColumnFields;
    }

    /**
     * 规整序列值, 以保证序列和分类个数匹配
     *
     * @param calculator 计算器
     */
    public void normalizeFields(Calculator calculator) {
        // super.keyFields() is a non-virtual call, so only the base key fields reach the helper.
        // The series-value fields and any fields appended by subclass keyFields overrides are left
        // out, and only these base fields get their values repeated.
        List<ColumnField> baseKeyFields = super.keyFields();
        CompatibleExecuteHelper.normalizeFields(baseKeyFields, calculator, getSeriesValueCorrelationDefinition());
        normalized = true;
        // The result series column has just been rebuilt, so earlier index assignments would no
        // longer match, and a fresh map restarts the numbering.
        seriesMap = new HashMap<>();
    }

    @Override
    protected ColumnField getResultSeriesColumnField() {
        return getSeriesValueCorrelationDefinition().getResultSeriesValue().getSeries();
    }

    private ColumnField getResultValueColumnField() {
        return getSeriesValueCorrelationDefinition().getResultSeriesValue().getValue();
    }

    @Override
    public Object getConditionResult(int index, ConditionKeyType keyType) {
        switch (keyType) {
            case SERIES_NAME:
                return getResultData(getResultSeriesColumnField().uuid(), index);
            case VALUE:
                return getResultData(getResultValueColumnField().uuid(), index);
            case SERIES_INDEX:
                // Returns getIndex plus one, so this index is one-based, while
                // getSeriesIndexDataIndexMap uses the zero-based index.
                return getSeriesIndex(getResultData(getResultSeriesColumnField().uuid(), index));
            default:
                return super.getConditionResult(index, keyType);
        }
    }

    public void dealFormula(FormulaProcessor processor) {
        if (seriesValueCorrelationDefinition != null) {
            seriesValueCorrelationDefinition.dealFormula(processor);
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            if ("SeriesValueCorrelationDefinition".equals(reader.getTagName())) {
                // Only a child element with this tag replaces the definition; every node,
                // including this one, is still passed on to super.readXML.
                setSeriesValueCorrelationDefinition((SeriesValueCorrelationDefinition) reader.readXMLObject(new SeriesValueCorrelationDefinition()));
            }
        }
        super.readXML(reader);
    }

    /*
     * 写xml
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        if (getSeriesValueCorrelationDefinition() != null) {
            getSeriesValueCorrelationDefinition().writeXML(writer);
        }
    }

    @Override
    public ColumnFieldCollectionWithSeriesValue clone() throws CloneNotSupportedException {
        ColumnFieldCollectionWithSeriesValue clone = (ColumnFieldCollectionWithSeriesValue) super.clone();
        clone.setSeriesValueCorrelationDefinition(getSeriesValueCorrelationDefinition().clone());
        // The copy gets its own empty seriesMap, so series indexes assigned later on either
        // instance are kept apart.
        clone.seriesMap = new HashMap<>();
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ColumnFieldCollectionWithSeriesValue &&
                ComparatorUtils.equals(getSeriesValueCorrelationDefinition(), ((ColumnFieldCollectionWithSeriesValue) obj).getSeriesValueCorrelationDefinition()) &&
                super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(getSeriesValueCorrelationDefinition());
    }
}
