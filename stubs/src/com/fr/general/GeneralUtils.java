// Stand-in for the host's conversion helpers: only the members the plug-in calls.
package com.fr.general;

public class GeneralUtils {

    private static final String BUILD_NO = "2021-06-30 00:00:00";

    /**
     * A Number as it is, a String holding a number parsed, anything else (null, empty,
     * non-numeric) null.
     */
    public static Number objectToNumberReturnNull(Object o) {
        if (o instanceof Number) {
            return (Number) o;
        }
        if (o instanceof String) {
            String s = ((String) o).trim();
            if (s.length() == 0) {
                return null;
            }
            try {
                if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
                    long l = Long.parseLong(s);
                    if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                        return (int) l;
                    }
                    return l;
                }
                return Double.valueOf(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Like {@link #objectToNumberReturnNull}, but when the object is no number it gives null only
     * if {@code returnNull} is true, else 0.
     */
    public static Number objectToNumber(Object o, boolean returnNull) {
        Number n = objectToNumberReturnNull(o);
        if (n == null && !returnNull) {
            return 0;
        }
        return n;
    }

    /**
     * The empty string for null, else the object's text.
     */
    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * The build number of this stand-in host: the date and time it stands for.
     */
    public static String readBuildNO() {
        return BUILD_NO;
    }
}
