/*
 * Maps the color modes default, auto and custom to the strings stored for them, and to localized
 * display names used by toString.
 */
package com.fr.plugin.chart.type;

import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;

public enum ColorType {

    DEFAULT("default"),
    AUTO("auto"),
    CUSTOM("custom");

    private String colorType;

    /**
     * Filled on the first parse call with values(), so later calls reuse one array.
     */
    private static ColorType[] types;

    public String getColor() {
        return colorType;
    }

    ColorType(String colorType) {
        this.colorType = colorType;
    }


    /**
     * Matches on the stored string, not the constant name. parse("custom") gives CUSTOM, and any
     * unmatched name such as "other" falls back to AUTO.
     */
    public static ColorType parse(String name) {
        if (types == null) {
            types = values();
        }
        for (ColorType type : types) {
            if (ComparatorUtils.equals(type.getColor(), name)) {
                return type;
            }
        }
        return AUTO;
    }

    /**
     * The default branch uses the same label as AUTO.
     */
    public String toString() {

        switch (this) {
            case DEFAULT:
                return Toolkit.i18nText("FR-Plugin_Design_Default");
            case AUTO:
                return Toolkit.i18nText("FR-Plugin_Design_Automatic_Gradient");
            case CUSTOM:
                return Toolkit.i18nText("FR-Plugin_Design_Custom_Gradient");
            default:
                return Toolkit.i18nText("FR-Plugin_Design_Automatic_Gradient");
        }
    }
}
