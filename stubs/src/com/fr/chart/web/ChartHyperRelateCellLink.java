// Stand-in for the host's chart hyperlink to a related cell: only the members the plug-in calls.
package com.fr.chart.web;

import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A chart hyperlink that passes the clicked point's values to a chart in a report cell of the same report,
 * named by {@link #getRelateCCName()}. Before the chart's JSON is built the host tells the link
 * which report block and sheet the chart is in (not kept in XML).
 * <p>
 * XML: the attribute relateCCName.
 */
public class ChartHyperRelateCellLink implements XMLable, Cloneable {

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

    @Override
    public boolean equals(Object o) {
        return o instanceof ChartHyperRelateCellLink && ComparatorUtils.equals(relateCCName, ((ChartHyperRelateCellLink) o).relateCCName);
    }

    @Override
    public int hashCode() {
        return relateCCName == null ? 0 : relateCCName.hashCode();
    }
}
