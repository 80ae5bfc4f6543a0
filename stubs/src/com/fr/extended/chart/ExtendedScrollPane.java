// Stand-in for the host's style section pane of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.van.chart.designer.AbstractVanChartScrollPane;

/**
 * One section of a plug-in chart's style tab, shown under its title; populateBean and
 * updateBean(T) read and write the chart.
 *
 * @param <T> the chart
 */
public abstract class ExtendedScrollPane<T> extends AbstractVanChartScrollPane<T> {

    /**
     * The section's title.
     */
    @Override
    protected abstract String title4PopupWindow();
}
