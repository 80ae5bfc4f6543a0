/*
 * Base for extended charts drawn by an echarts front-end wrapper. Besides the data config it
 * inherits, it holds title, legend, tooltip, graphics, label and auto-link attribute objects, and
 * it reads, writes, clones and compares them as one group. readXML hands every child node to the
 * parent and then to the matching attribute object. After a DataSet node it copies an interval
 * from the data config onto the auto-link. The datas helper turns parallel longitude, latitude and
 * value lists into echarts points and stores the value range on the legend. Subclasses must supply
 * recordPreview and may change tooltipParas, which sizes the tooltip.
 */
package com.fr.plugin.chart;

import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.extended.chart.StringFormula;
import com.fr.extended.chart.ToHyperlinkJSONHelper;
import com.fr.extended.chart.export.ExportProcessor;
import com.fr.extended.chart.export.JSExportProcessor;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.license.exception.RegistEditionException;
import com.fr.license.function.VT4FR;
import com.fr.plugin.chart.attr.EAutoLink;
import com.fr.plugin.chart.attr.EGraphics;
import com.fr.plugin.chart.attr.ELegend;
import com.fr.plugin.chart.attr.ETitle;
import com.fr.plugin.chart.attr.ETooltip;
import com.fr.plugin.chart.attr.Label;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.regist.FRCoreContext;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

@FunctionRecorder
public abstract class AbstractECharts<T extends AbstractDataConfig> extends AbstractChart<T> {
    /**
     * Auto-refresh time that every new instance starts with, set in the constructor; the unit is
     * whatever setAutoRefreshTime expects.
     */
    private static final int DEFAULT_AUTO_REFRESH_TIME = 60;

    
    private ETitle eTitle = new ETitle();
    private ELegend eLegend = new ELegend();
    /**
     * Sized by tooltipParas() while the superclass part is being built, so an override of
     * tooltipParas runs before the subclass's own fields are initialized and must not rely on
     * them.
     */
    private ETooltip tooltip = new ETooltip(tooltipParas().length);
    private EGraphics graphics = new EGraphics();
    private Label label = new Label();
    public EAutoLink getAutoLink() {
        return autoLink;
    }

    public void setAutoLink(EAutoLink autoLink) {
        this.autoLink = autoLink;
    }

    /**
     * Initialized with the other attribute fields before the constructor body runs; its link group
     * is what getHotHyperLink returns for the auto-link key and what addAutoLinkJSON serializes.
     */
    private EAutoLink autoLink = new EAutoLink();


    public ETitle getETitle() {
        return eTitle;
    }

    public void setETitle(ETitle eTitle) {
        this.eTitle = eTitle;
    }

    public ELegend getELegend() {
        return eLegend;
    }

    public void setELegend(ELegend eLegend) {
        this.eLegend = eLegend;
    }

    public ETooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(ETooltip tooltip) {
        this.tooltip = tooltip;
    }

    public EGraphics getEGraphics() {
        return graphics;
    }

    public void setEGraphics(EGraphics graphics) {
        this.graphics = graphics;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public AbstractECharts() {
        this.setAutoRefreshTime(DEFAULT_AUTO_REFRESH_TIME);
    }
    
    /**
     * Script resources the chart depends on.
     */
    protected String[] requiredJS() {
        return new String[]{
            "/com/fr/plugin/chart/js/echartsWrapper.js",
            "/com/fr/plugin/chart/js/echarts.js",
            "/com/fr/plugin/chart/js/echarts-gl.js",
            "/com/fr/plugin/chart/js/world.js",
        };
    }

    protected ExportProcessor createExportProcessor() {
        return new JSExportProcessor();
    }

    protected List<StringFormula> formulas() {
        List list = new ArrayList();
        if (getETitle() != null) {
            list.add(getETitle().getTitleFormula());
        }
        return list;
    }

    /**
     * Matches the echartsWrapper.js entry in requiredJS.
     */
    @ExecuteFunctionRecord
    protected String wrapperName() {
        return "echartsWrapper";
    }

    public String getChartName() {
        return "";
    }

    /**
     * By default the tooltip offers the same parameters as hyperlinks. Overriding this also
     * changes the tooltip size chosen at construction and when reading.
     */
    protected HyperLinkPara[] tooltipParas() {
        return hyperLinkParas();
    }

    @Override
    public NameJavaScriptGroup getHotHyperLink(String name) {
        // Matching is case-insensitive: "autoLink" or "AUTOLINK" returns the auto-link group,
        // while "normalLink", null or any unknown name falls through to the parent.
        LinkKeyType type = LinkKeyType.parse(name);
        switch(type) {
            case AUTO_LINK:
                return getAutoLink().getLinkGroup();
            default:
                return super.getHotHyperLink(name);
        }
    }

    /**
     * 读取XML
     *
     * @param reader reader
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            // The tag name is taken both before and after the parent reads the node: the earlier
            // value decides the DataSet check below, and the later one selects the attribute
            // object to read.
            String tagName = reader.getTagName();
            super.readXML(reader);
            String name = reader.getTagName();
            // Every child node goes to the parent first and is then matched here; a name that
            // matches none of the attribute tags leaves the attributes untouched.
            if (ComparatorUtils.equals(name, "ELegend")) {
                this.setELegend((ELegend) reader.readXMLObject(new ELegend()));
            } else if (ComparatorUtils.equals(name, "ETitle")) {
                this.setETitle((ETitle) reader.readXMLObject(new ETitle()));
            } else if (ComparatorUtils.equals(name, "ETooltip")) {
                this.setTooltip((ETooltip) reader.readXMLObject(new ETooltip(tooltipParas().length)));
            } else if (ComparatorUtils.equals(name, "EGraphics")) {
                this.setEGraphics((EGraphics) reader.readXMLObject(new EGraphics()));
            } else if (AssistUtils.equals(name, "EAutoLink")) {
                this.setAutoLink((EAutoLink) reader.readXMLObject(new EAutoLink()));
            } else if (ComparatorUtils.equals(name, "Label")) {
                this.setLabel((Label)reader.readXMLObject(new Label()));
            }
            readGeneralInfoXML(name, reader);
            // Once the data set node has been handled, an interval that the data config read from
            // XML is copied onto the auto-link.
            if (AssistUtils.equals(tagName, "DataSet")){
                compatibleIntervalTime();
            }
        }
    }

    /**
     * Does nothing unless the data config carries an interval and reports that it was read from
     * XML, so otherwise the auto-link keeps its own interval.
     */
    private void compatibleIntervalTime() {
        AbstractDataConfig config = getDataConfig();
        if (config instanceof DataConfigWithIntervalTime && ((DataConfigWithIntervalTime) config).isReadXmlInterval()) {
            getAutoLink().setInterval(((DataConfigWithIntervalTime) config).getInterval());
        }
    }

    /**
     * 写入XML
     *
     * @param writer writer
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Parent content comes first, then each non-null attribute object writes its own element,
        // then the general info; readXML matches by tag, not by this order.
        super.writeXML(writer);
        if (eTitle != null){
            eTitle.writeXML(writer);
        }
        if (eLegend != null){
            eLegend.writeXML(writer);
        }
        if (tooltip != null){
            tooltip.writeXML(writer);
        }
        if (graphics != null){
            graphics.writeXML(writer);
        }
        if (label != null) {
            label.writeXML(writer);
        }
        if (autoLink != null){
            autoLink.writeXML(writer);
        }
        writeGeneralInfoXML(writer);
    }

    @Override
    public AbstractECharts clone() throws CloneNotSupportedException{

        // super.clone copies field references, so each non-null attribute object is replaced by
        // its own clone to keep the copy from sharing them.
        AbstractECharts abstractECharts = (AbstractECharts) super.clone();

        if (eTitle != null){
            abstractECharts.setETitle(eTitle.clone());
        }
        if (eLegend != null){
            abstractECharts.setELegend(eLegend.clone());
        }
        if (tooltip != null){
            abstractECharts.setTooltip(tooltip.clone());
        }
        if(graphics != null){
            abstractECharts.setEGraphics(graphics.clone());
        }
        if(autoLink != null){
            abstractECharts.setAutoLink(getAutoLink().clone());
        }
        if (label != null) {
            abstractECharts.setLabel(label.clone());
        }
        return abstractECharts;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the parent parts match and all six attribute objects are pairwise equal;
        // hashCode combines the same six, which keeps the two consistent.
        return super.equals(o)
                && o instanceof AbstractECharts
                && AssistUtils.equals(this.eTitle, ((AbstractECharts<?>) o).eTitle)
                && AssistUtils.equals(this.eLegend, ((AbstractECharts<?>) o).eLegend)
                && AssistUtils.equals(this.tooltip, ((AbstractECharts<?>) o).tooltip)
                && AssistUtils.equals(this.autoLink, ((AbstractECharts<?>) o).autoLink)
                && AssistUtils.equals(this.graphics, ((AbstractECharts<?>) o).graphics)
                && AssistUtils.equals(this.label, ((AbstractECharts<?>) o).label);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(new Object[]{this.eTitle, this.eLegend, this.tooltip, this.graphics, this.autoLink, this.label});
    }

    /**
     * A trial licence gets a localized watermark text under trialLicenseWater; a non-trial licence
     * without extended-chart support throws RegistEditionException; otherwise the object is left
     * unchanged.
     */
    protected void checkLicense(JSONObject chartObject) throws JSONException{
        if (FRCoreContext.getLicense().isOnTrial()) {
            chartObject.put("trialLicenseWater",
                    Inter.getLocText("Fine-Engine_Chart_Trial_Function") + Inter.getLocText("FR-Plugin_Server_Extended_Chart"));
        } else if (!VT4FR.ExtendedChart.isSupport()) {
            throw new RegistEditionException(VT4FR.ExtendedChart);
        }
    }

    /**
     * Puts nothing into o here; it only calls recordPreview when
     * BigScreenUtils.previewStateBefore0608 holds for the repository.
     */
    protected void addJSON(T data, JSONObject o, Repository repo, AbstractChart.JSONPara jsonPara) throws JSONException {
        if (BigScreenUtils.previewStateBefore0608(repo)) {
            recordPreview();
        }
    }

    protected abstract void recordPreview();

    protected void addAutoLinkJSON(JSONObject o, Repository repo, AbstractChart.JSONPara jsonPara) throws JSONException {
        // The sheet's ec name and index are added to the link group before the group is turned
        // into JSON, and the result is stored under the same "autoLink" key that getHotHyperLink
        // parses.
        ToHyperlinkJSONHelper.addECNameToLinkGroup(jsonPara.ecName, jsonPara.sheetIndex, getAutoLink().getLinkGroup());
        o.put(LinkKeyType.AUTO_LINK.stringType
            , ToHyperlinkJSONHelper.addAutoLinkJSON(repo, getAutoLink().getLinkGroup(), this.hyperLinkParas()));
    }

    protected void addVisualMapJSON(JSONObject chartObj, Repository repo) throws JSONException {
        // Delegates to the legend, which holds the min and max that datas last set.
        eLegend.addJSON(chartObj, repo);
    }

    protected JSONArray datas(List<Object> lngs, List<Object> lats, List<Object> vals) throws JSONException {
        return datas(lngs, lats, vals, null);
    }

    /**
     * Walks up to the shortest of the three lists, converting each entry to a number and dropping
     * rows that fail validMapData. For example, lngs [120, 200, 30], lats [30, 10, 60] and vals
     * [5, 7, null] keep only row 0 as {value:[120,30,5]}. Row 1 is dropped because 200 is not
     * below 180, and row 2 because it has no value, so the legend's min and max both become 5.
     * With no kept row, the legend gets Double.MAX_VALUE and -Double.MAX_VALUE.
     */
    protected JSONArray datas(List<Object> lngs, List<Object> lats, List<Object> vals, List<Object> names) throws JSONException {
        JSONArray echartData = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        double min = Double.MAX_VALUE;
        // Negative MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double and
        // would hide all-negative data.
        double max = -Double.MAX_VALUE;
        int nameCount = names == null ? 0 : names.size();
        for (int i = 0, size = Math.min(lngs.size(), Math.min(lats.size(), vals.size())); i < size; i++) {
            Number lng = GeneralUtils.objectToNumberReturnNull(lngs.get(i));
            Number lat = GeneralUtils.objectToNumberReturnNull(lats.get(i));
            Number val = GeneralUtils.objectToNumberReturnNull(vals.get(i));
            if (!BigScreenJSONHelper.validMapData(new Number[]{lng, lat}, val)) {
                continue;
            }
            double number = val.doubleValue();
            max = Math.max(number, max);
            min = Math.min(number, min);
            JSONObject transformedObject = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
            // Names are matched by source row index, not output position, and rows past the end of
            // names get no name.
            if (i < nameCount) {
                transformedObject.put("name", names.get(i));
            }
            transformedObject.put("value",((JSONArray)JSONFactory.createJSON(JSON.ARRAY)).put(lng).put(lat).put(val));
            echartData.put(transformedObject);
        }
        eLegend.setMin(min);
        eLegend.setMax(max);
        return echartData;
    }

    private enum LinkKeyType {
        AUTO_LINK("autoLink"),
        NORMAL_LINK("normalLink");
        String stringType;
        LinkKeyType(String type) {
            stringType = type;
        }
        static LinkKeyType[] values;
        /**
         * Caches the values() array, which otherwise returns a new copy per call; unmatched or
         * null strings map to NORMAL_LINK, since equalsIgnoreCase(null) is false.
         */
        static LinkKeyType parse(String type) {
            if (values == null) {
                values = values();
            }
            for (LinkKeyType aType : values) {
                if (aType.stringType.equalsIgnoreCase(type)) {
                    return aType;
                }
            }
            return NORMAL_LINK;
        }
    }
}
