// Stand-in for the host's chart background pane without image fills: only the members the plug-in calls.
package com.fr.van.chart.designer.component.background;

/**
 * The background pane offering plain fills only (no image): the kinds of the base pane.
 */
public class VanChartBackgroundWithOutImagePane extends VanChartBackgroundPane {
}
