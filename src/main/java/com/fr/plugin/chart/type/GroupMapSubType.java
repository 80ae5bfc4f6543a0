/*
 * Names the group map drawing styles point, column, area and line. Each is paired with a stored
 * string that parse maps back to the constant, and with a localized label for display.
 */
package com.fr.plugin.chart.type;

import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;

public enum GroupMapSubType {

    POINT("point"), COLUMN("column"), AREA("area"), LINE("line");

    private String mapType;
    /**
     * Filled on the first parse call with values(), so later calls reuse one array.
     */
    private static GroupMapSubType[] types;

    GroupMapSubType(String mapType) {
        this.mapType = mapType;
    }

    public String getMapType() {
        return mapType;
    }

    /**
     * The string lives on the enum constant itself, so a change here is seen everywhere the
     * constant is used, including by parse.
     */
    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    /**
     * parse("area") gives AREA. Any name matching no stored string gives POINT.
     */
    public static GroupMapSubType parse(String name) {

        if (types == null) {
            types = values();
        }
        for (GroupMapSubType type : types) {
            if (ComparatorUtils.equals(type.getMapType(), name)) {
                return type;
            }
        }
        return POINT;
    }

    public String toString() {
        switch (this) {
            case POINT:
                return Toolkit.i18nText("FR-Plugin_Design_Point");
            case COLUMN:
                return Toolkit.i18nText("FR-Plugin_Design_Column");
            case AREA:
                return Toolkit.i18nText("FR-Plugin_Design_Area");
            case LINE:
                return Toolkit.i18nText("FR-Plugin_Design_Line");
            // The default branch uses the point label.
            default:
                return Toolkit.i18nText("FR-Plugin_Design_Point");
        }
    }
}
