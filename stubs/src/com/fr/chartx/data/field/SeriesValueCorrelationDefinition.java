// Stand-in for the host's SeriesValueCorrelationDefinition: only the members the plug-in calls.
package com.fr.chartx.data.field;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The series/value pairs of a data set, and the result pair that merges them after execution.
 * The series fields are grouping keys; the value fields are summarised or kept per group. Only
 * the pairs are kept in XML and compared by equals; the result pair is a result.
 */
public class SeriesValueCorrelationDefinition implements XMLable, FCloneable, Serializable {

    public static final String XML_TAG = "SeriesValueCorrelationDefinition";

    private List<SeriesValueField> seriesValueFieldList = new ArrayList<SeriesValueField>();
    private SeriesValueField resultSeriesValue = new SeriesValueField();

    public List<SeriesValueField> getSeriesValueFieldList() {
        return seriesValueFieldList;
    }

    public SeriesValueField getResultSeriesValue() {
        return resultSeriesValue;
    }

    /**
     * Adds each pair's series field.
     */
    public void addKeyFields(List<ColumnField> fields) {
        for (SeriesValueField pair : seriesValueFieldList) {
            fields.add(pair.getSeries());
        }
    }

    /**
     * Adds each pair's series and value fields.
     */
    public void addAllFields(List<ColumnField> fields) {
        for (SeriesValueField pair : seriesValueFieldList) {
            fields.add(pair.getSeries());
            fields.add(pair.getValue());
        }
    }

    public void addResultKeyFields(List<ColumnField> fields) {
        fields.add(resultSeriesValue.getSeries());
    }

    public void addResultAllFields(List<ColumnField> fields) {
        fields.add(resultSeriesValue.getSeries());
        fields.add(resultSeriesValue.getValue());
    }

    /**
     * The fields hold plain column names, so there is no formula to process.
     */
    public void dealFormula(FormulaProcessor processor) {
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && SeriesValueField.XML_TAG.equals(reader.getTagName())) {
            seriesValueFieldList.add(reader.readXMLObject(new SeriesValueField()));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        for (SeriesValueField pair : seriesValueFieldList) {
            pair.writeXML(writer);
        }
        writer.end();
    }

    @Override
    public SeriesValueCorrelationDefinition clone() throws CloneNotSupportedException {
        SeriesValueCorrelationDefinition clone = (SeriesValueCorrelationDefinition) super.clone();
        clone.seriesValueFieldList = new ArrayList<SeriesValueField>();
        for (SeriesValueField pair : seriesValueFieldList) {
            clone.seriesValueFieldList.add(pair.clone());
        }
        clone.resultSeriesValue = resultSeriesValue.clone();
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SeriesValueCorrelationDefinition
                && ComparatorUtils.equals(seriesValueFieldList, ((SeriesValueCorrelationDefinition) obj).seriesValueFieldList);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(seriesValueFieldList);
    }
}
