package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Kind of a 3D axis. The stored strings are the axis types of the chart script: a category axis
 * lists the distinct values, a value axis spans the numbers.
 */
public enum AxisType {

    AXIS_CATEGORY("category"), AXIS_VALUE("value");

    private String axisType;
    private static AxisType[] types;

    AxisType(String axisType) {
        this.axisType = axisType;
    }

    public String getStringType() {
        return axisType;
    }

    /**
     * Unknown or null names fall back to AXIS_CATEGORY.
     */
    public static AxisType parse(String name) {
        if (types == null) {
            types = values();
        }
        for (AxisType type : types) {
            // Matches getStringType(), so only "category" and "value" are recognised. Any other
            // stored text, a typo included, silently becomes a category axis.
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return AXIS_CATEGORY;
    }
}
