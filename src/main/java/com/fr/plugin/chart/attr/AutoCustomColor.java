/*
 * Adds a single color to the auto/custom flag of AbstractAutoCustom and writes it as an attribute
 * next to the parent's own attributes.
 */
package com.fr.plugin.chart.attr;

import com.fr.common.diff.introspection.ObjectDiffProperty;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class AutoCustomColor extends AbstractAutoCustom {

    private Color color;

    @ObjectDiffProperty(equalsOnly = true)
    public Color getColor() {
        return this.color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public AutoCustomColor() {
        this(false);
    }

    /**
     * Both constructors end here, so a new instance starts with the color (153,0,0).
     */
    public AutoCustomColor(boolean auto) {
        super(auto);
        color = new Color(153,0,0);
    }

    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // A missing color attribute sets null and replaces the constructor default. Because
        // writeXML then skips the attribute, a null color survives a write and read.
        setColor(reader.getAttrAsColor("color", null));
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        if(getColor() != null) {
            writer.attr("color", getColor().getRGB());
        }

    }

    public boolean equals(Object obj) {
        return obj instanceof AutoCustomColor && super.equals(obj) && ComparatorUtils.equals(this.getColor(), ((AutoCustomColor)obj).getColor());
    }

    public AutoCustomColor clone() throws CloneNotSupportedException {
        AutoCustomColor cloned = (AutoCustomColor)super.clone();
        // The Color is shared rather than copied, which is fine because java.awt.Color is
        // immutable.
        cloned.setColor(this.getColor());
        return cloned;
    }


}
