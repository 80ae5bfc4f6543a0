// Stand-in for the host's MapMatchResult: only the members the plug-in calls.
package com.fr.plugin.chart.map.data;

import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's own matches of area names in the data to area names in the GeoJSON. In XML each
 * match is a "match" child, with the data's name in "area" and the GeoJSON's in "geo", inside the
 * element the caller has opened.
 */
public class MapMatchResult implements XMLable, FCloneable, Serializable {

    private static final String MATCH_TAG = "match";

    private Map<String, String> customResult = new LinkedHashMap<String, String>();

    /**
     * Data area name to GeoJSON area name.
     */
    public Map<String, String> getCustomResult() {
        return customResult;
    }

    public void setCustomResult(Map<String, String> customResult) {
        this.customResult = customResult;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && MATCH_TAG.equals(reader.getTagName())) {
            String area = reader.getAttrAsString("area", null);
            if (area != null) {
                customResult.put(area, reader.getAttrAsString("geo", null));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        for (Map.Entry<String, String> entry : customResult.entrySet()) {
            writer.startTAG(MATCH_TAG).attr("area", entry.getKey()).attr("geo", entry.getValue()).end();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MapMatchResult clone = (MapMatchResult) super.clone();
        clone.customResult = new LinkedHashMap<String, String>(customResult);
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MapMatchResult
                && ComparatorUtils.equals(customResult, ((MapMatchResult) obj).customResult);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(customResult);
    }
}
