// Stand-in for the host's chart hyperlink to a related float element: only the members the plug-in calls.
package com.fr.chart.web;

/**
 * A chart hyperlink that passes the clicked point's values to a floating chart of the same report.
 */
public class ChartHyperRelateFloatLink extends ChartHyperRelateLink {
}
