// Stand-in for the host's ChartDataProcessor: only the members the plug-in calls.
package com.fr.chartx.data.result;

import com.fr.chartx.data.ChartDataDefinitionProvider;

/**
 * Turns an executed data definition into a result the processor holds.
 */
public interface ChartDataProcessor {

    void execute(ChartDataDefinitionProvider definition);
}
