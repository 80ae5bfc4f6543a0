// Stand-in for the host's start: reads plugin.xml, registers what it names and runs one command.
package com.fr.start;

import com.fr.chart.ChartWebPara;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.chart.impl.AbstractChartType;
import com.fr.chart.impl.AbstractChartWithData;
import com.fr.data.TableDataSource;
import com.fr.data.impl.CSVTableData;
import com.fr.data.impl.SimpleTableDataSource;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.DesignerFrame;
import com.fr.design.mainframe.JTemplate;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.extended.chart.AbstractChart;
import com.fr.general.Inter;
import com.fr.license.exception.RegistEditionException;
import com.fr.plugin.chart.service.MapGetJsonService;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's part for one command: {@code list}, {@code designer ID DATA.csv TEMPLATE.xml},
 * {@code preview TEMPLATE.xml DATA.csv [NAME=VALUE ...]}, {@code serve PORT MAPDIR}.
 */
public class Example {

    private static final String USAGE = "usage: list | designer ID DATA.csv TEMPLATE.xml | preview TEMPLATE.xml DATA.csv [NAME=VALUE ...] | serve PORT MAPDIR";

    /**
     * The service table: each registered web service under the "op" it answers.
     */
    private static final Map<String, MapGetJsonService> SERVICES = new LinkedHashMap<String, MapGetJsonService>();

    public static void main(String[] args) throws Exception {
        loadPlugin(new File("plugin.xml"));
        if (args.length == 1 && "list".equals(args[0])) {
            list();
        } else if (args.length >= 3 && "preview".equals(args[0])) {
            Map<String, String> parameters = new LinkedHashMap<String, String>();
            for (int i = 3; i < args.length; i++) {
                int eq = args[i].indexOf('=');
                if (eq < 0) {
                    usage();
                }
                parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
            System.out.println(preview(new File(args[1]), new File(args[2]), parameters));
        } else if (args.length == 4 && "designer".equals(args[0])) {
            designer(args[1], new File(args[2]), new File(args[3]));
        } else if (args.length == 3 && "serve".equals(args[0])) {
            Server server = serve(Integer.parseInt(args[1]), new File(args[2]));
            System.out.println("serving on http://127.0.0.1:" + args[1] + "/");
            server.join();
        } else {
            usage();
        }
    }

    private static void usage() {
        System.err.println(USAGE);
        System.exit(2);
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
        for (Element ui : elements(root, "ui")) {
            ChartTypeInterfaceManager.getInstance().addChartTypeUIProvider(ui.getAttribute("chartID"),
                    (ChartTypeUIProvider) newInstance(ui));
        }
        for (Element service : elements(root, "service")) {
            MapGetJsonService instance = (MapGetJsonService) newInstance(service);
            SERVICES.put(instance.actionOP(), instance);
        }
    }

    /**
     * The web server's part: on 127.0.0.1:port, a request goes to the registered service whose
     * actionOP() is the request's "op"; GeoJSON files are read from mapDir.
     */
    public static Server serve(int port, File mapDir) throws Exception {
        System.setProperty("fr.geojson.dir", mapDir.getAbsolutePath());
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
                String op = req.getParameter("op");
                MapGetJsonService service = op == null ? null : SERVICES.get(op);
                if (service == null) {
                    res.sendError(HttpServletResponse.SC_NOT_FOUND, "no service for op " + op);
                    return;
                }
                try {
                    service.process(req, res, req.getSession(true).getId(), op);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    private static void list() {
        ChartTypeManager manager = ChartTypeManager.getInstance();
        for (String chartID : manager.getChartIDs()) {
            ChartTypeUIProvider ui = ChartTypeInterfaceManager.getInstance().getChartTypeUIProvider(chartID);
            System.out.println(manager.getProvider(chartID).getClass().getName() + "  " + chartID
                    + (ui == null ? "" : "  " + ui.getName()));
            Chart[] charts = manager.getChartTypes(chartID);
            for (int i = 0; i < charts.length; i++) {
                Chart drawn = charts[i].createGlyph(null).getChart();
                String name = ui == null || i >= ui.getSubName().length ? drawn.getChartName() : ui.getSubName()[i];
                System.out.println("    " + drawn.getPlot().getPlotID() + "  " + drawn.getClass().getName() + "  " + name);
            }
        }
    }

    /**
     * The designer's part: the chart editor on the chart TEMPLATE.xml holds, or on a new chart of
     * the type chartID when there is no such file, with the CSV offered as the table data "ds1".
     * Closing the window writes the chart to TEMPLATE.xml.
     */
    public static void designer(String chartID, File csv, final File template) throws Exception {
        SimpleTableDataSource source = new SimpleTableDataSource();
        source.putTableData("ds1", new CSVTableData(csv));
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(
                new JTemplate<SimpleTableDataSource, Object>(source, template.getPath()));
        final ChartCollection collection;
        if (template.isFile()) {
            collection = readTemplate(template);
        } else {
            collection = new ChartCollection();
            collection.addChart((Chart) ChartTypeManager.getInstance().getChartTypes(chartID)[0].clone());
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                final ChartEditPane editPane = new ChartEditPane();
                editPane.populate(collection);
                DesignerFrame frame = new DesignerFrame();
                frame.setTitle(template.getName());
                DesignerContext.setDesignerFrame(frame);
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        editPane.update(collection);
                        try {
                            writeTemplate(collection, template);
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex);
                        }
                    }
                });
                frame.getContentPane().add(editPane);
                frame.setSize(900, 700);
                frame.setVisible(true);
            }
        });
    }

    public static void writeTemplate(ChartCollection collection, File template) throws Exception {
        try (OutputStream out = new FileOutputStream(template)) {
            XMLPrintWriter writer = XMLPrintWriter.create(out);
            collection.writeXML(writer);
            writer.close();
        }
    }

    /**
     * The web server's part for one request: the template's selected chart, its data filled from
     * the CSV (the table data "ds1"), the request's parameters in the calculator, then the JSON of
     * the chart that draws it, or the host's refusal.
     */
    public static String preview(File template, File csv, Map<String, String> parameters) throws Exception {
        Chart chart = readTemplate(template).getSelectedChart();
        Calculator calculator = createCalculator(csv);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            calculator.setAttribute(parameter.getKey(), parameter.getValue());
        }
        Repository repo = new Repository();
        ChartWebPara webPara = new ChartWebPara(repo, calculator);
        if (chart instanceof AbstractChartWithData) {
            ((AbstractChartWithData) chart).beforeView(webPara);
            chart.dealFormula(calculator);
            return ((AbstractChartWithData) chart).createAttributeConfig(webPara).toString(2);
        }
        if (chart.getFilterDefinition() != null) {
            chart.getFilterDefinition().calcu4ChartData(calculator, null);
        }
        chart.dealFormula(calculator);
        Chart drawn = chart.createGlyph(null).getChart();
        if (!(drawn instanceof AbstractChart)) {
            return "no web part for " + chart.getClass().getName();
        }
        AbstractChart.JSONPara para = new AbstractChart.JSONPara();
        para.ecName = "";
        para.webChartID = "Float__chart0";
        para.chartWebPara = webPara;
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
