// Stand-in for the host's map zoom level list: only the members the plug-in calls.
package com.fr.plugin.chart.type;

/**
 * Map zoom levels from 0 to 18 in steps of 0.5. The name says the level: EIGHTPOINTFIVE is 8.5.
 * Templates store the ordinal, read back with {@link #parseInt(int)}.
 */
public enum ZoomLevel {
    ZERO(0), ZEROPOINTFIVE(0.5), ONE(1), ONEPOINTFIVE(1.5),
    TWO(2), TWOPOINTFIVE(2.5), THREE(3), THREEPOINTFIVE(3.5),
    FOUR(4), FOURPOINTFIVE(4.5), FIVE(5), FIVEPOINTFIVE(5.5),
    SIX(6), SIXPOINTFIVE(6.5), SEVEN(7), SEVENPOINTFIVE(7.5),
    EIGHT(8), EIGHTPOINTFIVE(8.5), NINE(9), NINEPOINTFIVE(9.5),
    TEN(10), TENPOINTFIVE(10.5), ELEVEN(11), ELEVENTPOINTFIVE(11.5),
    TWELVE(12), TWELVEPOINTFIVE(12.5), THIRTEEN(13), THIRTEENPOINTFIVE(13.5),
    FOURTEEN(14), FOURTEENPOINTFIVE(14.5), FIFTEEN(15), FIFTEENPOINTFIVE(15.5),
    SIXTEEN(16), SIXTEENPOINTFIVE(16.5), SEVENTEEN(17), SEVENTEENPOINTFIVE(17.5),
    EIGHTEEN(18);

    private final double level;

    ZoomLevel(double level) {
        this.level = level;
    }

    public double getLevel() {
        return level;
    }

    /**
     * The level with the given ordinal; an ordinal out of range gives the nearest end.
     */
    public static ZoomLevel parseInt(int ordinal) {
        ZoomLevel[] levels = values();
        return levels[Math.max(0, Math.min(levels.length - 1, ordinal))];
    }

    /**
     * Shown in the designer's combo boxes: 11 for ELEVEN, 11.5 for ELEVENTPOINTFIVE.
     */
    @Override
    public String toString() {
        return level == Math.floor(level) ? String.valueOf((int) level) : String.valueOf(level);
    }
}
