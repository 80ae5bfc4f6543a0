package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

/**
 * Smallest time unit a time chart shows; the stored string is sent as its formatter.
 */
public enum TimeUnit {

    SECOND("second");

    private String timeUnit;
    private static TimeUnit[] types;

    TimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public String getStringType() {
        return timeUnit;
    }

    /**
     * Unknown or null names fall back to SECOND.
     */
    public static TimeUnit parse(String name) {
        if (types == null) {
            types = values();
        }
        // With one constant, every input yields SECOND. The lookup only decides anything once more
        // units are added.
        for (TimeUnit type : types) {
            if (ComparatorUtils.equals(type.getStringType(), name)) {
                return type;
            }
        }
        return SECOND;
    }
}
