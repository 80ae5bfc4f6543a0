// Stand-in for the host's table data source helper: only the members the plug-in calls.
package com.fr.data;

public class TableDataSourceTailor {

    /**
     * The table data source to compute with for a template. The host merges in the server's
     * shared table data; the stand-in has none, so the template's own source is used as it is.
     */
    public static TableDataSource extractTableData(TableDataSource source) {
        return source;
    }
}
