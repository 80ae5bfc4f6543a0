/*
 * Lists the sub type icons for the meter main type and maps each SubChartType to its icon
 * position.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.plugin.chart.designer.AbstractMainTypePane;
import com.fr.plugin.chart.type.SubChartType;

public class MeterMainTypePane extends AbstractMainTypePane {

    @Override
    protected String[] getTypeIconPath() {
        // Position 0 is the meter icon and position 1 the fluid icon, matching the indices
        // returned by getTypeIndex.
        return new String[] { "com/fr/plugin/chart/designer/image/icon/typeIconMeter.png", "com/fr/plugin/chart/designer/image/icon/typeIconFluid.png"};
    }

    @Override
    protected int getTypeIndex(SubChartType subType) {
        // Types other than WATER_FLOW resolve to 0, the meter entry.
        switch (subType) {
            case METER_LUMOS:
                return 0;
            case WATER_FLOW:
                return 1;
            default:
                return 0;
        }    }

}
