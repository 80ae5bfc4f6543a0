// Stand-in for the host's SeriesValueField: only the members the plug-in calls.
package com.fr.chartx.data.field;

import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * A series field and the value field that goes with it. In XML: a "SeriesValueField" element with
 * a "series" and a "value" child.
 */
public class SeriesValueField implements XMLable, FCloneable, Serializable {

    public static final String XML_TAG = "SeriesValueField";

    private ColumnField series = new ColumnField();
    private ColumnField value = new ColumnField();

    public ColumnField getSeries() {
        return series;
    }

    public void setSeries(ColumnField series) {
        this.series = series;
    }

    public ColumnField getValue() {
        return value;
    }

    public void setValue(ColumnField value) {
        this.value = value;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            if ("series".equals(reader.getTagName())) {
                setSeries(reader.readXMLObject(new ColumnField()));
            } else if ("value".equals(reader.getTagName())) {
                setValue(reader.readXMLObject(new ColumnField()));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writeField(writer, "series", series);
        writeField(writer, "value", value);
        writer.end();
    }

    private static void writeField(XMLPrintWriter writer, String tag, ColumnField field) {
        if (field != null) {
            writer.startTAG(tag);
            field.writeXML(writer);
            writer.end();
        }
    }

    @Override
    public SeriesValueField clone() throws CloneNotSupportedException {
        SeriesValueField clone = (SeriesValueField) super.clone();
        clone.series = series == null ? null : series.clone();
        clone.value = value == null ? null : value.clone();
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SeriesValueField
                && ComparatorUtils.equals(series, ((SeriesValueField) obj).series)
                && ComparatorUtils.equals(value, ((SeriesValueField) obj).value);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(series, value);
    }
}
