/*
 * Identifies each sub chart type by an id string equal to its constant name. Charts such as
 * ParticleCounterChart and TimeGearChart report their id through getId, and parse turns an id back
 * into the constant.
 */
package com.fr.plugin.chart.type;

import com.fr.general.ComparatorUtils;

public enum SubChartType {
    SLIDE_SHOW_MAP("SLIDE_SHOW_MAP"),
    GROUP_MAP("GROUP_MAP"),
    MAP_ECHARTS_BAR_3D_ON_GLOBE("MAP_ECHARTS_BAR_3D_ON_GLOBE"),
    MAP_ECHARTS_SCATTER_3D_ON_GLOBE("MAP_ECHARTS_SCATTER_3D_ON_GLOBE"),
    MAP_ECHARTS_LINES_3D_ON_GLOBE("MAP_ECHARTS_LINES_3D_ON_GLOBE"),
    METER_LUMOS("METER_LUMOS"),
    WATER_FLOW("WATER_FLOW"),
    KPI_CARD_SHINE("KPI_CARD_SHINE"),
    KPI_CARD_ELECTRON("KPI_CARD_ELECTRON"),
    PARTICLE_COUNTER_CHART("PARTICLE_COUNTER_CHART"),
    CATALOG_GEAR("CATALOG_GEAR"),
    TIME_CHART_GEAR("TIME_CHART_GEAR"),
    ARC_COLUMN_CHART("ARC_COLUMN_CHART");

    /**
     * Package-private and read directly by parse.
     */
    String id;

    private static SubChartType[] types;

    SubChartType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * parse("WATER_FLOW") gives WATER_FLOW. An unmatched id returns MAP_ECHARTS_BAR_3D_ON_GLOBE
     * rather than null.
     */
    public static SubChartType parse(String id) {
        if (types == null) {
            types = values();
        }
        for (SubChartType type : types) {
            if (ComparatorUtils.equals(type.id, id)) {
                return type;
            }
        }
        return MAP_ECHARTS_BAR_3D_ON_GLOBE;
    }

}
