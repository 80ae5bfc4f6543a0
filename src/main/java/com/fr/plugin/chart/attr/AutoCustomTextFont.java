/*
 * Pairs the auto/custom flag of AbstractAutoCustom with an FRFont text style. It is stored as an
 * element with two children: "textFontAutoCustom", which carries the parent's attributes, and the
 * FRFont element. readXML takes the flag back only through the "auto" attribute and the font
 * through BaseXMLUtils.
 */
package com.fr.plugin.chart.attr;

import com.fr.base.BaseXMLUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class AutoCustomTextFont extends AbstractAutoCustom {

    public static final String XML = "AutoCustomTextFont";

    private FRFont textStyle;

    public AutoCustomTextFont() {
        // The default style is 0, size 9.0 and white, in the named font family.
        this.textStyle = FRFont.getInstance("Adelle Basic", 0, 9.0F, Color.white);
    }

    public AutoCustomTextFont(String fontFamily) {
        // Same defaults as the no-argument constructor, but with the caller's font family.
        this.textStyle = FRFont.getInstance(fontFamily, 0, 9.0F, Color.white);
    }

    public FRFont getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(FRFont textStyle) {
        this.textStyle = textStyle;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Called once per child node. Only the "auto" attribute is restored from
        // "textFontAutoCustom", with false if it is missing, and super.readXML is not called.
        // Other tags are ignored.
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "FRFont")) {
                this.setTextStyle(BaseXMLUtils.readFRFont(reader));
            } else if (ComparatorUtils.equals(tagName, "textFontAutoCustom")) {
                this.setAuto(reader.getAttrAsBoolean("auto", false));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        writer.startTAG("textFontAutoCustom");
        // The parent's attributes go onto the "textFontAutoCustom" tag that was just opened, which
        // is where readXML looks for "auto".
        super.writeXML(writer);
        writer.end();
        BaseXMLUtils.writeFRFont(writer, getTextStyle());
        writer.end();
    }

    public AutoCustomTextFont clone() throws CloneNotSupportedException {
        AutoCustomTextFont cloned = (AutoCustomTextFont) super.clone();
        // The font is cloned so that changes to the copy's style don't touch the original. This
        // requires a non-null text style.
        cloned.setTextStyle((FRFont) getTextStyle().clone());
        return cloned;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AutoCustomTextFont
                && super.equals(o)
                && ComparatorUtils.equals(getTextStyle(), ((AutoCustomTextFont) o).getTextStyle())
                ;
    }
}
