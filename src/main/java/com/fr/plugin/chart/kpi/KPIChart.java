/*
 * Builds the JSON for a KPI card chart from a KPIDataConfig: type, title, paired name and value
 * arrays, refresh interval, graphic settings and a colour background. When the name font is
 * automatic, it also adds a name colour taken from the nearest background it can find. That search
 * tries the chart's own background first, then the report sheet or the form widget and form body,
 * and falls back to a fixed default. The KPIGraphic goes with the chart through XML, clone,
 * equality, hash and formula handling.
 */
package com.fr.plugin.chart.kpi;

import com.fr.base.background.ColorBackground;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.data.NetworkHelper;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.form.main.Form;
import com.fr.form.ui.RichStyleWidgetProvider;
import com.fr.form.ui.Widget;
import com.fr.form.ui.container.WBorderLayout;
import com.fr.form.ui.container.WFitLayout;
import com.fr.general.Background;
import com.fr.general.GeneralUtils;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.main.workbook.PageRWorkBook;
import com.fr.main.workbook.ResultWorkBook;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.report.report.PageReport;
import com.fr.report.worksheet.PageRWorkSheet;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.TemplateSessionIDInfo;
import com.fr.web.core.WidgetSessionIDInfor;

import java.awt.Color;
import java.util.List;

@EnableMetrics
public class KPIChart extends AbstractECharts<KPIDataConfig> {
    /**
     * Starts as a fresh default KPIGraphic and is included in XML, clone, equality, hash, formula
     * handling and JSON output.
     */
    private KPIGraphic kpiGraphic = new KPIGraphic();

    /**
     * Written as the "type" field of the JSON; KPIElectronChart overrides it.
     */
    protected String getType() {
        return "kpi1";
    }

    public KPIGraphic getKPIGraphic() {
        return this.kpiGraphic;
    }

    public void setKPIGraphic(KPIGraphic kpiGraphic) {
        this.kpiGraphic = kpiGraphic;
    }

    public KPIChart() {
        // Default dark colour background. addBackgroundJSON sends only a colour background.
        this.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
    }

    protected String getChartID() {
        return SubChartType.KPI_CARD_SHINE.getId();
    }

    protected String demoImagePath() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_KPI1");
    }

    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        this.getKPIGraphic().readXML(reader);
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        this.getKPIGraphic().writeXML(writer);
    }

    public KPIChart clone() throws CloneNotSupportedException {
        KPIChart kpiChart = (KPIChart) super.clone();
        if (this.getKPIGraphic() != null) {
            kpiChart.setKPIGraphic(this.getKPIGraphic().clone());
        }
        return kpiChart;
    }

    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(this.getKPIGraphic());
    }

    public boolean equals(Object obj) {
        return super.equals(obj)
                && (obj instanceof KPIChart)
                && AssistUtils.equals(this.getKPIGraphic(), ((KPIChart)obj).getKPIGraphic());
    }

    @Override
    protected void addJSON(KPIDataConfig dataDefinition, JSONObject json, Repository repository, AbstractChart.JSONPara para) throws JSONException {
        // A null data config is replaced by a fresh KPIDataConfig, so the getters below are never
        // called on null.
        dataDefinition = null == dataDefinition ? new KPIDataConfig() : dataDefinition;
        JSONArray names = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        JSONArray values = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);

        List displayList = dataDefinition.getDisplay().getValues();
        List valueList = dataDefinition.getValue().getValues();

        json.put("type", this.getType());
        json.put("title", dataDefinition.getName());

        // The loop runs over the value list and fetches the display name at the same index, so
        // names and values stay paired. For example, if index 1 of three values yields no number,
        // both arrays get entries only for indices 0 and 2.
        int size = valueList.size();
        for (int i = 0; i < size; i++) {
            Number value = GeneralUtils.objectToNumberReturnNull(valueList.get(i));
            if (value != null) {
                names.put(BigScreenJSONHelper.getStringData(displayList,i));
                values.put(value);
            }
        }
        json.put("names", names);
        json.put("values", values);
        json.put("interval", this.getAutoLink().getInterval());
        getKPIGraphic().addJSON(dataDefinition, json, repository);
        // The background goes in before any name colour. The name colour is worked out only when
        // the name font is automatic; otherwise this method puts no nameFontColor.
        addBackgroundJSON(json);
        if (getKPIGraphic().getNameFont().isAuto()) {
            addNameColor(json, repository, para);
        }
        addAutoLinkJSON(json,repository, para);
        super.addJSON(dataDefinition, json, repository, para);
    }

    @Focus(id = "com.fr.plugin.chart.kpi1.preview", text = "preview shine kpi chart", source = Original.PLUGIN)
    protected void recordPreview(){

    }
    /**
     * Tries backgrounds from nearest to farthest and stops at the first that settles a colour. The
     * order is the chart's own background, then the report sheet or the form widget and form body
     * depending on the web chart id, and finally a fixed default.
     */
    protected void addNameColor(JSONObject json, Repository repository, AbstractChart.JSONPara para) throws JSONException {
        if (addNameColor(json, getBackground())) {
            return;
        }
        int sheetIndex = para.sheetIndex;
        String webChartID = para.webChartID;
        String ecName = para.ecName;
        // Takes the text before the first "__"; for example, an id "chart1__0" gives "chart1", and
        // an id without "__" is kept whole. This name is used only in the last branch.
        String widgetName = webChartID.split("__")[0];
        // The session info is looked up from the session id parameter of the current HTTP request.
        TemplateSessionIDInfo templateSessionIDInfo = (TemplateSessionIDInfo) SessionPoolManager.getSessionIDInfor(NetworkHelper.getHTTPRequestSessionIDParameter(repository.getHttpServletRequest()), TemplateSessionIDInfo.class);
        // Cell charts try the form first, looking the widget up by ecName, and then the report
        // sheet. Float charts try only the report sheet.
        if (webChartID.startsWith("Cells__")) {
            if (templateSessionIDInfo instanceof FormSessionIDInfor && addFormColor((FormSessionIDInfor) templateSessionIDInfo,json, ecName)) {
                return;
            }
            if (templateSessionIDInfo instanceof ReportSessionIDInfor && addCPTColor((ReportSessionIDInfor) templateSessionIDInfo, json, sheetIndex)) {
                return;
            }
        } else if (webChartID.startsWith("Float__")) {
            if (templateSessionIDInfo instanceof ReportSessionIDInfor && addCPTColor((ReportSessionIDInfor) templateSessionIDInfo, json, sheetIndex)) {
                return;
            }
        } else {
            // Any other id is taken as a form widget: the session info is used as
            // WidgetSessionIDInfor, and the widget is found by the name cut from the id.
            if (addFormColor((WidgetSessionIDInfor) templateSessionIDInfo, json, widgetName)) {
                return;
            }
        }
        // Reached only when no background along the way settled the colour.
        addDefaultNameColor(json);
    }

    private boolean addCPTColor(ReportSessionIDInfor reportSessionIDInfor, JSONObject json, int sheetIndex) throws JSONException {
        // The colour comes from the settings background of the sheet at sheetIndex. Only a paged
        // workbook whose report is a PageRWorkSheet is checked; anything else gives false.
        ResultWorkBook resultWorkBook = reportSessionIDInfor.getWorkBook2Show(sheetIndex);
        if (resultWorkBook instanceof PageRWorkBook) {
            PageReport reportElementCaseResult = (PageReport) ((PageRWorkBook) resultWorkBook).getPageReport(sheetIndex);
            if (reportElementCaseResult instanceof PageRWorkSheet) {
                PageRWorkSheet workSheetResult = (PageRWorkSheet) reportElementCaseResult;
                if (workSheetResult.getReportSettings() != null && addNameColor(json, workSheetResult.getReportSettings().getBackground())) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries the widget's border background first, then the form body. Returns false when the form
     * is not a Form or the named widget has no rich style.
     */
    private boolean addFormColor(WidgetSessionIDInfor infor, JSONObject json, String widgetName) throws JSONException {
        if (!(infor.getForm() instanceof Form)) {
            return false;
        }
        Form form = (Form) infor.getForm();
        Widget widget = form.getWidgetByName(widgetName);
        if (!(widget instanceof RichStyleWidgetProvider)) {
            return false;
        }
        RichStyleWidgetProvider richStyleWidget = (RichStyleWidgetProvider) widget;
        if (richStyleWidget.getBorderStyle() != null) {
            if (addNameColor(json, richStyleWidget.getBorderStyle().getBackground())){
                return true;
            }
        }
        // 组件本身取不到颜色时从表单主体背景取
        if (addFormBodyColor(json, form)) {
            return true;
        }
        return false;
    }

    private boolean addFormBodyColor(JSONObject json, Form form) throws JSONException {
        // Only a border-layout body whose Center widget is a fit layout is checked, and that
        // layout's background decides the result.
        if (form.getContainer() instanceof WBorderLayout) {
            WBorderLayout bodyLayout = (WBorderLayout) form.getContainer();
            Widget widget = bodyLayout.getLayoutWidget("Center");
            if (widget != null) {
                if (widget instanceof WFitLayout) {
                    Background background = ((WFitLayout) widget).getBackground();
                    return addNameColor(json, background);
                }
            }
        }
        return false;
    }

    private void addDefaultNameColor(JSONObject json) throws JSONException {
        json.put("nameFontColor", "rgb(21,21,56)");
    }
    /**
     * Settles the result for one background. A colour background sets its own colour, and any
     * other non-null background sets the default colour. Only null returns false, so a non-colour
     * background ends the search with the default rather than letting the caller look further.
     */
    private boolean addNameColor(JSONObject json, Background background) throws JSONException {
        if (background != null && background instanceof ColorBackground) {
            json.put("nameFontColor", ToJSONUtils.getStringColor(((ColorBackground) background).getColor()));
            return true;
        } else if (background != null) {
            addDefaultNameColor(json);
            return true;
        }
        return false;
    }

    private void addBackgroundJSON(JSONObject json) throws JSONException {
    	JSONObject backgroundJSON = null;
    	// Only a colour background is sent, as RGBA combined with the chart's alpha; any other
    	// background leaves "background" out of the JSON.
    	if (getBackground() instanceof ColorBackground) {
    		backgroundJSON = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
    				.put("type", "color")
    				.put("value", ToJSONUtils.getRGBAColorWithColorAndAlpha(((ColorBackground) getBackground()).getColor(), getAlpha()));
    	}
    	if (backgroundJSON != null) {
    		json.put("background", backgroundJSON);
    	}
    }
    
    protected String[] requiredJS() {
        return new String[]{
                "com/fr/plugin/chart/js/kpi.min.js",
                "com/fr/plugin/chart/js/kpiWrapper.js"
        };

    }


    protected String[] requiredCSS() {
        return new String[]{
                "com/fr/plugin/chart/css/vanKPI.css"
        };
    }

    @Override
    protected String wrapperName() {
        return "kpiWrapper";
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.KPI;
    }

    @Override
    public void dealFormula(FormulaProcessor processor) {
        super.dealFormula(processor);
        // Besides the chart's own formulas, the graphic's piecewise settings are handed to the
        // same processor.
        getKPIGraphic().getPiecewiseConfig().dealFormula(processor);
    }
}
