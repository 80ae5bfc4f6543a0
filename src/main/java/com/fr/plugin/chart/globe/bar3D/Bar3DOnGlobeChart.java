/*
 * Draws 3D bars on a globe from longitude, latitude, value and name columns. addJSON builds the
 * point array with the inherited datas method and adds one extra point below the legend minimum.
 * It then writes the array through the Bar3DSeries with a globe coordinate system, and only after
 * that calls the parent to add the title, visual map, tooltip and globe. The theme color override
 * feeds the legend colors that the parent constructor sets. XML, clone and equals extend the
 * parent's handling to the Bar3DSeries.
 */
package com.fr.plugin.chart.globe.bar3D;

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
import com.fr.plugin.chart.Bar3DSeriesProvider;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.Bar3DSeries;
import com.fr.plugin.chart.globe.AbstractGlobeECharts;
import com.fr.plugin.chart.globe.Bar3DOnGlobeDataConfig;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

/**
 * 3D柱形图
 */
@EnableMetrics
public class Bar3DOnGlobeChart extends AbstractGlobeECharts<Bar3DOnGlobeDataConfig> implements Bar3DSeriesProvider {
    public static final String DEMO_PATH = "com/fr/plugin/chart/designer/image/demo/bar3DGlobe.png";
    private Bar3DSeries series = new Bar3DSeries();

    public Bar3DSeries getSeries() {
        return series;
    }

    public void setSeries(Bar3DSeries series) {
        this.series = series;
    }

    @Override
    protected String getChartID() {
        return SubChartType.MAP_ECHARTS_BAR_3D_ON_GLOBE.getId();
    }

    @Override
    protected String demoImagePath() {
        return DEMO_PATH;
    }

    @Override
    protected Color getThemeColor() {
        // Called from the parent constructor, so it returns a constant and reads no field of this
        // class.
        return new Color(0, 255, 153);
    }

    @Focus(id = "com.fr.plugin.chart.bar3dOnGlobe.preview", text = "preview bar3dOnGlobe chart", source = Original.PLUGIN)
    protected void recordPreview() {

    }

    @Override
    protected void addJSON(Bar3DOnGlobeDataConfig dataConfig, JSONObject jo, Repository repo, AbstractChart.JSONPara json) throws JSONException {
        // A null config is replaced by a new default one, so the column reads below have an object
        // to work on.
        if (dataConfig == null) {
            dataConfig = new Bar3DOnGlobeDataConfig();
        }
        JSONArray dataArray = datas(
                dataConfig.getLongitude().getValues(),
                dataConfig.getLatitude().getValues(),
                dataConfig.getValue().getValues(),
                dataConfig.getName().getValues()
        );
        double rmin = this.getELegend().getMin(), rmax = this.getELegend().getMax();
        // The stage is one hundredth of the legend range, or 1 when min equals max. For min 0 and
        // max 200 the stage is 2 and the extra point gets value -2. For min = max = 5 it gets 4.
        double stage = rmin == rmax ? 1 : (rmax - rmin) / 100;
        // No point is added when there is no data, so an empty chart stays empty.
        if (dataArray.length() > 0) {
            // extra point just below the minimum
            dataArray.put(
                    ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("value",
                            ((JSONArray) JSONFactory.createJSON(JSON.ARRAY)).
                                    put(0).put(0).put(rmin - stage)
                    )
            );
        }
        // The series is written before super.addJSON, so the parent's sections are added after it.
        getSeries().addJSON(jo, dataArray).put("coordinateSystem", "globe");
        super.addJSON(dataConfig, jo, repo, json);
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.BAR3D_ON_GLOBE;
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            super.readXML(reader);
            if (ComparatorUtils.equals(reader.getTagName(), "Bar3DSeries")) {
                this.setSeries((Bar3DSeries) reader.readXMLObject(new Bar3DSeries()));
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        getSeries().writeXML(writer);
    }


    public Bar3DOnGlobeChart clone() throws CloneNotSupportedException {
        Bar3DOnGlobeChart bar3DOnGlobeChart = (Bar3DOnGlobeChart) super.clone();
        // A null series stays null in the clone instead of failing on clone().
        if (this.getSeries() != null) {
            bar3DOnGlobeChart.setSeries(this.getSeries().clone());
        }
        return bar3DOnGlobeChart;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other)
                && other instanceof Bar3DOnGlobeChart
                && ComparatorUtils.equals(this.getSeries(), ((Bar3DOnGlobeChart) other).getSeries());
    }
}
