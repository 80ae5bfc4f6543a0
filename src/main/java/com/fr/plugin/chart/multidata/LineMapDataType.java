/*
 * The line data kind shows the localized FR-Plugin_Design_Line label, is configured through
 * GroupMapLineDataConfig, and is stored under the XML tag lineMapTag.
 */
package com.fr.plugin.chart.multidata;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.map.groupmap.GroupMapLineDataConfig;

public class LineMapDataType extends AbstractDataType {
    @Override
    public String getLocaleString() {
        return Toolkit.i18nText("FR-Plugin_Design_Line");
    }

    @Override
    public Class getDataConfigClass() {
        return GroupMapLineDataConfig.class;
    }

    @Override
    public String getXMLKey() {
        return "lineMapTag";
    }
}
