// Stand-in for the host's data field of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.data.util.function.DataFunction;
import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One data field of a chart's data config: the column it takes (for report data: the formula),
 * the summary function applied per group (null for none), and the values the data step put in.
 * Only the column and the function are settings (kept in XML by the data config, compared by
 * equals); the values are results.
 */
public class ExtendedField implements Cloneable, Serializable {

    private String fieldName = "";
    private DataFunction dataFunction;
    private List<Object> values = new ArrayList<Object>();

    public ExtendedField() {
    }

    public ExtendedField(String fieldName, List<Object> values) {
        this.fieldName = fieldName;
        this.values = values;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public DataFunction getDataFunction() {
        return dataFunction;
    }

    public void setDataFunction(DataFunction dataFunction) {
        this.dataFunction = dataFunction;
    }

    public List<Object> getValues() {
        return values;
    }

    public void setValues(List<Object> values) {
        this.values = values;
    }

    /**
     * The copy has its own value list and a fresh function of the same class (a function keeps
     * its running state).
     */
    @Override
    public ExtendedField clone() {
        ExtendedField clone;
        try {
            clone = (ExtendedField) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        clone.values = values == null ? null : new ArrayList<Object>(values);
        clone.dataFunction = newFunction(dataFunction == null ? null : dataFunction.getClass().getName());
        return clone;
    }

    /**
     * A new function of the named class, or null for no name.
     */
    static DataFunction newFunction(String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (DataFunction) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the summary function " + className, e);
        }
    }

    private String functionClass() {
        return dataFunction == null ? null : dataFunction.getClass().getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendedField
                && ComparatorUtils.equals(fieldName, ((ExtendedField) o).fieldName)
                && ComparatorUtils.equals(functionClass(), ((ExtendedField) o).functionClass());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(fieldName, functionClass());
    }
}
