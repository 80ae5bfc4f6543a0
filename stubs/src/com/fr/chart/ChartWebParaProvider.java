// Stand-in for the host's web context of a chart: only the members the plug-in calls.
package com.fr.chart;

import com.fr.stable.script.CalculatorProvider;

/**
 * What the web server hands a chart while it builds the chart's page.
 */
public interface ChartWebParaProvider {

    /**
     * The calculator of the request (parameters, table data), or null.
     */
    CalculatorProvider getCalculator();
}
