/*
 * Lists the point marker shapes, each with the string used as its JSON type and a localized
 * display name.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.locale.InterProviderFactory;

public enum PointType {
    PYRAMID3("pyramid3"),
    PYRAMID4("pyramid4"),
    DIAMOND_PYRAMID("diamondPyramid"),
    LIGHT_SPOT("lightSpot");

    private String stringType;

    PointType(String type) {
        this.stringType = type;
    }

    public String getStringType() {
        return stringType;
    }

    /**
     * Only the two pyramid shapes take a gradient pair of colours in PointGraphic.
     */
    public boolean twoColors() {
        return this == PYRAMID3 || this == PYRAMID4;
    }

    private static PointType[] pointTypes;

    /**
     * Maps a saved ordinal back to a shape: 0 gives PYRAMID3, 1 PYRAMID4, 2 DIAMOND_PYRAMID and 3
     * LIGHT_SPOT, and anything else, e.g. 7 or -1, gives PYRAMID3. The values array is cached on
     * the first call.
     */
    public static PointType parse(int i){
        if (pointTypes == null){
            pointTypes = PointType.values();
        }
        for (PointType pointType : pointTypes) {
            if (pointType.ordinal() == i) {
                return pointType;
            }
        }

        return PYRAMID3;
    }

    public String toString() {
        switch (this) {
            case PYRAMID4:
                return InterProviderFactory.getProvider().getLocText("Fine-Plugin_PYRAMID4");
            case LIGHT_SPOT:
                return InterProviderFactory.getProvider().getLocText("Fine-Plugin_LIGHT_SPOT");
            case DIAMOND_PYRAMID:
                return InterProviderFactory.getProvider().getLocText("Fine-Plugin_DIAMOND_PYRAMID");
            default:
                return InterProviderFactory.getProvider().getLocText("Fine-Plugin_PYRAMID3");
        }
    }
}
