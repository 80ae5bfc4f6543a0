// Stand-in for the host's XML helpers for fonts, formats and backgrounds: only the members the plug-in calls.
package com.fr.base;

import com.fr.general.Background;
import com.fr.general.FRFont;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

public class BaseXMLUtils {

    /**
     * Writes {@code <FRFont name style size foreground/>}; a null font writes nothing.
     */
    public static void writeFRFont(XMLPrintWriter writer, FRFont font) {
        if (font == null) {
            return;
        }
        writer.startTAG("FRFont").attr("name", font.getName()).attr("style", font.getStyle())
                .attr("size", font.getSize2D());
        if (font.getForeground() != null) {
            writer.attr("foreground", font.getForeground().getRGB());
        }
        writer.end();
    }

    /**
     * On an FRFont element: the font it describes.
     */
    public static FRFont readFRFont(XMLableReader reader) {
        return FRFont.getInstance(reader.getAttrAsString("name", "SimSun"), reader.getAttrAsInt("style", 0),
                reader.getAttrAsFloat("size", 9f), reader.getAttrAsColor("foreground", Color.black));
    }

    /**
     * Writes {@code <Format class="..." pattern="..."/>} for a decimal or date format; a null
     * format writes nothing.
     */
    public static void writeFormat(XMLPrintWriter writer, Format format) {
        if (format == null) {
            return;
        }
        writer.startTAG("Format").attr("class", format.getClass().getName()).attr("pattern", patternOf(format));
        writer.end();
    }

    private static String patternOf(Format format) {
        if (format instanceof CoreDecimalFormat) {
            return ((CoreDecimalFormat) format).toPattern();
        } else if (format instanceof DecimalFormat) {
            return ((DecimalFormat) format).toPattern();
        } else if (format instanceof SimpleDateFormat) {
            return ((SimpleDateFormat) format).toPattern();
        }
        throw new IllegalArgumentException("Cannot write format " + format.getClass().getName());
    }

    /**
     * On a Format element: the format it describes, or null when it names none.
     */
    public static Format readFormat(XMLableReader reader) {
        String className = reader.getAttrAsString("class", null);
        String pattern = reader.getAttrAsString("pattern", null);
        if (className == null || pattern == null) {
            return null;
        }
        if (className.equals(CoreDecimalFormat.class.getName())) {
            return new CoreDecimalFormat(new DecimalFormat(pattern), pattern);
        } else if (className.equals(SimpleDateFormat.class.getName())) {
            return new SimpleDateFormat(pattern);
        }
        return new DecimalFormat(pattern);
    }

    /**
     * Writes {@code <Background class="...">} with the background's settings; a null background
     * writes nothing.
     */
    public static void writeBackground(XMLPrintWriter writer, Background background) {
        GeneralXMLTools.writeXMLable(writer, background, "Background");
    }

    /**
     * On a Background element: the background it describes.
     */
    public static Background readBackground(XMLableReader reader) {
        return (Background) GeneralXMLTools.readXMLable(reader);
    }
}
