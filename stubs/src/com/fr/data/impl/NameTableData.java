// Stand-in for the host's table data reference: only the members the plug-in calls.
package com.fr.data.impl;

import com.fr.data.TableData;
import com.fr.data.TableDataSource;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;
import com.fr.stable.FCloneable;

import java.io.Serializable;

/**
 * Names a table data of the template; the rows come from the table data of that name in the
 * calculator's {@link TableDataSource} (attribute {@link TableDataSource#KEY}).
 */
public class NameTableData implements TableData, FCloneable, Serializable {

    private String name;

    public NameTableData() {
    }

    public NameTableData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The named table data's rows, or {@link DataModel#EMPTY_DATAMODEL} when the calculator has no
     * table data source or the source has no table data of that name.
     */
    @Override
    public DataModel createDataModel(Calculator calculator) throws TableDataException {
        Object source = calculator == null ? null : calculator.getAttribute(TableDataSource.KEY);
        if (!(source instanceof TableDataSource) || name == null) {
            return DataModel.EMPTY_DATAMODEL;
        }
        TableData tableData = ((TableDataSource) source).getTableData(name);
        if (tableData == null || tableData == this) {
            return DataModel.EMPTY_DATAMODEL;
        }
        return tableData.createDataModel(calculator);
    }

    @Override
    public NameTableData clone() throws CloneNotSupportedException {
        return (NameTableData) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NameTableData && ComparatorUtils.equals(name, ((NameTableData) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "NameTableData[" + name + "]";
    }
}
