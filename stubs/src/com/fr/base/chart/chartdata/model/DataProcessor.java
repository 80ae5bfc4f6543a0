// Stand-in for the host's chart data post-processing: only the members the plug-in calls.
package com.fr.base.chart.chartdata.model;

/**
 * Reworks computed chart data (for instance to cut it into pages). It is only passed along here;
 * the data step may be given null.
 */
public interface DataProcessor {
}
