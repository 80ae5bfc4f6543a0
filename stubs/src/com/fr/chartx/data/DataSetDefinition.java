// Stand-in for the host's DataSetDefinition: only the members the plug-in calls.
package com.fr.chartx.data;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.data.impl.NameTableData;
import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.Set;

/**
 * One chart data set: the table data it reads (by name) and the fields it takes from it. In XML
 * the table name is the "tableName" attribute of the element the caller has opened, and the
 * fields a "ColumnFieldCollection" child carrying their class name.
 */
public class DataSetDefinition implements XMLable, FCloneable, Serializable {

    private static final String COLLECTION_TAG = "ColumnFieldCollection";

    private NameTableData nameTableData;
    private AbstractColumnFieldCollection columnFieldCollection;

    public NameTableData getNameTableData() {
        return nameTableData;
    }

    public void setNameTableData(NameTableData nameTableData) {
        this.nameTableData = nameTableData;
    }

    public AbstractColumnFieldCollection getColumnFieldCollection() {
        return columnFieldCollection;
    }

    public void setColumnFieldCollection(AbstractColumnFieldCollection columnFieldCollection) {
        this.columnFieldCollection = columnFieldCollection;
    }

    /**
     * The fields when they are of the given class, else null.
     */
    public <T extends AbstractColumnFieldCollection> T getColumnFieldCollection(Class<T> type) {
        return type.isInstance(columnFieldCollection) ? type.cast(columnFieldCollection) : null;
    }

    /**
     * The table data's name, "" when there is none.
     */
    private String tableName() {
        String name = nameTableData == null ? null : nameTableData.getName();
        return name == null ? StringUtils.EMPTY : name;
    }

    public void dealFormula(FormulaProcessor processor) {
        if (columnFieldCollection != null) {
            columnFieldCollection.dealFormula(processor);
        }
    }

    public void addDataSetNames(Set<String> nameSet) {
        if (StringUtils.isNotEmpty(tableName())) {
            nameSet.add(tableName());
        }
    }

    public void renameTableData(String oldName, String newName) {
        if (StringUtils.isNotEmpty(oldName) && ComparatorUtils.equals(oldName, tableName())) {
            setNameTableData(new NameTableData(newName));
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            String name = reader.getAttrAsString("tableName", null);
            if (name != null) {
                setNameTableData(new NameTableData(name));
            }
        } else if (COLLECTION_TAG.equals(reader.getTagName())) {
            setColumnFieldCollection((AbstractColumnFieldCollection) GeneralXMLTools.readXMLable(reader));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (nameTableData != null) {
            writer.attr("tableName", tableName());
        }
        if (columnFieldCollection != null) {
            GeneralXMLTools.writeXMLable(writer, columnFieldCollection, COLLECTION_TAG);
        }
    }

    /**
     * The clone names the same table data (renaming replaces it, never changes it) and has its own
     * copy of the fields.
     */
    @Override
    public DataSetDefinition clone() throws CloneNotSupportedException {
        DataSetDefinition clone = (DataSetDefinition) super.clone();
        clone.columnFieldCollection = columnFieldCollection == null ? null : columnFieldCollection.clone();
        return clone;
    }

    /**
     * Equal when they name the same table data (none counting as "") and hold equal fields.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DataSetDefinition
                && ComparatorUtils.equals(tableName(), ((DataSetDefinition) obj).tableName())
                && ComparatorUtils.equals(columnFieldCollection, ((DataSetDefinition) obj).columnFieldCollection);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(tableName(), columnFieldCollection);
    }
}
