// Stand-in for the host's chart data helpers: only the members the plug-in calls.
package com.fr.chart.chartdata;

import com.fr.data.util.function.DataFunction;

import java.util.List;

public class ChartDataUtils {

    /**
     * Feeds the values to the function and returns its result. The caller resets the function
     * first; a null list adds nothing.
     */
    public static Object calculateByFunction(DataFunction function, List<Object> values) {
        if (values != null) {
            for (Object value : values) {
                function.addData(value);
            }
        }
        return function.getResult();
    }
}
