// Stand-in for the host's chart hyperlink to a related cell: only the members the plug-in calls.
package com.fr.chart.web;

/**
 * A chart hyperlink that passes the clicked point's values to a chart in a report cell of the same
 * report.
 */
public class ChartHyperRelateCellLink extends ChartHyperRelateLink {
}
