/*
 * Names the two GIS layer choices, black and satellite. Each has a string form from getStringType
 * and a localized label from toString.
 */
package com.fr.plugin.chart.type;

import com.fr.general.Inter;

public enum SlideShowMapGisLayer {
    BLACK("black"),
    SATELLITE("satellite");

    public String getStringType() {
        return stringType;
    }

    private String stringType;

    SlideShowMapGisLayer(String stringType) {
        this.stringType = stringType;
    }

    /**
     * Labels come from Inter.getLocText, with the black-layer label as the default branch.
     */
    public String toString() {
        String name;

        switch (this) {
            case BLACK:
                name = Inter.getLocText("FR-Plugin_Server_Black_Layer");
                break;
            case SATELLITE:
                name = Inter.getLocText("FR-Plugin_Server_Satellite_Layer");
                break;
            default:
                name = Inter.getLocText("FR-Plugin_Server_Black_Layer");
        }
        return name;
    }
}
