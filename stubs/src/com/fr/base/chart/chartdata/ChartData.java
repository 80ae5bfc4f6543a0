// Stand-in for the host's computed chart data: only the members the plug-in calls.
package com.fr.base.chart.chartdata;

/**
 * The data a chart's definition computed for drawing. The plug-in's data sets put their results
 * into their data config's fields instead and hand back none.
 */
public interface ChartData {
}
