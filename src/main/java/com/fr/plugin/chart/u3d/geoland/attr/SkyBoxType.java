/*
 * Sky box choices, saved by ordinal and shown with localized names.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.locale.InterProviderFactory;

public enum SkyBoxType {
    DEFAULT,NONE;

    private static SkyBoxType[] skyBoxTypes;


    /**
     * 0 gives DEFAULT, 1 gives NONE and any other number falls back to DEFAULT; the values array
     * is cached on the first call.
     */
    public static SkyBoxType parse(int  i){
        if (skyBoxTypes == null){
            skyBoxTypes = SkyBoxType.values();
        }
        for (SkyBoxType  skyBoxType : skyBoxTypes) {
            if (skyBoxType.ordinal() == i) {
                return skyBoxType;
            }
        }

        return DEFAULT;
    }
    public String toString() {
        switch (this) {
            case NONE:
                return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Use_None");
            default:
                return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Default");
        }
    }
}
