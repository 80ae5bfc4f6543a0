// Stand-in for the host's ColumnField: only the members the plug-in calls.
package com.fr.chartx.data.field;

import com.fr.base.present.Present;
import com.fr.data.util.function.DataFunction;
import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One field of a chart data set: the name of a table column and, optionally, the summary function
 * applied to its values per group. After execution it holds the resulting values. Only the name
 * and the function's class are kept in XML and compared by equals; values are results.
 */
public class ColumnField implements XMLable, FCloneable, Serializable {

    private String fieldName;
    private DataFunction dataFunction;
    private FilterProperties filterProperties = new FilterProperties();
    private String uuid = UUID.randomUUID().toString();

    private List<Object> values = new ArrayList<Object>();
    private List<Object> presentValues = new ArrayList<Object>();

    public ColumnField() {
    }

    public ColumnField(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The summary function, or null when the values are not summarised.
     */
    public DataFunction getDataFunction() {
        return dataFunction;
    }

    public void setDataFunction(DataFunction dataFunction) {
        this.dataFunction = dataFunction;
    }

    public FilterProperties getFilterProperties() {
        return filterProperties;
    }

    /**
     * Identifies this field (and its clones) in result maps; not kept in XML.
     */
    public String uuid() {
        return uuid;
    }

    public List<Object> getValues() {
        return values;
    }

    public void setValues(List<Object> values) {
        this.values = values;
    }

    public List<Object> getPresentValues() {
        return presentValues;
    }

    public void setPresentValues(List<Object> presentValues) {
        this.presentValues = presentValues;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            setFieldName(reader.getAttrAsString("fieldName", null));
            setDataFunction(createFunction(reader.getAttrAsString("function", null)));
        }
    }

    /**
     * Writes the name and the function's class name as attributes of the element the caller has
     * opened.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.attr("fieldName", getFieldName());
        if (getDataFunction() != null) {
            writer.attr("function", getDataFunction().getClass().getName());
        }
    }

    private static DataFunction createFunction(String className) {
        if (className == null) {
            return null;
        }
        try {
            return (DataFunction) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create summary function " + className, e);
        }
    }

    /**
     * The clone gets its own copy of the values and a fresh function of the same class, since a
     * function keeps its running state while it summarises.
     */
    @Override
    public ColumnField clone() throws CloneNotSupportedException {
        ColumnField clone = (ColumnField) super.clone();
        clone.values = new ArrayList<Object>(values);
        clone.presentValues = new ArrayList<Object>(presentValues);
        clone.dataFunction = dataFunction == null ? null : createFunction(dataFunction.getClass().getName());
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ColumnField
                && ComparatorUtils.equals(getFieldName(), ((ColumnField) obj).getFieldName())
                && ComparatorUtils.equals(functionClass(), ((ColumnField) obj).functionClass());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getFieldName(), functionClass());
    }

    private Class<?> functionClass() {
        return dataFunction == null ? null : dataFunction.getClass();
    }

    /**
     * How the field's values are shown: a present, or null for the raw value. Nothing sets a
     * present here, so values are shown raw; it holds no other state and clones share it.
     */
    public static class FilterProperties implements Serializable {

        private Present present;

        public Present getPresent() {
            return present;
        }
    }
}
