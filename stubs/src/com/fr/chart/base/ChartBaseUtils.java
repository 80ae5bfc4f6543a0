// Stand-in for the host's chart helpers: only the members the plug-in calls.
package com.fr.chart.base;

import com.fr.base.CoreDecimalFormat;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

public class ChartBaseUtils {

    /**
     * The format as the browser side takes it: a number pattern as it is (such as "#0.00"), a date
     * pattern with the prefix "D:" (such as "D:yyyy-MM-dd"); null for no format.
     */
    public static String format2JS(Format format) {
        if (format == null) {
            return null;
        }
        if (format instanceof CoreDecimalFormat) {
            return ((CoreDecimalFormat) format).toPattern();
        }
        if (format instanceof DecimalFormat) {
            return ((DecimalFormat) format).toPattern();
        }
        if (format instanceof SimpleDateFormat) {
            return "D:" + ((SimpleDateFormat) format).toPattern();
        }
        return format.toString();
    }
}
