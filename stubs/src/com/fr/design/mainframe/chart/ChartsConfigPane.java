// Stand-in for the host's chart config pane base: only the members the plug-in calls.
package com.fr.design.mainframe.chart;

/**
 * The attribute pane of a chart type's own configuration.
 */
public abstract class ChartsConfigPane extends AbstractChartAttrPane {
}
