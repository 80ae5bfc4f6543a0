// Stand-in for the host's template table data list: holds named table data for the example and the tests.
package com.fr.data.impl;

import com.fr.data.TableData;
import com.fr.data.TableDataSource;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Table data kept by name, in the order they were put.
 */
public class SimpleTableDataSource implements TableDataSource {

    private final Map<String, TableData> tableDataMap = new LinkedHashMap<String, TableData>();

    /**
     * Adds (or replaces) the table data of that name.
     */
    public void putTableData(String name, TableData tableData) {
        tableDataMap.put(name, tableData);
    }

    @Override
    public TableData getTableData(String name) {
        return tableDataMap.get(name);
    }

    @Override
    public Iterator<String> getTableDataNameIterator() {
        return tableDataMap.keySet().iterator();
    }
}
