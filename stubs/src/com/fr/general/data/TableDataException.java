// Stand-in for the host's table data error: only the members the plug-in calls.
package com.fr.general.data;

/**
 * Reading a table data failed (missing table, unreadable file, bad column index).
 */
public class TableDataException extends Exception {

    public TableDataException(String message) {
        super(message);
    }

    public TableDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
