// Stand-in for the host's base of plug-in charts: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.base.BaseFormula;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.ChartWebPara;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartsPlot;
import com.fr.extended.chart.export.ExportProcessor;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.license.exception.RegistEditionException;
import com.fr.license.function.VT4FR;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of a chart type a plug-in adds. The plot carries {@link #getChartID()}; the data comes from
 * the filter definition (a {@link DataSet} holding a config of type T); the browser draws the
 * JSON that {@link #addJSON} builds with the scripts {@link #requiredJS()} and the wrapper
 * {@link #wrapperName()}. The host's web step is {@link #toJSON}.
 * <p>
 * XML (inside the element its owner opens): {@code <ExtendedAttr autoRefreshTime refreshEnabled
 * .../>} whose attributes {@link #writeAttr} writes, then the data set {@code <DataSet class=...>}.
 */
public abstract class AbstractChart<T extends AbstractDataConfig> extends Chart {

    private static final String ATTR_TAG = "ExtendedAttr";

    private double autoRefreshTime;
    private boolean refreshEnabled;

    public AbstractChart() {
        ChartsPlot plot = new ChartsPlot();
        plot.setPlotID(getChartID());
        setPlot(plot);
    }

    /**
     * The chart type's ID. Called from the constructor: must not read subclass fields.
     */
    protected abstract String getChartID();

    /**
     * Resource path of the image that stands for the chart type in the designer.
     */
    protected abstract String demoImagePath();

    /**
     * Resource paths of the scripts the browser needs to draw the chart.
     */
    protected abstract String[] requiredJS();

    /**
     * Resource paths of the style sheets the browser needs; none by default.
     */
    protected String[] requiredCSS() {
        return new String[0];
    }

    /**
     * Name of the browser-side object that draws the chart from its JSON.
     */
    protected abstract String wrapperName();

    /**
     * The values of a clicked point that hyperlinks can use; none by default.
     */
    protected HyperLinkPara[] hyperLinkParas() {
        return new HyperLinkPara[0];
    }

    /**
     * The text-or-formula settings worked out by {@link #dealFormula}; none by default.
     */
    protected List<StringFormula> formulas() {
        return new ArrayList<StringFormula>();
    }

    protected abstract ExportProcessor createExportProcessor();

    /**
     * Stops the web step when the licence does not cover plug-in charts; the stand-in licence never
     * does.
     */
    protected void checkLicense(JSONObject chartObject) throws JSONException {
        if (!VT4FR.ExtendedChart.isSupport()) {
            throw new RegistEditionException(VT4FR.ExtendedChart);
        }
    }

    /**
     * Puts the chart's JSON into o. The config is null when the chart has no data set.
     */
    protected abstract void addJSON(T dataConfig, JSONObject o, Repository repo, JSONPara para) throws JSONException;

    /**
     * The host's web step: a new JSON object, checked by {@link #checkLicense} first (which may
     * throw {@link RegistEditionException}), then filled by {@link #addJSON} with the data config.
     * The data and the formulas are worked out before (data set's calcu4ChartData, dealFormula).
     */
    public JSONObject toJSON(Repository repo, JSONPara para) throws JSONException {
        JSONObject o = new JSONObject();
        checkLicense(o);
        addJSON(getDataConfig(), o, repo, para);
        return o;
    }

    /**
     * The config of the data set, or null when the filter definition is none or holds no config.
     */
    @SuppressWarnings("unchecked")
    public T getDataConfig() {
        TopDefinitionProvider definition = getFilterDefinition();
        return definition instanceof DataSet ? (T) ((DataSet) definition).getDataConfig() : null;
    }

    /**
     * The hyperlink parameters as the link editors take them: display name to formula keyword.
     */
    public HashMap<String, BaseFormula> getHyperLinkEditorMap() {
        HashMap<String, BaseFormula> map = new HashMap<String, BaseFormula>();
        for (HyperLinkPara para : hyperLinkParas()) {
            map.put(para.getName(), BaseFormula.createFormulaBuilder().build(para.getFormulaContent()));
        }
        return map;
    }

    /**
     * Seconds between two data refreshes in the browser.
     */
    public double getAutoRefreshTime() {
        return autoRefreshTime;
    }

    public void setAutoRefreshTime(double autoRefreshTime) {
        this.autoRefreshTime = autoRefreshTime;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Works out the data set's formulas and those of {@link #formulas()}.
     */
    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
        super.dealFormula(formulaProcessor);
        for (StringFormula formula : formulas()) {
            if (formula != null) {
                formula.dealFormula(formulaProcessor);
            }
        }
    }

    protected void readAttr(XMLableReader reader) {
        autoRefreshTime = reader.getAttrAsDouble("autoRefreshTime", autoRefreshTime);
        refreshEnabled = reader.getAttrAsBoolean("refreshEnabled", refreshEnabled);
    }

    protected void writeAttr(XMLPrintWriter writer) {
        writer.attr("autoRefreshTime", autoRefreshTime).attr("refreshEnabled", refreshEnabled);
    }

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        if (reader.isChildNode() && ATTR_TAG.equals(reader.getTagName())) {
            readAttr(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(ATTR_TAG);
        writeAttr(writer);
        writer.end();
        super.writeXML(writer);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o)
                && o.getClass() == getClass()
                && autoRefreshTime == ((AbstractChart<?>) o).autoRefreshTime
                && refreshEnabled == ((AbstractChart<?>) o).refreshEnabled;
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(autoRefreshTime, refreshEnabled);
    }

    /**
     * Where the chart is shown: the report block (ecName) and sheet, the chart's ID on the page
     * ("Cells__..." for a cell chart, "Float__..." for a floating one, else the form widget's
     * name before "__") and the request's chart context.
     */
    public static class JSONPara {
        public String ecName;
        public int sheetIndex;
        public String webChartID;
        public ChartWebPara chartWebPara;
    }
}
