/*
 * Adds a start and end color pair to the auto/custom flag of AbstractAutoCustom. Both colors are
 * written as attributes after the parent's own attributes and take part in equals, hashCode and
 * clone.
 */
package com.fr.plugin.chart.attr;

import com.fr.common.diff.introspection.ObjectDiffProperty;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class AutoCustomGradientColor extends AbstractAutoCustom {

    /**
     * A new instance goes from white to black. The XML read path uses different fallbacks.
     */
    private Color startColor = Color.WHITE;
    private Color endColor = Color.BLACK;

    @ObjectDiffProperty(equalsOnly = true)
    public Color getStartColor() {
        return startColor;
    }

    public void setStartColor(Color startColor) {
        this.startColor = startColor;
    }

    @ObjectDiffProperty(equalsOnly = true)
    public Color getEndColor() {
        return endColor;
    }

    public void setEndColor(Color endColor) {
        this.endColor = endColor;
    }

    public AutoCustomGradientColor() {
    }

    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // Both colors fall back to white when their attribute is missing. So a missing endColor
        // reads as WHITE, not as the BLACK field default.
        setStartColor(reader.getAttrAsColor("startColor", Color.WHITE));
        setEndColor(reader.getAttrAsColor("endColor", Color.WHITE));
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // A null color writes no attribute and reads back as white, so null does not survive a
        // write and read.
        if(getStartColor() != null) {
            writer.attr("startColor", getStartColor().getRGB());
        }
        if(getEndColor() != null) {
            writer.attr("endColor", getEndColor().getRGB());
        }
    }

    public AutoCustomGradientColor clone() throws CloneNotSupportedException {
        AutoCustomGradientColor cloned = (AutoCustomGradientColor)super.clone();
        cloned.setStartColor(getStartColor());
        cloned.setEndColor(getEndColor());
        return cloned;
    }

    public boolean equals(Object obj) {
        // The colors are checked before super.equals, which compares the parent's state.
        return obj instanceof AutoCustomGradientColor &&
                AssistUtils.equals(getStartColor(), ((AutoCustomGradientColor) obj).getStartColor()) &&
                AssistUtils.equals(getEndColor(), ((AutoCustomGradientColor) obj).getEndColor()) &&
                super.equals(obj);
    }

    public int hashCode() {
        // Adds the parent's hash to the hash of the two colors, covering the same state that
        // equals compares.
        return super.hashCode() +  AssistUtils.hashCode(getStartColor(), getEndColor());
    }
}
