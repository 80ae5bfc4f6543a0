package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Base texture of the globe; the stored string is sent as the globe's baseTexture.
 */
public enum Texture {

    LIGHT("light");

    private String texture;
    private static Texture[] types;

    Texture(String texture) {
        this.texture = texture;
    }

    public String getStringType() {
        return texture;
    }

    /**
     * Unknown or null names fall back to LIGHT.
     */
    public static Texture parse(String name) {
        if (types == null) {
            types = values();
        }
        // With one constant, every input yields LIGHT. The lookup only decides anything once more
        // textures are added.
        for (Texture type : types) {
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return LIGHT;
    }
}
