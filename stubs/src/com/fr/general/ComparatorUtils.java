// Stand-in for the host's comparison helpers: only the members the plug-in calls.
package com.fr.general;

import java.util.Arrays;

public class ComparatorUtils {

    /**
     * Null-safe equality; arrays (also of primitives) are compared element by element.
     */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
        }
        return a.equals(b);
    }
}
