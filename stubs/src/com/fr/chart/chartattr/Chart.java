// Stand-in for the host's chart model: only the members the plug-in calls.
package com.fr.chart.chartattr;

import com.fr.base.chart.BaseChartGlyph;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.js.NameJavaScriptGroup;
import com.fr.script.Calculator;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

/**
 * A chart of a template: its look (inherited from {@link GeneralInfo}), its plot, whose ID names
 * the chart type, and its data definition (the "filter definition").
 * <p>
 * XML: the data definition is the child {@code <DataSet class="...">}. Subclasses write their own
 * content around it; the look is written only where a subclass calls
 * {@link #writeGeneralInfoXML}.
 */
public abstract class Chart extends GeneralInfo {

    public static final String DATA_SET_TAG = "DataSet";

    private Plot plot;
    private TopDefinitionProvider filterDefinition;

    public Plot getPlot() {
        return plot;
    }

    public void setPlot(Plot plot) {
        this.plot = plot;
    }

    /**
     * Where the chart's data comes from, or null.
     */
    public TopDefinitionProvider getFilterDefinition() {
        return filterDefinition;
    }

    public void setFilterDefinition(TopDefinitionProvider filterDefinition) {
        this.filterDefinition = filterDefinition;
    }

    /**
     * The name shown for the chart; none by default.
     */
    public String getChartName() {
        return "";
    }

    /**
     * The hyperlinks the chart offers under that name; a plain chart has none.
     */
    public NameJavaScriptGroup getHotHyperLink(String name) {
        return null;
    }

    /**
     * What the host draws: the chart that answers for the web.
     */
    public BaseChartGlyph createGlyph(ChartData chartData) {
        return new BaseChartGlyph(this);
    }

    /**
     * Adds the cells the chart's formulas depend on. The stand-in has no report cells, so a chart
     * depends on none.
     */
    public void dependence(CalculatorProvider provider, List<String> infoList) {
    }

    /**
     * Hands the formulas of the data definition to the processor.
     */
    public void dealFormula(FormulaProcessor formulaProcessor) {
        if (filterDefinition != null) {
            filterDefinition.dealFormula(formulaProcessor);
        }
    }

    /**
     * The report's calculation step: works the chart's formulas out with the calculator.
     */
    public void dealFormula(Calculator calculator) {
        dealFormula((FormulaProcessor) calculator);
    }

    /**
     * Adds the chart's formulas to the report's calculation order. No report cells here: none.
     */
    public void buidExecuteSequenceList(List formulaList, Calculator calculator) {
    }

    /**
     * Checks the chart's cell references across sheets. No report cells here: nothing to check.
     */
    public void buildGenealogyAndCheckSheetExecuteSequence(Calculator calculator, List insertInfoList, List sheetNameList) {
    }

    /**
     * Moves cell references after rows or columns were inserted or deleted. No report cells here.
     */
    public void modFormulaString(MOD_COLUMN_ROW modColumnRow) {
    }

    /**
     * Reads the data definition from a DataSet child.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && DATA_SET_TAG.equals(reader.getTagName())) {
            setFilterDefinition((TopDefinitionProvider) GeneralXMLTools.readXMLable(reader));
        }
    }

    /**
     * Writes the data definition (nothing when there is none).
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (filterDefinition != null) {
            GeneralXMLTools.writeXMLable(writer, filterDefinition, DATA_SET_TAG);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Chart clone = (Chart) super.clone();
        if (plot != null) {
            clone.plot = (Plot) plot.clone();
        }
        if (filterDefinition != null) {
            clone.filterDefinition = (TopDefinitionProvider) ((FCloneable) filterDefinition).clone();
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chart
                && super.equals(o)
                && ComparatorUtils.equals(plot, ((Chart) o).plot)
                && ComparatorUtils.equals(filterDefinition, ((Chart) o).filterDefinition);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(plot, filterDefinition);
    }
}
