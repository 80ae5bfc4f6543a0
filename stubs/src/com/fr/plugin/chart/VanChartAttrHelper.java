// Stand-in for the host's chart attribute helper: only the members the plug-in calls.
package com.fr.plugin.chart;

import java.math.BigDecimal;
import java.text.Format;

public class VanChartAttrHelper {

    /**
     * Pixel width of a border drawn with the given line style code. The codes are the usual
     * cell-border ones: 0 none, 1 thin, 2 medium, 5 thick; the dashed, dotted, hair and double
     * styles are drawn one pixel wide.
     */
    public static int getAxisLineStyle(int lineStyle) {
        switch (lineStyle) {
            case 0:
                return 0;
            case 2:
                return 2;
            case 5:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Formats a data text with the given format. A text that reads as a number is formatted as that
     * number (so a number or percent format applies); otherwise the text itself is offered to the
     * format. A text the format cannot take comes back unchanged.
     */
    public static String getStringWithFormat(String value, Format format) {
        if (value == null || format == null) {
            return value;
        }
        try {
            return format.format(new BigDecimal(value.trim()));
        } catch (IllegalArgumentException e) {
            // not a number, or a format that takes no numbers: try the text itself
        }
        try {
            return format.format(value);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
