package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Form of the legend (visual map): a gradual colour bar or colour sections. The stored string is
 * the visual map type of the chart script and also names the legend pane's card.
 */
public enum LegendType {

    /**
     * Constant names and stored strings differ: GRADUAL is stored as "continuous" and SECTION as
     * "piecewise". parse accepts only the stored form.
     */
    GRADUAL("continuous"), SECTION("piecewise");

    private String legendType;
    private static LegendType[] types;

    LegendType(String legendType) {
        this.legendType = legendType;
    }

    public String getStringType() {
        return legendType;
    }

    /**
     * Unknown or null names fall back to GRADUAL.
     */
    public static LegendType parse(String name) {
        if (types == null) {
            types = values();
        }
        for (LegendType type : types) {
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return GRADUAL;
    }
}
