// Stand-in for the host's general helpers: only the members the plug-in calls.
package com.fr.stable;

import java.awt.Color;
import java.lang.reflect.Method;

public class StableUtils {

    /**
     * A copy made by the object's public clone(); null stays null, and an object without one is
     * returned as it is.
     */
    public static Object cloneObject(Object o) throws CloneNotSupportedException {
        if (o == null) {
            return null;
        }
        if (o instanceof FCloneable) {
            return ((FCloneable) o).clone();
        }
        if (o instanceof Cloneable) {
            try {
                Method clone = o.getClass().getMethod("clone");
                return clone.invoke(o);
            } catch (NoSuchMethodException e) {
                return o;
            } catch (Exception e) {
                CloneNotSupportedException ex = new CloneNotSupportedException(e.getMessage());
                ex.initCause(e);
                throw ex;
            }
        }
        return o;
    }

    /**
     * "rgb(r,g,b)"; null for no colour.
     */
    public static String javaColorToCSSColor(Color color) {
        if (color == null) {
            return null;
        }
        return "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
    }

    /**
     * "rgba(r,g,b,a)" with the alpha as a fraction of 1; null for no colour.
     */
    public static String javaColor2JSColorWithAlpha(Color color) {
        if (color == null) {
            return null;
        }
        double alpha = Math.round(color.getAlpha() / 255.0 * 100) / 100.0;
        return "rgba(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + "," + alpha + ")";
    }

    /**
     * The parts joined with single "/" separators.
     */
    public static String pathJoin(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.length() == 0) {
                continue;
            }
            if (sb.length() == 0) {
                sb.append(part);
                continue;
            }
            boolean endSlash = sb.charAt(sb.length() - 1) == '/';
            boolean startSlash = part.charAt(0) == '/';
            if (endSlash && startSlash) {
                sb.append(part.substring(1));
            } else if (endSlash || startSlash) {
                sb.append(part);
            } else {
                sb.append('/').append(part);
            }
        }
        return sb.toString();
    }
}
