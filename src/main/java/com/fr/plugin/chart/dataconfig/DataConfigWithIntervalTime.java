/*
 * Holds a refresh interval for chart data configs that is read from XML but never written back,
 * since writeAttr emits nothing. readXmlInterval records whether the XML actually carried an
 * interval value.
 */
package com.fr.plugin.chart.dataconfig;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * @description: define auto update interval time
 **/
public abstract class DataConfigWithIntervalTime extends AbstractDataConfig {
    public static final String AUTO = "SELECTED_AUTO";
    private double interval; //刷新时间
    private boolean readXmlInterval = false;

    public double getInterval() {
        return interval;
    }

    public boolean isReadXmlInterval() {
        return readXmlInterval;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // An absent or empty attribute leaves the flag false, so callers can tell an interval read
        // from XML apart from the field's default.
        readXmlInterval = StringUtils.isNotEmpty(reader.getAttrAsString("interval",""));
        // The current interval is the fallback, so a missing attribute keeps whatever value the
        // field already held.
        setInterval(reader.getAttrAsDouble("interval",interval));
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        // don't write time attribute
    }


}
