package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Position of a title or legend. The stored strings are also the values sent to the chart
 * script ("left", "center", "right" horizontally; "top", "center", "bottom" vertically).
 */
public enum Align {

    /**
     * CENTER is the one value shared by the horizontal and vertical sets, so "center" parses to
     * the same constant for both directions.
     */
    LEFT("left"), CENTER("center"), RIGHT("right"), TOP("top"), BOTTOM("bottom");

    private String align;
    private static Align[] types;

    Align(String align) {
        this.align = align;
    }

    public String getString() {
        return align;
    }

    /**
     * Unknown or null names fall back to LEFT. The values array is cached the first time parse
     * runs.
     */
    public static Align parse(String name) {
        if (types == null) {
            types = values();
        }
        for (Align type : types) {
            // Matches the script string from getString(), not the constant name, so store that
            // form.
            if (ComparatorUtils.equals(type.getString(), name)) {
                return type;
            }
        }
        return LEFT;
    }
}
