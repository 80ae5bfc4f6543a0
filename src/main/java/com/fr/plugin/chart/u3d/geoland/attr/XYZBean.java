package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.json.JSONObject;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * Three coordinates, used for the camera position and the camera rotation. In XML they are the
 * x, y and z attributes of one tag whose name the owner chooses.
 */
public class XYZBean implements Cloneable, Serializable {

    /**
     * The fields are not final because readXML overwrites them in place.
     */
    private double x;
    private double y;
    private double z;

    public XYZBean(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * The three coordinates as {"x": .., "y": .., "z": ..}.
     */
    public JSONObject addAttributeConfig() {
        return new JSONObject().put("x", getX()).put("y", getY()).put("z", getZ());
    }

    /**
     * Reads the attributes of the tag the reader is on; a missing attribute keeps the current
     * value.
     */
    public void readXML(XMLableReader reader) {
        // Each attribute's default is the value already held, so a tag with only y changes y
        // alone.
        x = reader.getAttrAsDouble("x", x);
        y = reader.getAttrAsDouble("y", y);
        z = reader.getAttrAsDouble("z", z);
    }

    /**
     * Writes one empty tag named tagName carrying the x, y and z attributes.
     */
    public void writeXML(String tagName, XMLPrintWriter writer) {
        writer.startTAG(tagName)
                .attr("x", getX())
                .attr("y", getY())
                .attr("z", getZ())
                .end();
    }

    @Override
    public XYZBean clone() throws CloneNotSupportedException {
        // A shallow copy is enough here because the only state is three primitive doubles.
        return (XYZBean) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // hashCode uses the same three getters, so beans that are equal also hash alike.
        return obj instanceof XYZBean
                && AssistUtils.equals(getX(), ((XYZBean) obj).getX())
                && AssistUtils.equals(getY(), ((XYZBean) obj).getY())
                && AssistUtils.equals(getZ(), ((XYZBean) obj).getZ());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getX(), getY(), getZ());
    }
}
