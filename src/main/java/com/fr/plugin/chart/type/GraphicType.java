/*
 * Lists the point graphics ring, bubble, wave and hexagon. Each is paired with a stored string
 * that parse turns back into the constant, and with a localized label for display.
 */
package com.fr.plugin.chart.type;

import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;

public enum GraphicType {

    RING("ring"), BUBBLE("bubble"), WAVE("wave"), HEXAGON("hexagon");

    private String graphicType;
    /**
     * Filled on the first parse call with values(), so later calls reuse one array.
     */
    private static GraphicType[] types;

    GraphicType(String graphicType) {
        this.graphicType = graphicType;
    }

    public String getGraphicType() {
        return graphicType;
    }

    /**
     * The string lives on the enum constant itself, so a change here is seen everywhere the
     * constant is used, including by parse.
     */
    public void setGraphicType(String graphicType) {
        this.graphicType = graphicType;
    }

    /**
     * parse("wave") gives WAVE, while a name matching no stored string, such as "star", gives
     * RING.
     */
    public static GraphicType parse(String name) {

        if (types == null) {
            types = values();
        }
        for (GraphicType type : types) {
            if (ComparatorUtils.equals(type.getGraphicType(), name)) {
                return type;
            }
        }
        return RING;
    }

    public String toString() {
        switch (this) {
            case RING:
                return Toolkit.i18nText("FR-Plugin_Design_Point_Ring");
            case BUBBLE:
                return Toolkit.i18nText("FR-Plugin_Design_Point_Bubble");
            case WAVE:
                return Toolkit.i18nText("FR-Plugin_Design_Point_Wave");
            case HEXAGON:
                return Toolkit.i18nText("FR-Plugin_Design_Point_Hexagon");
            // The default branch uses the ring label.
            default:
                return Toolkit.i18nText("FR-Plugin_Design_Point_Ring");
        }
    }
}
