/*
 * Chart type picker for the KPI family. The icons array and getTypeIndex share one order: 0 shine
 * card, 1 electron card, 2 particle counter.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.plugin.chart.designer.AbstractMainTypePane;
import com.fr.plugin.chart.type.SubChartType;

public class KPIMainTypePane extends AbstractMainTypePane {

    /**
     * 获取类型图标
     *
     * @return 类型图标
     */
    @Override
    protected String[] getTypeIconPath() {
        return new String[]{"com/fr/plugin/chart/designer/image/icon/typeIconKPI1.png",
                "com/fr/plugin/chart/designer/image/icon/typeIconKPI2.png",
                "com/fr/plugin/chart/designer/image/icon/typeIconParticleCounter.png"
        };
    }

    /**
     * 选中的类型序号
     *
     * @param subType 选中的类型
     * @return 序号
     */
    @Override
    protected int getTypeIndex(SubChartType subType) {
        switch (subType) {
            case KPI_CARD_SHINE:
                return 0;
            case KPI_CARD_ELECTRON:
                return 1;
            case PARTICLE_COUNTER_CHART:
                return 2;
            // Any other subtype falls back to the first icon, the shine card.
            default:
                return 0;
        }
    }
}
