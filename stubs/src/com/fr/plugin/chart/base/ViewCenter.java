// Stand-in for the host's map view centre: only the members the plug-in calls.
package com.fr.plugin.chart.base;

import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * Centre of a map view: automatic (taken from the data), or a custom longitude and latitude.
 * XML: {@code <ViewCenter auto=".." longitude=".." latitude=".."/>}.
 */
public class ViewCenter implements XMLable {

    private static final String XML_TAG = "ViewCenter";

    private boolean auto = true;
    private double longitude;
    private double latitude;

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Called by readXMLObject on the ViewCenter element: its attributes hold every field.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            setAuto(reader.getAttrAsBoolean("auto", true));
            setLongitude(reader.getAttrAsDouble("longitude", 0));
            setLatitude(reader.getAttrAsDouble("latitude", 0));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("auto", isAuto())
                .attr("longitude", getLongitude())
                .attr("latitude", getLatitude())
                .end();
    }

    @Override
    public ViewCenter clone() throws CloneNotSupportedException {
        return (ViewCenter) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ViewCenter
                && isAuto() == ((ViewCenter) obj).isAuto()
                && Double.compare(getLongitude(), ((ViewCenter) obj).getLongitude()) == 0
                && Double.compare(getLatitude(), ((ViewCenter) obj).getLatitude()) == 0;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(isAuto(), getLongitude(), getLatitude());
    }
}
