package com.fr.plugin.chart.attr;

import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * A number that is either automatic or custom, such as a globe radius, a box size or a refresh
 * interval. The number is kept in both modes.
 */
public class AutoCustomNumber extends AbstractAutoCustom {

    private double number;

    /**
     * A new instance is automatic and holds 0.
     */
    public AutoCustomNumber() {
        // Unlike the base default, this starts automatic.
        super(true);
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    /**
     * Reads the auto flag and the number from the attributes of the element the reader is on; a
     * missing attribute keeps the current value.
     */
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        setNumber(reader.getAttrAsDouble("number", getNumber()));
    }

    /**
     * Writes the auto flag and the number as attributes of the element the caller has just
     * opened.
     */
    public void writeXML(XMLPrintWriter writer) {
        // Both values are attributes, so the caller must open the element before this and close it
        // after.
        super.writeXML(writer);
        writer.attr("number", getNumber());
    }

    /**
     * A shallow copy is enough: the only added field is a primitive.
     */
    public AutoCustomNumber clone() throws CloneNotSupportedException {
        return (AutoCustomNumber) super.clone();
    }

    public boolean equals(Object obj) {
        // The number is compared even when automatic.
        return obj instanceof AutoCustomNumber
                && super.equals(obj)
                && AssistUtils.equals(getNumber(), ((AutoCustomNumber) obj).getNumber());
    }

    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(getNumber());
    }
}
