/*
 * Renders a 3D scatter series on a globe and saves it to XML. addJSON turns the data config's
 * longitude, latitude, value and name columns into a data array. It hands that array to the
 * Scatter3DSeries to write into the chart JSON, then lets the globe base class add its own parts.
 * The series' min and max symbol sizes also drive the legend. The series is the one piece of state
 * this class adds, so readXML, writeXML, clone and equals each extend the base behaviour with it.
 */
package com.fr.plugin.chart.globe.scatter3D;

import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.Scatter3DSeries;
import com.fr.plugin.chart.globe.AbstractGlobeECharts;
import com.fr.plugin.chart.globe.Bar3DOnGlobeDataConfig;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

@EnableMetrics
public class Scatter3DOnGlobeChart extends AbstractGlobeECharts<Bar3DOnGlobeDataConfig> {

    /**
     * Returned by outRadius, so the globe base class gets 0 as its outer radius.
     */
    public static final int OUTER_RADIUS = 0;

    public static final String DEMO_PATH = "com/fr/plugin/chart/designer/image/demo/scatter3DGlobe.png";

    /**
     * Series settings used by addJSON, addVisualMapJSON, XML, clone and equality; readXML replaces
     * it and clone deep-copies it.
     */
    private Scatter3DSeries series = new Scatter3DSeries();

    public Scatter3DSeries getSeries() {
        return series;
    }

    public void setSeries(Scatter3DSeries series) {
        this.series = series;
    }

    protected String getChartID() {
        return SubChartType.MAP_ECHARTS_SCATTER_3D_ON_GLOBE.getId();
    }

    protected String demoImagePath() {
        return DEMO_PATH;
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.BAR3D_ON_GLOBE;
    }

    @Override
    protected void addJSON(Bar3DOnGlobeDataConfig data, JSONObject jo, Repository repo, AbstractChart.JSONPara para) throws JSONException {
        // A null data config falls back to an empty one, so the column getters below still have
        // something to read.
        Bar3DOnGlobeDataConfig dataConfig = (data == null ? new Bar3DOnGlobeDataConfig() : data);
        JSONArray ja = datas(dataConfig.getLongitude().getValues(), dataConfig.getLatitude().getValues(), dataConfig.getValue().getValues(), dataConfig.getName().getValues());
        // With exactly one latitude value an extra point is appended, with value [0, 0, 0] and
        // item opacity 0, so it is drawn fully transparent.
        if (dataConfig.getLatitude().getValues().size() == 1) {
            ja.put(((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("itemStyle", ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("opacity", 0)).put("value", ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(0).put(0).put(0)));
        }
        getSeries().addJSON(jo, ja);
        super.addJSON(dataConfig, jo, repo, para);
    }

    @Focus(id = "com.fr.plugin.chart.scatter3dOnGlobe.preview", text = "preview scatter3dOnGlobe chart", source = Original.PLUGIN)
    @Override
    protected void recordPreview() {

    }

    @Override
    protected int outRadius() {
        return OUTER_RADIUS;
    }

    @Override
    protected void addVisualMapJSON(JSONObject jo, Repository repo) throws JSONException {
        // The legend receives symbolSize as the pair [min, max] from the series, e.g. [4, 20] when
        // those are the series bounds.
        getELegend().addJSON(jo, repo, ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("symbolSize", ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).put(getSeries().getMinSymbolSize()).put(getSeries().getMaxSymbolSize())));
    }

    /**
     * 读取XML文件
     *
     * @param reader xml读取流
     */
    @Override
    public void readXML(XMLableReader reader) {
        // Only child nodes are handled: each goes to the base reader first, and a Scatter3DSeries
        // tag then replaces the series with a freshly read one.
        if (reader.isChildNode()) {
            super.readXML(reader);
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "Scatter3DSeries")) {
                setSeries((Scatter3DSeries) reader.readXMLObject(new Scatter3DSeries()));
            }
        }
    }

    /**
     * 操作xml流
     *
     * @param writer 可用于输出XML文件
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        getSeries().writeXML(writer);
    }

    /**
     * 拷贝方法
     *
     * @return 克隆对象
     */
    @Override
    public Scatter3DOnGlobeChart clone() throws CloneNotSupportedException {
        Scatter3DOnGlobeChart cloned = (Scatter3DOnGlobeChart) super.clone();
        // The series is deep-copied so edits to the clone's series do not reach this chart; a null
        // series is left as super.clone copied it.
        if (this.getSeries() != null) {
            cloned.setSeries(this.getSeries().clone());
        }
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when the base state matches, obj is a Scatter3DOnGlobeChart and both series
        // compare equal through ComparatorUtils.
        return super.equals(obj) &&
                obj instanceof Scatter3DOnGlobeChart &&
                ComparatorUtils.equals(this.getSeries(), ((Scatter3DOnGlobeChart) obj).getSeries());
    }
}
