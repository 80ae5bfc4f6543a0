package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.type.AxisType;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * One axis of a 3D chart: a category axis (the default) or a value axis.
 */
public class EAxis implements XMLable {

    public static final String XML = "EAxis";

    private AxisType type = AxisType.AXIS_CATEGORY;

    public EAxis() {
    }

    public EAxis(AxisType type) {
        this.type = type;
    }

    public AxisType getType() {
        return type;
    }

    /**
     * Must not be null: writeXML and addJSON call getStringType on it.
     */
    public void setType(AxisType type) {
        this.type = type;
    }

    /**
     * Reads the attr child that writeXML writes; a missing type reads as a category axis.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && ComparatorUtils.equals(reader.getTagName(), "attr")) {
            // The type is the only setting, read from the attr child's attributes rather than from
            // EAxis itself.
            setType(AxisType.parse(reader.getAttrAsString("type", "")));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        // The string written here is what AxisType.parse reads back.
        writer.startTAG("attr").attr("type", getType().getStringType()).end();
        writer.end();
    }

    /**
     * AxisType is an enum, so the copy may share it.
     */
    @Override
    public EAxis clone() throws CloneNotSupportedException {
        return (EAxis) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // Axes are equal exactly when their types are.
        return obj instanceof EAxis && AssistUtils.equals(getType(), ((EAxis) obj).getType());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getType());
    }

    /**
     * Puts {type} under the given key (e.g. "xAxis3D") in options.
     */
    public void addJSON(JSONObject options, Repository repository, String key) throws JSONException {
        // Each call replaces any entry already under key; the axis sends only its type.
        options.put(key, ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("type", getType().getStringType()));
    }
}
