package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;

/**
 * Shape of the slide show map's graphics; getStringType gives the stored form, which is also sent
 * as the graphic type, and toString gives the localized label shown in the designer.
 */
public enum Shape {

    BAR3D("bar3D");

    private String shape;
    private static Shape[] types;

    Shape(String shape) {
        this.shape = shape;
    }

    public String getStringType() {
        return shape;
    }

    /**
     * All shapes in declaration order; the designer's combo box lists them in this order.
     */
    public static Shape[] getTypes() {
        // values() returns a fresh copy on each call, so a caller may reorder or change the array
        // without touching the cache parse uses.
        return values();
    }

    /**
     * Unknown or null names fall back to BAR3D.
     */
    public static Shape parse(String name) {
        if (types == null) {
            types = values();
        }
        for (Shape type : types) {
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return BAR3D;
    }

    /**
     * This is the localized designer label, which parse does not read, so store getStringType()
     * instead. A shape without its own case shows the Bar3D label.
     */
    public String toString() {
        switch (this) {
            case BAR3D:
                return Inter.getLocText("FR-Plugin_Server_Bar3D");
            default:
                return Inter.getLocText("FR-Plugin_Server_Bar3D");
        }
    }
}
