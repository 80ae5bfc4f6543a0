// Stand-in for the host's ColumnFieldType: only the members the plug-in calls.
package com.fr.chartx.data.field;

/**
 * Which fields of a column field collection to list.
 */
public enum ColumnFieldType {
    /**
     * The named key fields: rows are grouped by their values.
     */
    KEY_FIELD,
    /**
     * The named fields with a summary function: their values are summarised per group.
     */
    FUNCTION_FIELD,
    /**
     * The named fields that are neither keys nor summarised: one value is kept per group.
     */
    OTHER_FIELD,
    /**
     * Every field, named or not.
     */
    ALL_FIELD
}
