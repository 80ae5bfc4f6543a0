package com.fr.plugin.chart.designer.column;

import com.fr.plugin.chart.designer.AbstractMainTypePane;
import com.fr.plugin.chart.type.SubChartType;

/**
 * getTypeIconPath and getTypeIndex must agree: there is one icon, and index 0 is returned for
 * every sub type.
 */
public class ColumnMainTypePane extends AbstractMainTypePane {
    @Override
    protected String[] getTypeIconPath() {
        return new String[]{"com/fr/plugin/chart/designer/image/icon/typeIconArcColumn.png"};
    }

    @Override
    protected int getTypeIndex(SubChartType subType) {
        // The arc column is the only sub type, so every sub type maps to icon index 0.
        switch (subType) {
            case ARC_COLUMN_CHART:
            default:
                return 0;
        }
    }
}
