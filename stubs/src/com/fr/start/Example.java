// Stand-in for the host's start: reads plugin.xml, registers what it names and runs one command.
package com.fr.start;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.chart.impl.AbstractChartType;
import com.fr.data.TableDataSource;
import com.fr.data.impl.CSVTableData;
import com.fr.data.impl.SimpleTableDataSource;
import com.fr.extended.chart.AbstractChart;
import com.fr.general.Inter;
import com.fr.license.exception.RegistEditionException;
import com.fr.chart.ChartWebPara;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLableReader;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The host's part for one command: {@code list}, {@code preview TEMPLATE.xml DATA.csv}.
 */
public class Example {

    private static final String USAGE = "usage: list | preview TEMPLATE.xml DATA.csv";

    public static void main(String[] args) throws Exception {
        loadPlugin(new File("plugin.xml"));
        if (args.length == 1 && "list".equals(args[0])) {
            list();
        } else if (args.length == 3 && "preview".equals(args[0])) {
            System.out.println(preview(new File(args[1]), new File(args[2])));
        } else {
            System.err.println(USAGE);
            System.exit(2);
        }
    }

    /**
     * Registers the locale bundle and each chart type provider that plugin.xml names.
     */
    public static void loadPlugin(File pluginXML) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXML).getDocumentElement();
        String pluginName = text(root, "name");
        for (Element locale : elements(root, "locale")) {
            Inter.addBundle(locale.getAttribute("bundle"));
        }
        for (Element provider : elements(root, "provider")) {
            ChartTypeManager.getInstance().addChartType(provider.getAttribute("chartID"), pluginName,
                    (AbstractChartType) newInstance(provider));
        }
    }

    private static void list() {
        ChartTypeManager manager = ChartTypeManager.getInstance();
        for (String chartID : manager.getChartIDs()) {
            System.out.println(manager.getProvider(chartID).getClass().getName() + "  " + chartID);
            for (Chart chart : manager.getChartTypes(chartID)) {
                System.out.println("    " + chart.getClass().getName());
            }
        }
    }

    /**
     * The web server's part: the template's selected chart, its data filled from the CSV (the table
     * data "ds1"), then the JSON of the chart that draws it, or the host's refusal.
     */
    public static String preview(File template, File csv) throws Exception {
        Chart chart = readTemplate(template).getSelectedChart();
        Calculator calculator = createCalculator(csv);
        if (chart.getFilterDefinition() != null) {
            chart.getFilterDefinition().calcu4ChartData(calculator, null);
        }
        chart.dealFormula(calculator);
        Chart drawn = chart.createGlyph(null).getChart();
        if (!(drawn instanceof AbstractChart)) {
            return "no web part for " + chart.getClass().getName();
        }
        Repository repo = new Repository();
        AbstractChart.JSONPara para = new AbstractChart.JSONPara();
        para.ecName = "";
        para.webChartID = "Float__chart0";
        para.chartWebPara = new ChartWebPara(repo, calculator);
        try {
            return ((AbstractChart) drawn).toJSON(repo, para).toString(2);
        } catch (RegistEditionException e) {
            return "refused: " + e.getMessage();
        }
    }

    public static ChartCollection readTemplate(File template) throws Exception {
        try (InputStream in = new FileInputStream(template)) {
            return XMLableReader.createXMLableReader(in).readXMLObject(new ChartCollection());
        }
    }

    /**
     * A calculator whose table data source holds the CSV as "ds1".
     */
    public static Calculator createCalculator(File csv) throws Exception {
        SimpleTableDataSource source = new SimpleTableDataSource();
        source.putTableData("ds1", new CSVTableData(csv));
        Calculator calculator = Calculator.createCalculator();
        calculator.setAttribute(TableDataSource.KEY, source);
        return calculator;
    }

    private static Object newInstance(Element element) throws Exception {
        return Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
    }

    private static Element[] elements(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        Element[] result = new Element[nodes.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (Element) nodes.item(i);
        }
        return result;
    }

    private static String text(Element root, String tag) {
        Element[] found = elements(root, tag);
        return found.length == 0 ? "" : found[0].getTextContent().trim();
    }
}
