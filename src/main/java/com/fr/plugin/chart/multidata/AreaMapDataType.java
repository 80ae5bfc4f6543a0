/*
 * The area data kind shows the localized FR-Plugin_Design_Area label, is configured through
 * GroupMapAreaDataConfig, and is stored under the XML tag areaMapTag.
 */
package com.fr.plugin.chart.multidata;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.map.groupmap.GroupMapAreaDataConfig;

public class AreaMapDataType extends AbstractDataType {
    @Override
    public String getLocaleString() {
        return Toolkit.i18nText("FR-Plugin_Design_Area");
    }

    @Override
    public Class getDataConfigClass() {
        return GroupMapAreaDataConfig.class;
    }

    @Override
    public String getXMLKey() {
        return "areaMapTag";
    }
}
