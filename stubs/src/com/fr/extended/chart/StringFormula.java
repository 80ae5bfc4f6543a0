// Stand-in for the host's text-or-formula setting: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.general.ComparatorUtils;
import com.fr.stable.Primitive;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * A text that may be a formula ("=..."). Plain text is its own result; a formula's result is set
 * when a {@link FormulaProcessor.Type#CALCULATE} processor is handed to {@link #dealFormula} (until
 * then the result is the formula text).
 */
public class StringFormula implements Cloneable, Serializable {

    private String content = "";
    private Object result;

    public StringFormula() {
    }

    public StringFormula(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Sets the text; any earlier result is dropped.
     */
    public void setContent(String content) {
        this.content = content;
        this.result = null;
    }

    private boolean isFormula() {
        return content != null && content.startsWith("=");
    }

    /**
     * The worked out value: the text itself when it is no formula; for a formula the value from
     * the last {@link #dealFormula} ("" when it had none), else the formula text.
     */
    public Object getResult() {
        if (!isFormula()) {
            return content;
        }
        return result == null ? content : result;
    }

    public void dealFormula(FormulaProcessor processor) {
        if (isFormula() && processor != null && processor.getType() == FormulaProcessor.Type.CALCULATE) {
            Object value = processor.eval(content);
            result = value == null || value == Primitive.NULL ? "" : value;
        }
    }

    /**
     * Reads the text from the attribute ("" when missing).
     */
    public void readAttr(String attrName, XMLableReader reader) {
        setContent(reader.getAttrAsString(attrName, ""));
    }

    public void writeAttr(String attrName, XMLPrintWriter writer) {
        writer.attr(attrName, content);
    }

    @Override
    public StringFormula clone() {
        try {
            return (StringFormula) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringFormula && ComparatorUtils.equals(content, ((StringFormula) o).content);
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
