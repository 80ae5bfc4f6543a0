/*
 * Enumerates the layer color themes, each carrying a lowercase string key, and maps an integer
 * position back to a constant, falling back to BLUE. toString returns a localized display label
 * for each theme.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.locale.InterProviderFactory;

/**
 * 图层主题
 */
public enum ThemeType {
    /**
     * 蓝色
     */
    BLUE("blue"),

    /**
     * 青色
     */
    CYAN("cyan");

    private String stringType;

    public String getStringType() {
        return stringType;
    }

    ThemeType(String name) {
        this.stringType = name;
    }

    private static ThemeType[] values;

    public static ThemeType parse(int value) {
        if (values == null) {
            values = values();
        }
        for (ThemeType type : values) {
            if (type.ordinal() == value) {
                return type;
            }
        }
        // Any value that matches no ordinal falls through to here, so parse(1) gives CYAN but -1
        // or 2 give BLUE.
        return BLUE;
    }

    @Override
    public String toString() {
        switch (this) {
            case CYAN:
                return InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Layer_Cyan");
            case BLUE:
            default:
                return InterProviderFactory.getProvider().getLocText("FR-Plugin_Server_Layer_Blue");
        }
    }
}
