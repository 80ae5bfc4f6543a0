/*
 * The point data kind shows the localized FR-Plugin_Design_Point label, uses
 * GroupMapPointDataConfig, and is stored under pointMapTag; it is also the fallback returned by
 * DataTypeFactory.parse.
 */
package com.fr.plugin.chart.multidata;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.map.groupmap.GroupMapPointDataConfig;

public class PointMapDataType extends AbstractDataType {
    @Override
    public String getLocaleString() {
        return Toolkit.i18nText("FR-Plugin_Design_Point");
    }

    @Override
    public Class getDataConfigClass() {
        return GroupMapPointDataConfig.class;
    }

    @Override
    public String getXMLKey() {
        return "pointMapTag";
    }
}
