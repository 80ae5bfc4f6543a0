package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Direction in which the legend is laid out; the stored string is the orient value of the chart
 * script.
 */
public enum Layout {

    HORIZONTAL("horizontal"), VERTICAL("vertical");

    private String layout;
    private static Layout[] types;

    Layout(String layout) {
        this.layout = layout;
    }

    public String getStringType() {
        return layout;
    }

    /**
     * Unknown or null names fall back to VERTICAL.
     */
    public static Layout parse(String name) {
        if (types == null) {
            types = values();
        }
        for (Layout type : types) {
            // Matches getStringType(), so only "horizontal" and "vertical" are recognised.
            // Anything else lays the legend out vertically.
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return VERTICAL;
    }
}
