package com.fr.extended.chart;

import com.fr.chart.ChartWebPara;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.json.JSONObject;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import com.fr.start.Example;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Joins the plug-in's classes the way the host does: plugin.xml registration, template XML,
 * table data from CSV text, the data step and the web parameters.
 */
public final class ChartTests {

    static {
        // plugin.xml is resolved against the working directory and loaded once per JVM; a failure
        // surfaces as ExceptionInInitializerError the first time the class is used.
        try {
            Example.loadPlugin(new File("plugin.xml"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ChartTests() {
    }

    /**
     * The host's chart type registry, filled from plugin.xml.
     */
    public static ChartTypeManager registry() {
        return ChartTypeManager.getInstance();
    }

    public static ChartCollection readTemplate(String xml) {
        return XMLableReader.createXMLableReader(xml).readXMLObject(new ChartCollection());
    }

    public static String writeXML(XMLable xmlable) {
        StringWriter out = new StringWriter();
        XMLPrintWriter writer = XMLPrintWriter.create(out);
        xmlable.writeXML(writer);
        // Flush before reading the StringWriter, or buffered output may be missing from the
        // result.
        writer.flush();
        return out.toString();
    }

    /**
     * A calculator holding the CSV text as the table data "ds1".
     */
    public static Calculator calculator(String csv) throws Exception {
        File file = File.createTempFile("data", ".csv");
        file.deleteOnExit();
        Files.write(file.toPath(), csv.getBytes(StandardCharsets.UTF_8));
        return Example.createCalculator(file);
    }

    /**
     * The host's data step on the template's selected chart; returns the chart that draws it.
     */
    public static AbstractChart fill(ChartCollection collection, String csv) throws Exception {
        Chart chart = collection.getSelectedChart();
        Calculator calculator = calculator(csv);
        // Same order as the host: the data first, then the formulas, then the glyph that draws the
        // chart.
        chart.getFilterDefinition().calcu4ChartData(calculator, null);
        chart.dealFormula(calculator);
        return (AbstractChart) chart.createGlyph(null).getChart();
    }

    /**
     * The code behind the licence check of the web step: the chart's JSON from its data config.
     */
    public static JSONObject behindLicence(AbstractChart chart) throws Exception {
        JSONObject json = new JSONObject();
        chart.addJSON(chart.getDataConfig(), json, new Repository(), para());
        return json;
    }

    public static AbstractChart.JSONPara para() throws Exception {
        AbstractChart.JSONPara para = new AbstractChart.JSONPara();
        para.ecName = "";
        para.webChartID = "Float__chart0";
        // The web parameters get a one-column calculator of their own that is separate from the
        // chart's data.
        para.chartWebPara = new ChartWebPara(new Repository(), calculator("a\n1\n"));
        return para;
    }
}
