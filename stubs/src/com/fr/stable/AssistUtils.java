// Stand-in for the host's equals/hashCode helpers: only the members the plug-in calls.
package com.fr.stable;

import com.fr.general.ComparatorUtils;

import java.util.Arrays;

public class AssistUtils {

    /**
     * Null-safe equality; arrays are compared element by element.
     */
    public static boolean equals(Object a, Object b) {
        return ComparatorUtils.equals(a, b);
    }

    /**
     * A hash of all the values, arrays among them hashed by content.
     */
    public static int hashCode(Object... values) {
        return Arrays.deepHashCode(values);
    }
}
