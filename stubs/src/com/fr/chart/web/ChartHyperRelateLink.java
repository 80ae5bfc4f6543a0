// Stand-in for the host's base of chart hyperlinks to a related chart: only the members the plug-in's links need.
package com.fr.chart.web;

import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A chart hyperlink that passes the clicked point's values to another chart of the same report,
 * named by {@link #getRelateCCName()}. Before the chart's JSON is built the host tells the link
 * which report block and sheet the chart is in (not kept in XML).
 * <p>
 * XML: the attribute relateCCName.
 */
public abstract class ChartHyperRelateLink implements XMLable, Cloneable {

    private String relateCCName = "";
    private String ecName;
    private int sheetIndex;

    public String getRelateCCName() {
        return relateCCName;
    }

    /**
     * The report block the chart is in, or null.
     */
    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            relateCCName = reader.getAttrAsString("relateCCName", "");
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.attr("relateCCName", relateCCName);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Links of the same kind to the same chart are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && ComparatorUtils.equals(relateCCName, ((ChartHyperRelateLink) o).relateCCName);
    }

    @Override
    public int hashCode() {
        return relateCCName == null ? 0 : relateCCName.hashCode();
    }
}
