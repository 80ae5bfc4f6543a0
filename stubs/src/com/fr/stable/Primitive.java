// Stand-in for the host's special cell values: only the members the plug-in calls.
package com.fr.stable;

/**
 * Marker values standing for "no value" in calculated data.
 */
public final class Primitive {

    public static final Primitive NULL = new Primitive("");

    private final String text;

    private Primitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
