// Stand-in for the host's table data holder: only the members the plug-in calls.
package com.fr.data;

import java.util.Iterator;

/**
 * The named table data of a template. The data step finds it in the calculator under {@link #KEY}.
 */
public interface TableDataSource {

    /**
     * Attribute key of the template's table data source in a {@link com.fr.script.Calculator}.
     */
    String KEY = "$TableDataSource$";

    /**
     * The table data with this name, or null.
     */
    TableData getTableData(String name);

    /**
     * The names of the table data, in the order they were added.
     */
    Iterator<String> getTableDataNameIterator();
}
