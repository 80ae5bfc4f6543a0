// Stand-in for the host's common look of a chart part: only the members the plug-in calls.
package com.fr.chart.chartglyph;

import com.fr.base.BaseXMLUtils;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.io.Serializable;

/**
 * Background, opacity, border and shadow of a chart or one of its parts.
 * <p>
 * XML: {@code <GI alpha roundRadius shadow borderStyle borderColor?>} holding a
 * {@code <Background class=...>} child when a background is set. {@link #readXML} reads it both
 * when positioned on the GI element itself and when handed its owner's GI child.
 */
public class GeneralInfo implements XMLable, FCloneable, Serializable {

    public static final String XML_TAG = "GI";

    private Background background;
    private float alpha = 1f;
    private int roundRadius;
    private boolean shadow;
    private int borderStyle;
    private Color borderColor;

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    /**
     * Opacity from 0 (transparent) to 1.
     */
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * The border line style (0: no border).
     */
    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
    }

    /**
     * The border colour, or null.
     */
    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && XML_TAG.equals(reader.getTagName())) {
            readGeneralInfoXML(XML_TAG, reader);
        } else {
            readGeneralInfo(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writeGeneralInfoXML(writer);
    }

    /**
     * Reads the GI element when the child tag being read is one.
     */
    protected void readGeneralInfoXML(String tagName, XMLableReader reader) {
        if (XML_TAG.equals(tagName)) {
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader reader) {
                    readGeneralInfo(reader);
                }
            });
        }
    }

    /**
     * Writes the GI element.
     */
    protected void writeGeneralInfoXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("alpha", alpha)
                .attr("roundRadius", roundRadius)
                .attr("shadow", shadow)
                .attr("borderStyle", borderStyle);
        if (borderColor != null) {
            writer.attr("borderColor", borderColor.getRGB());
        }
        BaseXMLUtils.writeBackground(writer, background);
        writer.end();
    }

    /**
     * Attributes missing from the element keep the current values.
     */
    private void readGeneralInfo(XMLableReader reader) {
        if (reader.isAttr()) {
            alpha = reader.getAttrAsFloat("alpha", alpha);
            roundRadius = reader.getAttrAsInt("roundRadius", roundRadius);
            shadow = reader.getAttrAsBoolean("shadow", shadow);
            borderStyle = reader.getAttrAsInt("borderStyle", borderStyle);
            borderColor = reader.getAttrAsColor("borderColor", borderColor);
        } else if ("Background".equals(reader.getTagName())) {
            background = BaseXMLUtils.readBackground(reader);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        GeneralInfo clone = (GeneralInfo) super.clone();
        if (background != null) {
            clone.background = background.clone();
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeneralInfo)) {
            return false;
        }
        GeneralInfo that = (GeneralInfo) o;
        return ComparatorUtils.equals(background, that.background)
                && alpha == that.alpha
                && roundRadius == that.roundRadius
                && shadow == that.shadow
                && borderStyle == that.borderStyle
                && ComparatorUtils.equals(borderColor, that.borderColor);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(background, alpha, roundRadius, shadow, borderStyle, borderColor);
    }
}
