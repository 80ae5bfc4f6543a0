// Stand-in for the host's AbstractColumnFieldCollection: only the members the plug-in calls.
package com.fr.chartx.data.field;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chartx.data.annotations.KeyField;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.type.ConditionKeyType;
import com.fr.stable.FCloneable;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of one chart data set. A subclass declares its fields as instance fields of type
 * {@link ColumnField} (superclass fields first, then in declaration order); those annotated with
 * {@link KeyField} are grouping keys. Subclasses may add fields by overriding {@link #keyFields()}
 * and {@link #allFields()}. In XML each declared field is a "ColumnField" child whose "key"
 * attribute names the Java field.
 */
public abstract class AbstractColumnFieldCollection implements XMLable, FCloneable, Serializable {

    private static final String FIELD_TAG = "ColumnField";

    /**
     * Field uuid to its values, as taken by {@link #handleResult()}.
     */
    private transient Map<String, List<Object>> results = new HashMap<String, List<Object>>();

    /**
     * The fields of the given kind; each call builds a new list.
     */
    public List<ColumnField> getFields(ColumnFieldType type) {
        List<ColumnField> fields = new ArrayList<ColumnField>();
        switch (type) {
            case KEY_FIELD:
                for (ColumnField field : keyFields()) {
                    if (named(field)) {
                        fields.add(field);
                    }
                }
                break;
            case FUNCTION_FIELD:
                for (ColumnField field : allFields()) {
                    if (named(field) && field.getDataFunction() != null) {
                        fields.add(field);
                    }
                }
                break;
            case OTHER_FIELD:
                List<ColumnField> keys = keyFields();
                for (ColumnField field : allFields()) {
                    if (named(field) && field.getDataFunction() == null && !containsSame(keys, field)) {
                        fields.add(field);
                    }
                }
                break;
            default:
                fields.addAll(allFields());
                break;
        }
        return fields;
    }

    private static boolean named(ColumnField field) {
        return field != null && StringUtils.isNotEmpty(field.getFieldName());
    }

    private static boolean containsSame(List<ColumnField> fields, ColumnField field) {
        for (ColumnField f : fields) {
            if (f == field) {
                return true;
            }
        }
        return false;
    }

    /**
     * The declared fields annotated with {@link KeyField}, in a new list the caller may extend.
     */
    protected List<ColumnField> keyFields() {
        List<ColumnField> fields = new ArrayList<ColumnField>();
        for (Field f : declaredFields()) {
            ColumnField value = valueOf(f);
            if (value != null && f.isAnnotationPresent(KeyField.class)) {
                fields.add(value);
            }
        }
        return fields;
    }

    /**
     * Every declared field, in a new list the caller may extend.
     */
    protected List<ColumnField> allFields() {
        List<ColumnField> fields = new ArrayList<ColumnField>();
        for (Field f : declaredFields()) {
            ColumnField value = valueOf(f);
            if (value != null) {
                fields.add(value);
            }
        }
        return fields;
    }

    /**
     * Takes the current values of every field of {@link #allFields()} as the result that
     * {@link #getResultData} reads.
     */
    public void handleResult() {
        Map<String, List<Object>> map = new HashMap<String, List<Object>>();
        for (ColumnField field : allFields()) {
            if (field != null) {
                map.put(field.uuid(), field.getValues());
            }
        }
        results = map;
    }

    /**
     * The result value of the field with that uuid at the row, or null when there is none.
     */
    protected Object getResultData(String uuid, int index) {
        List<Object> values = results == null ? null : results.get(uuid);
        if (values == null || index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }

    /**
     * The value a condition of that kind tests at the row; null here, subclasses answer the kinds
     * they know.
     */
    public Object getConditionResult(int index, ConditionKeyType keyType) {
        return null;
    }

    /**
     * The index of the key in the map; a key not yet in it gets the next index (0, 1, 2...).
     */
    protected int getIndex(Map<Object, Integer> map, Object key) {
        Integer index = map.get(key);
        if (index == null) {
            index = map.size();
            map.put(key, index);
        }
        return index;
    }

    /**
     * The fields hold plain column names, so there is no formula to process here.
     */
    public void dealFormula(FormulaProcessor processor) {
    }

    private List<Field> declaredFields() {
        return declaredFields(true);
    }

    /**
     * The non-static, non-transient instance fields the subclasses declare, superclass first;
     * only those of type ColumnField when columnFieldsOnly.
     */
    private List<Field> declaredFields(boolean columnFieldsOnly) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Class<?> c = getClass(); c != AbstractColumnFieldCollection.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if ((!columnFieldsOnly || f.getType() == ColumnField.class)
                        && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private Field declaredField(String name) {
        for (Field f : declaredFields()) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    private ColumnField valueOf(Field f) {
        return (ColumnField) get(f, this);
    }

    private static Object get(Field f, Object owner) {
        try {
            return f.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setValue(Field f, ColumnField value) {
        try {
            f.set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads each "ColumnField" child into the declared field its "key" names; other children
     * and unknown keys are left alone.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && FIELD_TAG.equals(reader.getTagName())) {
            Field f = declaredField(reader.getAttrAsString("key", ""));
            if (f != null) {
                setValue(f, reader.readXMLObject(new ColumnField()));
            }
        }
    }

    /**
     * Writes one "ColumnField" child per declared field that is set, inside the element the
     * caller has opened.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        for (Field f : declaredFields()) {
            ColumnField value = valueOf(f);
            if (value != null) {
                writer.startTAG(FIELD_TAG).attr("key", f.getName());
                value.writeXML(writer);
                writer.end();
            }
        }
    }

    /**
     * Each declared field is cloned; the clone starts without results.
     */
    @Override
    public AbstractColumnFieldCollection clone() throws CloneNotSupportedException {
        AbstractColumnFieldCollection clone = (AbstractColumnFieldCollection) super.clone();
        for (Field f : declaredFields()) {
            ColumnField value = valueOf(f);
            clone.setValue(f, value == null ? null : value.clone());
        }
        clone.results = new HashMap<String, List<Object>>();
        return clone;
    }

    /**
     * Equal when of the same class and every instance field a subclass declares (transient ones
     * left out) is equal, the column fields and any other setting alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        for (Field f : declaredFields(false)) {
            if (!ComparatorUtils.equals(get(f, this), get(f, obj))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> values = new ArrayList<Object>();
        for (Field f : declaredFields(false)) {
            values.add(get(f, this));
        }
        return Arrays.hashCode(values.toArray());
    }
}
