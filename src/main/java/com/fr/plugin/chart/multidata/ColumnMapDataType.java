/*
 * The column data kind shares GroupMapPointDataConfig with the point kind, but its XML key
 * columnMapTag keeps it distinct as a map key.
 */
package com.fr.plugin.chart.multidata;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;

public class ColumnMapDataType extends AbstractDataType {
    @Override
    public String getLocaleString() {
        return Toolkit.i18nText("FR-Plugin_Design_Column");
    }

    @Override
    public Class getDataConfigClass() {
        return GroupMapPointDataConfig.class;
    }

    @Override
    public String getXMLKey() {
        return "columnMapTag";
    }
}
