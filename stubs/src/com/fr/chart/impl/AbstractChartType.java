// Stand-in for the host's chart type provider: only the members the plug-in calls.
package com.fr.chart.impl;

import com.fr.chart.chartattr.Chart;

/**
 * A chart type a plug-in registers (see {@link com.fr.chart.charttypes.ChartTypeManager}): its sub
 * types as template charts, and what the browser needs to draw them.
 */
public abstract class AbstractChartType {

    /**
     * One new chart per sub type, in the order the designer shows them.
     */
    public abstract Chart[] getChartTypes();

    /**
     * Resource paths of the scripts the browser needs; none by default.
     */
    public String[] getRequiredJS() {
        return new String[0];
    }

    /**
     * Resource paths of the style sheets the browser needs; none by default.
     */
    public String[] getRequiredCss() {
        return new String[0];
    }

    /**
     * Name of the browser-side object that draws the charts; none by default.
     */
    public String getWrapperName() {
        return "";
    }
}
