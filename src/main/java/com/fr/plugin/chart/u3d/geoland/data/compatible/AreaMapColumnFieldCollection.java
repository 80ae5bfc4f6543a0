/*
 * Column field collection for area maps that adds an area-name key field to the inherited
 * series-value columns, answers AREA_NAME condition lookups from that field's result data, and
 * passes every other condition key to the parent.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible;

import com.fr.chartx.data.annotations.KeyField;
import com.fr.chartx.data.field.ColumnField;
import com.fr.plugin.chart.type.ConditionKeyType;

public class AreaMapColumnFieldCollection extends ColumnFieldCollectionWithSeriesValue {

    @KeyField
    private ColumnField areaName;

    public AreaMapColumnFieldCollection() {
         areaName = new ColumnField();
    }

    public ColumnField getAreaName() {
        return areaName;
    }

    public void setAreaName(ColumnField areaName) {
        this.areaName = areaName;
    }

    @Override
    public Object getConditionResult(int index, ConditionKeyType keyType) {
        if (keyType == ConditionKeyType.AREA_NAME) {
            return getResultData(getAreaName().uuid(), index);
        }
        return super.getConditionResult(index, keyType);
    }
}
