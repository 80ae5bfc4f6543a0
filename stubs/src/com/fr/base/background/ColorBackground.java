// Stand-in for the host's plain colour background: only the members the plug-in calls.
package com.fr.base.background;

import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class ColorBackground extends Background {

    private Color color;

    /**
     * For reading from XML.
     */
    public ColorBackground() {
        this(Color.white);
    }

    protected ColorBackground(Color color) {
        this.color = color;
    }

    public static ColorBackground getInstance(Color color) {
        return new ColorBackground(color);
    }

    public Color getColor() {
        return color;
    }

    @Override
    public String getBackgroundType() {
        return "ColorBackground";
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            color = reader.getAttrAsColor("color", null);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (color != null) {
            writer.attr("color", color.getRGB());
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ColorBackground && ComparatorUtils.equals(color, ((ColorBackground) obj).color);
    }

    @Override
    public int hashCode() {
        return color == null ? 0 : color.hashCode();
    }
}
