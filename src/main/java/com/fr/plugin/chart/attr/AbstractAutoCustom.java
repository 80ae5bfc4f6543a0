package com.fr.plugin.chart.attr;

import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A setting that is either automatic (the chart script decides) or custom (the subclass's value
 * is used). Subclasses add the custom value.
 */
public abstract class AbstractAutoCustom implements XMLable {

    /**
     * True means the chart script picks the value; subclasses keep their custom value either way.
     */
    private boolean auto;

    /**
     * Starts as custom (auto false).
     */
    public AbstractAutoCustom() {
        this(false);
    }

    public AbstractAutoCustom(boolean auto) {
        this.auto = auto;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * Reads the auto flag from the attributes of the element the reader is on; a missing
     * attribute keeps the current value.
     */
    public void readXML(XMLableReader reader) {
        setAuto(reader.getAttrAsBoolean("auto", isAuto()));
    }

    /**
     * Writes the auto flag as an attribute of the element the caller has just opened, so it must
     * run before any child element is written.
     */
    public void writeXML(XMLPrintWriter writer) {
        writer.attr("auto", isAuto());
    }

    /**
     * Shallow copy: a subclass holding a mutable value must clone it itself, as
     * AutoCustomGradualConfig does.
     */
    public AbstractAutoCustom clone() throws CloneNotSupportedException {
        return (AbstractAutoCustom) super.clone();
    }

    public boolean equals(Object obj) {
        // Compares only the flag; subclasses add their own value to the comparison.
        return obj instanceof AbstractAutoCustom && isAuto() == ((AbstractAutoCustom) obj).isAuto();
    }

    public int hashCode() {
        return AssistUtils.hashCode(isAuto());
    }
}
