// Stand-in for the host's "other settings" attribute pane base: only the members the plug-in calls.
package com.fr.design.chartx.impl;

import com.fr.design.mainframe.chart.AbstractChartAttrPane;

/**
 * The attribute pane of a chart's other settings (interaction, links, ...).
 */
public abstract class AbstractOtherPane extends AbstractChartAttrPane {
}
