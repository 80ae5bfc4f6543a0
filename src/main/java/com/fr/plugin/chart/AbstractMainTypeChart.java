/*
 * Chart that wraps one AbstractECharts sub chart and forwards hyperlink, data config, filter,
 * glyph and formula calls to it. Its own plot is a ChartsPlot whose id comes from getChartID. Only
 * the sub chart travels through XML, under a SubChart element, and only the sub chart is
 * deep-copied by clone and compared by equals and hashCode.
 */
package com.fr.plugin.chart;

import com.fr.base.chart.BaseChartGlyph;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartsPlot;
import com.fr.extended.chart.AbstractDataConfig;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.js.NameJavaScriptGroup;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.script.Calculator;
import com.fr.stable.AssistUtils;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

public abstract class AbstractMainTypeChart extends Chart {
    private AbstractECharts subChart;

    public AbstractECharts getSubChart() {
        return subChart;
    }

    public void setSubChart(AbstractECharts subChart) {
        this.subChart = subChart;
    }

    public AbstractMainTypeChart() {
        // getChartID is called here, before a subclass's field initializers run, so
        // implementations must not depend on subclass instance fields.
        ChartsPlot chartsPlot = new ChartsPlot();
        chartsPlot.setPlotID(this.getChartID());
        setPlot(chartsPlot);
    }

    public AbstractMainTypeChart(AbstractECharts subChart) {
        // The no-argument constructor sets up the plot before the sub chart is attached.
        this();
        this.subChart = subChart;
    }

    protected abstract String getChartID();

    public SubChartType getSubChartType() {
        // The type comes from the sub chart's plot id, not from getChartID.
        return SubChartType.parse(subChart.getPlot().getPlotID());
    }

    public NameJavaScriptGroup getHotHyperLink(String name) {
        // This and the forwarding methods below dereference subChart directly, so a sub chart must
        // be set before any of them is called.
        return subChart.getHotHyperLink(name);
    }

    public AbstractDataConfig getDataConfig() {
        return subChart.getDataConfig();
    }

    public void setFilterDefinition(TopDefinitionProvider provider) {
        subChart.setFilterDefinition(provider);
    }

    public TopDefinitionProvider getFilterDefinition() {
        return subChart.getFilterDefinition();
    }

    public String getChartName() {
        return subChart.getChartName();
    }

    public BaseChartGlyph createGlyph(ChartData collect) {
        return subChart.createGlyph(collect);
    }

    public void dependence(CalculatorProvider provider, List<String> infoList) {
        subChart.dependence(provider, infoList);
    }

    public void dealFormula(Calculator cal) {
        subChart.dealFormula(cal);
    }

    public void buidExecuteSequenceList(List fml_list, Calculator cal) {
        subChart.buidExecuteSequenceList(fml_list, cal);
    }

    public void buildGenealogyAndCheckSheetExecuteSequence(Calculator cal, List insertInfoCollecList, List sheetNameList){
        subChart.buildGenealogyAndCheckSheetExecuteSequence(cal, insertInfoCollecList, sheetNameList);
    }

    public void modFormulaString(MOD_COLUMN_ROW mcr) {
        subChart.modFormulaString(mcr);
    }

    /**
     * 读取XML
     *
     * @param reader reader
     */
    @Override
    public void readXML(XMLableReader reader) {
        // Only a SubChart child is recognized and the parent's readXML is not called, so other
        // nodes are ignored and the plot stays the one built by the constructor.
        if (reader.isChildNode()) {
            String name = reader.getTagName();
            if (ComparatorUtils.equals(name, "SubChart")) {
                this.setSubChart((AbstractECharts) GeneralXMLTools.readXMLable(reader));
            }
        }
    }

    /**
     * 写入XML
     *
     * @param writer writer
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        // A null sub chart writes nothing, so reading the result back leaves subChart null.
        if (subChart != null) {
            GeneralXMLTools.writeXMLable(writer, this.getSubChart(), "SubChart");
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AbstractMainTypeChart abstractMainTypeChart = (AbstractMainTypeChart) super.clone();
        // The sub chart is deep-copied so the clones do not share it.
        if (subChart != null) {
            abstractMainTypeChart.subChart = subChart.clone();
        }
        return abstractMainTypeChart;
    }

    @Override
    public int hashCode() {
        // Equality and hash depend on the sub chart alone; the plot and any subclass state are
        // ignored, so instances of different subclasses with equal sub charts compare equal.
        return AssistUtils.hashCode(
                getSubChart()
        );
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AbstractMainTypeChart &&
                AssistUtils.equals(((AbstractMainTypeChart) obj).getSubChart(), getSubChart());
    }
}
