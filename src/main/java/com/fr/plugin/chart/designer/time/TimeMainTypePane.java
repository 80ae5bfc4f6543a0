/*
 * Supplies the chart-type picker with a single gear icon and maps every sub-type to index 0, the
 * only entry in that icon array, since the default branch shares the gear case.
 */
package com.fr.plugin.chart.designer.time;

import com.fr.plugin.chart.designer.AbstractMainTypePane;
import com.fr.plugin.chart.type.SubChartType;

public class TimeMainTypePane extends AbstractMainTypePane {
    @Override
    protected String[] getTypeIconPath() {
        return new String[]{"com/fr/plugin/chart/designer/image/icon/typeIconTimeGear.png"};
    }

    @Override
    protected int getTypeIndex(SubChartType subType) {
        switch (subType) {
            case TIME_CHART_GEAR:
            default:
                return 0;
        }
    }
}
