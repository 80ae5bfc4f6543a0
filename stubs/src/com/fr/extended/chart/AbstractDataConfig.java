// Stand-in for the host's data config of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data fields of a chart type ({@link #dataSetFields()}) plus the custom name and value
 * fields every config has. The data step fills all of them ({@link #allFields()}).
 * <p>
 * XML: one {@code <Attr .../>} child whose attributes are written by {@link #writeAttr} (a field
 * takes the attribute {@code name} for its column and {@code nameFunction} for its summary
 * function's class, see {@link #writeExtendedField}) followed by the custom fields
 * ("customName", "customValue").
 */
public abstract class AbstractDataConfig implements XMLable, FCloneable, Serializable {

    private static final String ATTR_TAG = "Attr";

    private ExtendedField customNameField = new ExtendedField();
    private ExtendedField customValueField = new ExtendedField();

    /**
     * The chart type's own fields, in the order of its data columns.
     */
    public abstract ExtendedField[] dataSetFields();

    protected abstract void readAttr(XMLableReader reader);

    protected abstract void writeAttr(XMLPrintWriter writer);

    public ExtendedField getCustomNameField() {
        return customNameField;
    }

    public ExtendedField getCustomValueField() {
        return customValueField;
    }

    /**
     * The chart type's fields, then the custom name and value fields; nulls left out.
     */
    public List<ExtendedField> allFields() {
        List<ExtendedField> fields = new ArrayList<ExtendedField>();
        ExtendedField[] own = dataSetFields();
        if (own != null) {
            fields.addAll(Arrays.asList(own));
        }
        fields.add(customNameField);
        fields.add(customValueField);
        while (fields.remove(null)) {
            // drop every null
        }
        return fields;
    }

    /**
     * Sets the field's column from the attribute {@code attrName} ("" when missing) and its summary
     * function from {@code attrName + "Function"} (none when missing).
     */
    protected void readExtendedField(ExtendedField field, String attrName, XMLableReader reader) {
        field.setFieldName(reader.getAttrAsString(attrName, ""));
        field.setDataFunction(ExtendedField.newFunction(reader.getAttrAsString(attrName + "Function", null)));
    }

    /**
     * Writes the field as read by {@link #readExtendedField}; a null field writes nothing.
     */
    protected void writeExtendedField(ExtendedField field, String attrName, XMLPrintWriter writer) {
        if (field == null) {
            return;
        }
        writer.attr(attrName, field.getFieldName());
        if (field.getDataFunction() != null) {
            writer.attr(attrName + "Function", field.getDataFunction().getClass().getName());
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && ATTR_TAG.equals(reader.getTagName())) {
            readAttr(reader);
            readExtendedField(customNameField, "customName", reader);
            readExtendedField(customValueField, "customValue", reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(ATTR_TAG);
        writeAttr(writer);
        writeExtendedField(customNameField, "customName", writer);
        writeExtendedField(customValueField, "customValue", writer);
        writer.end();
    }

    @Override
    public AbstractDataConfig clone() throws CloneNotSupportedException {
        AbstractDataConfig clone = (AbstractDataConfig) super.clone();
        clone.customNameField = customNameField == null ? null : customNameField.clone();
        clone.customValueField = customValueField == null ? null : customValueField.clone();
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && ComparatorUtils.equals(customNameField, ((AbstractDataConfig) o).customNameField)
                && ComparatorUtils.equals(customValueField, ((AbstractDataConfig) o).customValueField);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(customNameField, customValueField);
    }
}
