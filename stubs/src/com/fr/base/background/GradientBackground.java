// Stand-in for the host's two-colour gradient background: only the members the plug-in calls.
package com.fr.base.background;

import com.fr.general.Background;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

/**
 * Direction 0 runs left to right, 1 bottom to top.
 */
public class GradientBackground extends Background {

    private Color startColor;
    private Color endColor;
    private int direction;

    public Color getStartColor() {
        return startColor;
    }

    public Color getEndColor() {
        return endColor;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public String getBackgroundType() {
        return "GradientBackground";
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            startColor = reader.getAttrAsColor("startColor", null);
            endColor = reader.getAttrAsColor("endColor", null);
            direction = reader.getAttrAsInt("direction", 0);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (startColor != null) {
            writer.attr("startColor", startColor.getRGB());
        }
        if (endColor != null) {
            writer.attr("endColor", endColor.getRGB());
        }
        writer.attr("direction", direction);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradientBackground)) {
            return false;
        }
        GradientBackground other = (GradientBackground) obj;
        return AssistUtils.equals(startColor, other.startColor) && AssistUtils.equals(endColor, other.endColor)
                && direction == other.direction;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(startColor, endColor, direction);
    }
}
