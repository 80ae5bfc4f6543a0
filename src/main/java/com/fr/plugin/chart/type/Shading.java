package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Shading of the globe; the stored string is sent as the globe's shading.
 */
public enum Shading {

    REALISTIC("realistic");

    private String shading;
    private static Shading[] types;

    Shading(String shading) {
        this.shading = shading;
    }

    public String getStringType() {
        return shading;
    }

    /**
     * Unknown or null names fall back to REALISTIC.
     */
    public static Shading parse(String name) {
        if (types == null) {
            types = values();
        }
        // With one constant, every input yields REALISTIC. The lookup only decides anything once
        // more shadings are added.
        for (Shading type : types) {
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return REALISTIC;
    }
}
