/*
 * Holds four graphic settings (shape, size, opacity and theme color) and writes them both to XML
 * and to a JSON object. writeXML puts all four values on one "attr" element, and readXML reads
 * them back with the same defaults as the field initializers. addJSON converts the stored values
 * for the JSON side by scaling the opacity and turning the color into CSS text.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.type.Shape;
import com.fr.stable.AssistUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class SlideShowMapGraphics implements XMLable {

    public static final String XML = "SlideShowMapGraphics";

    private Shape shape = Shape.BAR3D;
    private double graphicsSize = 5d;
    /**
     * Treated as a percentage: addJSON multiplies it by 0.01, so 100 becomes 1.0 and 40 becomes
     * 0.4.
     */
    private double opacity = 100d;
    private Color themeColor = new Color(0xfffc);


    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public double getGraphicsSize() {
        return graphicsSize;
    }

    public void setGraphicsSize(double graphicsSize) {
        this.graphicsSize = graphicsSize;
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public Color getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(Color themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && ComparatorUtils.equals("attr", reader.getTagName())) {
            // The shape makes its round trip through getStringType and Shape.parse; when the
            // attribute is missing, parse receives an empty string.
            setShape(Shape.parse(reader.getAttrAsString("shape", "")));
            setGraphicsSize(reader.getAttrAsDouble("graphicsSize", 5));
            setOpacity(reader.getAttrAsDouble("opacity", 100d));
            setThemeColor(reader.getAttrAsColor("themeColor", new Color(0xfffc)));

        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The color is stored as the int from getRGB and read back with getAttrAsColor.
        writer.startTAG(XML)
                .startTAG("attr")
                .attr("shape", getShape().getStringType())
                .attr("graphicsSize", getGraphicsSize())
                .attr("opacity", getOpacity())
                .attr("themeColor", getThemeColor().getRGB())
                .end()
        .end();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SlideShowMapGraphics
                && AssistUtils.equals(this.getThemeColor(), ((SlideShowMapGraphics) obj).getThemeColor())
                && AssistUtils.equals(this.getShape(), ((SlideShowMapGraphics) obj).getShape())
                && AssistUtils.equals(this.getGraphicsSize(), ((SlideShowMapGraphics) obj).getGraphicsSize())
                && AssistUtils.equals(this.getOpacity(), ((SlideShowMapGraphics) obj).getOpacity());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(
                getShape(),
                getGraphicsSize(),
                getOpacity(),
                getThemeColor()
        );
    }

    @Override
    public SlideShowMapGraphics clone() throws CloneNotSupportedException {
        // A new instance is built instead of calling super.clone, so every field has to be copied
        // here explicitly. The shape enum and the Color, which cannot be changed, are shared with
        // the copy.
        SlideShowMapGraphics slideShowMapGraphics = new SlideShowMapGraphics();
        slideShowMapGraphics.setShape(getShape());
        slideShowMapGraphics.setGraphicsSize(getGraphicsSize());
        slideShowMapGraphics.setOpacity(getOpacity());
        slideShowMapGraphics.setThemeColor(getThemeColor());

        return slideShowMapGraphics;
    }

    public void addJSON(JSONObject data) throws JSONException {
        // Opacity is scaled from a percentage to a fraction and the color is given as a CSS
        // string, while shape and size are sent as stored.
        data.put("type", getShape().getStringType())
                .put("size", getGraphicsSize())
                .put("opacity", getOpacity() * 0.01)
                .put("color", StableUtils.javaColorToCSSColor(getThemeColor()));
    }
}
