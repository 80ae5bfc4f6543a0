// Stand-in for the host's map layer kind: only the members the plug-in calls.
package com.fr.plugin.chart.type;

/**
 * Kind of map layer a data set is matched for.
 */
public enum MapType {
    AREA, POINT
}
