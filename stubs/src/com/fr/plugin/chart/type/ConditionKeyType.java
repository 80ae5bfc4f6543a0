// Stand-in for the host's condition key list: only the members the plug-in calls.
package com.fr.plugin.chart.type;

/**
 * What a condition asks of a data row: its area name, series, value and so on.
 */
public enum ConditionKeyType {
    AREA_NAME, SERIES_NAME, VALUE, SERIES_INDEX, START_AREA_NAME, END_AREA_NAME
}
