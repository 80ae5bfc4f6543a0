// Stand-in for the host's chart holder of a template element: only the members the plug-in calls.
package com.fr.chart.chartattr;

import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The charts of one template element, one of them selected.
 * <p>
 * XML: {@code <ChartCollection selectedIndex="0"><Chart class="...">...</Chart>...</ChartCollection>}.
 */
public class ChartCollection implements XMLable, FCloneable {

    public static final String XML_TAG = "ChartCollection";

    private List<Chart> charts = new ArrayList<Chart>();
    private int selectedIndex;

    public ChartCollection() {
    }

    /**
     * Adds the chart at the end and selects it.
     */
    public void addChart(Chart chart) {
        charts.add(chart);
        selectedIndex = charts.size() - 1;
    }

    /**
     * The selected chart, or null when there is none.
     */
    public Chart getSelectedChart() {
        return selectedIndex >= 0 && selectedIndex < charts.size() ? charts.get(selectedIndex) : null;
    }

    /**
     * The selected chart when it is of that class, else null.
     */
    public <T extends Chart> T getSelectedChart(Class<T> clazz) {
        Chart chart = getSelectedChart();
        return clazz.isInstance(chart) ? clazz.cast(chart) : null;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            charts = new ArrayList<Chart>();
            selectedIndex = reader.getAttrAsInt("selectedIndex", 0);
        } else if ("Chart".equals(reader.getTagName())) {
            charts.add((Chart) GeneralXMLTools.readXMLable(reader));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("selectedIndex", selectedIndex);
        for (Chart chart : charts) {
            GeneralXMLTools.writeXMLable(writer, chart, "Chart");
        }
        writer.end();
    }

    @Override
    public ChartCollection clone() throws CloneNotSupportedException {
        ChartCollection clone = (ChartCollection) super.clone();
        clone.charts = new ArrayList<Chart>();
        for (Chart chart : charts) {
            clone.charts.add(chart == null ? null : (Chart) chart.clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChartCollection
                && selectedIndex == ((ChartCollection) o).selectedIndex
                && charts.equals(((ChartCollection) o).charts);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(charts, selectedIndex);
    }
}
