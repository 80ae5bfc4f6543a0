package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * Series settings of a 3D bar chart, on a cartesian grid or on the globe, written as the "series"
 * entry of the chart options.
 */
public class Bar3DSeries extends ItemStyle implements XMLable {

    public static final String XML = "Bar3DSeries";

    @Override
    protected String type() {
        return "bar3D";
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only the attr child carries settings; other children and this element's own attributes
        // are ignored.
        if (reader.isChildNode() && ComparatorUtils.equals(reader.getTagName(), "attr")) {
            readAttr(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Settings go on an attr child, not on Bar3DSeries itself, to match readXML.
        writer.startTAG(XML);
        writer.startTAG("attr");
        writeAttr(writer);
        writer.end();
        writer.end();
    }

    @Override
    public Bar3DSeries clone() throws CloneNotSupportedException {
        return (Bar3DSeries) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // Only the inherited style is compared; bar series add no fields.
        return obj instanceof Bar3DSeries && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Puts {type, data, itemStyle, emphasis?, blendMode} under "series" in options, replacing any
     * series there, and returns that series object so that the caller can add chart-specific
     * keys.
     */
    public JSONObject addJSON(JSONObject options, JSONArray barData) throws JSONException {
        JSONObject series = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("type", type())
                .put("data", barData);
        addItemStyle(series);
        addBlendMode(series);
        // options holds one series object, not an array, so a second call replaces the first.
        options.put("series", series);
        return series;
    }
}
