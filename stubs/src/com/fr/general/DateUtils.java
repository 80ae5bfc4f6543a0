// Stand-in for the host's date helpers: only the members the plug-in calls.
package com.fr.general;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd"};

    /**
     * Parses "yyyy-MM-dd[ HH:mm:ss]" (or with dots); with {@code dateOnly} the time of day is
     * dropped. Null when the text is no such date.
     */
    public static Date string2Date(String text, boolean dateOnly) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                Date date = format.parse(text.trim());
                if (dateOnly) {
                    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                    date = day.parse(day.format(date));
                }
                return date;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * {@code a - b} in the unit: "ms", "s", "m" (minutes), "h" or "d".
     */
    public static long subtractDate(Date a, Date b, String unit) {
        long ms = a.getTime() - b.getTime();
        if ("s".equals(unit)) {
            return ms / 1000L;
        } else if ("m".equals(unit)) {
            return ms / 60000L;
        } else if ("h".equals(unit)) {
            return ms / 3600000L;
        } else if ("d".equals(unit)) {
            return ms / 86400000L;
        }
        return ms;
    }
}
