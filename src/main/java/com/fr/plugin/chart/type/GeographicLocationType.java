/*
 * Names the two ways to place data, by area name or by longitude and latitude. Each constant is
 * tied to a stored string that parse maps back to it, and to a localized label from toString.
 */
package com.fr.plugin.chart.type;

import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;

public enum  GeographicLocationType {

    AREANAME("areaName"),LongAndLat("longAndLat");

    private String locationType;
    /**
     * Filled on the first parse call with values(), so later calls reuse one array.
     */
    private static GeographicLocationType[] types;

    GeographicLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getLocationType() {
        return locationType;
    }

    /**
     * The string lives on the enum constant itself, so a change here is seen everywhere the
     * constant is used, including by parse.
     */
    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * parse("longAndLat") gives LongAndLat. Any string that matches neither stored string gives
     * AREANAME.
     */
    public static GeographicLocationType parse(String name) {

        if (types == null) {
            types = values();
        }
        for (GeographicLocationType type : types) {
            if (ComparatorUtils.equals(type.getLocationType(), name)) {
                return type;
            }
        }
        return AREANAME;
    }

    public String toString() {

        switch (this) {
            case AREANAME:
                return Toolkit.i18nText("Fine-Design_Chart_Location_With_Area_Name");
            case LongAndLat:
                return Toolkit.i18nText("Fine-Design_Chart_Location_With_LongAndLat");
            // The default branch uses the area-name label.
            default:
                return Toolkit.i18nText("Fine-Design_Chart_Location_With_Area_Name");
        }
    }
}
