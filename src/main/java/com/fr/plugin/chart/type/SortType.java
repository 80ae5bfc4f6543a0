/*
 * Names the sort modes ascending order, reverse order and original order. Each has a stored string
 * that parse maps back to the constant, and a localized label.
 */
package com.fr.plugin.chart.type;

import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;

public enum SortType {

    ORDER("order"), REVERSE_ORDER("reverse"), ORIGINAL("original");

    private String sortType;
    /**
     * Filled on the first parse call with values(), so later calls reuse one array.
     */
    private static SortType[] types;

    public String getSortType() {
        return sortType;
    }

    SortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Matching uses the stored string, not the constant name, so parse("reverse") gives
     * REVERSE_ORDER. Any unmatched name gives ORDER.
     */
    public static SortType parse(String name) {

        if (types == null) {
            types = values();
        }
        for (SortType type : types) {
            if (ComparatorUtils.equals(type.getSortType(), name)) {
                return type;
            }
        }
        return ORDER;
    }

    public String toString() {
        switch (this) {
            case ORDER:
                return Toolkit.i18nText("FR-Plugin_Design_Order");
            case REVERSE_ORDER:
                return Toolkit.i18nText("FR-Plugin_Design_Reverse_Order");
            case ORIGINAL:
                return Toolkit.i18nText("FR-Plugin_Design_Original");
            // The default branch uses the order label.
            default:
                return Toolkit.i18nText("FR-Plugin_Design_Order");
        }
    }
}
