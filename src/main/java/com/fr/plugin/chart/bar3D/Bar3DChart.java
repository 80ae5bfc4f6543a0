/*
 * Models a 3D bar chart made of a series, a 3D grid, three axes and two colours for grid split
 * lines and split areas. addJSON turns the X, Y and Z value lists of the data config into one data
 * array, then lets the series, grid and each axis add their parts to the options before the parent
 * class adds its own. XML output writes the parent's content, then the grid, the series, each axis
 * inside an xAxis, yAxis or zAxis wrapper, and the background, and readXML dispatches on those
 * same tag names. The colours are kept as RGB attributes through readAttr and writeAttr.
 */
package com.fr.plugin.chart.bar3D;

import com.fr.base.BaseXMLUtils;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.Bar3DSeriesProvider;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.Bar3DSeries;
import com.fr.plugin.chart.attr.EAxis;
import com.fr.plugin.chart.attr.Grid3D;
import com.fr.plugin.chart.type.AxisType;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class Bar3DChart extends AbstractECharts<Bar3DDataConfig> implements Bar3DSeriesProvider {
    private static final String ID = "ECHARTS_BAR_3D";
    public static final String NAME = Inter.getLocText("FR-Plugin_Server_Bar3D");

    private Bar3DSeries series = new Bar3DSeries();
    private Grid3D grid3D = new Grid3D();
    private EAxis xAxis = new EAxis();
    private EAxis yAxis = new EAxis();
    /**
     * Only the z axis is built as a value axis; x and y use the default EAxis constructor.
     */
    private EAxis zAxis = new EAxis(AxisType.AXIS_VALUE);
    private Color splitLine = new Color(0xcccccc);
    private Color splitArea;

    public Bar3DSeries getSeries() {
        return series;
    }

    public void setSeries(Bar3DSeries series) {
        this.series = series;
    }

    public Grid3D getGrid3D() {
        return this.grid3D;
    }

    public void setGrid3D(Grid3D grid3D) {
        this.grid3D = grid3D;
    }

    public EAxis getXAxis() {
        return xAxis;
    }

    public void setXAxis(EAxis xAxis) {
        this.xAxis = xAxis;
    }

    public EAxis getYAxis() {
        return yAxis;
    }

    public void setYAxis(EAxis yAxis) {
        this.yAxis = yAxis;
    }

    public EAxis getZAxis() {
        return zAxis;
    }

    public void setZAxis(EAxis zAxis) {
        this.zAxis = zAxis;
    }

    public Color getSplitLine() {
        return splitLine;
    }

    public void setSplitLine(Color splitLine) {
        this.splitLine = splitLine;
    }

    public Color getSplitArea() {
        return splitArea;
    }

    public void setSplitArea(Color splitArea) {
        this.splitArea = splitArea;
    }

    @Override
    public String getChartName() {
        return NAME;
    }

    protected String getChartID() {
        return ID;
    }

    @Override
    protected void addJSON(Bar3DDataConfig dataSeriesCondition, JSONObject options,
                           Repository repository, AbstractChart.JSONPara jsonPara) throws JSONException {
        // A missing config is swapped for an empty one so the getX, getY and getZ calls below
        // still have an object to work on.
        if(dataSeriesCondition == null) {
            dataSeriesCondition = new Bar3DDataConfig();
        }

        // The three value lists are passed in X, Y, Z order.
        JSONArray data = datas(dataSeriesCondition.getX().getValues(),
                dataSeriesCondition.getY().getValues(),
                dataSeriesCondition.getZ().getValues());

        // The object returned by the series gets a shading entry of lambert on top of what the
        // series wrote.
        this.getSeries().addJSON(options, data).put("shading", "lambert");

        // The grid needs the chart background and both split colours; a null split area is passed
        // on as null.
        this.getGrid3D().addJSON(options, getBackground(), getSplitLine(), getSplitArea(), jsonPara.chartWebPara);

        this.getXAxis().addJSON(options, repository, "xAxis3D");
        this.getYAxis().addJSON(options, repository, "yAxis3D");
        this.getZAxis().addJSON(options, repository, "zAxis3D");

        // The parent's entries are added last, after all of the 3D-specific ones.
        super.addJSON(dataSeriesCondition, options, repository, jsonPara);
    }

    @Override
    protected void recordPreview() {
        // do nothing
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return HyperlinkParaFactory.BAR3D;
    }

    protected String demoImagePath() {
        return "com/fr/plugin/chart/designer/image/demo/bar3d.png";
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Every child tag is first offered to the parent reader, and then the tags below are
        // matched; tags that match none of them are left to the parent.
        if (reader.isChildNode()) {
            super.readXML(reader);
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "Bar3DSeries")) {
                setSeries((Bar3DSeries) reader.readXMLObject(new Bar3DSeries()));
            } else if (ComparatorUtils.equals(tagName, "Grid3D")) {
                setGrid3D((Grid3D) reader.readXMLObject(new Grid3D()));
            } else if (ComparatorUtils.equals("xAxis", tagName)) {
                // The wrapper tag is read through an anonymous reader that only picks up a nested
                // EAxis element, so a wrapper with no EAxis leaves the current x axis in place.
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode()) {
                            if (reader.getTagName().equals("EAxis")) {
                                setXAxis((EAxis) reader.readXMLObject(new EAxis()));
                            }
                        }
                    }
                });
            } else if (ComparatorUtils.equals("yAxis", tagName)) {
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode()) {
                            if (reader.getTagName().equals("EAxis")) {
                                setYAxis((EAxis) reader.readXMLObject(new EAxis()));
                            }
                        }
                    }
                });
            } else if (ComparatorUtils.equals("zAxis", tagName)) {
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode()) {
                            if (reader.getTagName().equals("EAxis")) {
                                setZAxis((EAxis) reader.readXMLObject(new EAxis()));
                            }
                        }
                    }
                });
            } else if (tagName.equals("Background")) {
                setBackground(BaseXMLUtils.readBackground(reader));
            }
        }
    }

    /**
     * The wrapper tag is written even for a null axis, giving an empty element that readXML reads
     * back without changing the axis.
     */
    private void writeAxis(String tag, EAxis axis, XMLPrintWriter writer) {
        writer.startTAG(tag);
        if (axis != null) {
            axis.writeXML(writer);
        }
        writer.end();
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // The grid is skipped when null, but the series is written without a check.
        if (getGrid3D() != null) {
            getGrid3D().writeXML(writer);
        }
        getSeries().writeXML(writer);
        writeAxis("xAxis", getXAxis(), writer);
        writeAxis("yAxis", getYAxis(), writer);
        writeAxis("zAxis", getZAxis(), writer);
        BaseXMLUtils.writeBackground(writer, getBackground());
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        super.readAttr(reader);
        // Missing attributes are read as null rather than as the field defaults, so a file without
        // splitLine ends up with no split line colour instead of the grey one.
        this.setSplitLine(reader.getAttrAsColor("splitLine", null));
        this.setSplitArea(reader.getAttrAsColor("splitArea", null));
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        super.writeAttr(writer);
        if (getSplitLine() != null) {
            // getRGB includes full alpha, so the default grey 0xcccccc is written as 0xFFCCCCCC,
            // which is -3355444 as an int.
            writer.attr("splitLine", getSplitLine().getRGB());
        }
        if (getSplitArea() != null) {
            writer.attr("splitArea", getSplitArea().getRGB());
        }
    }

    @Override
    public Bar3DChart clone() throws CloneNotSupportedException {
        // The colours are immutable java.awt.Color objects and are shared with the copy, while the
        // series, grid and axes are cloned so that edits to the copy leave the original alone.
        Bar3DChart bar3DChart = (Bar3DChart) super.clone();
        bar3DChart.setSplitLine(getSplitLine());
        bar3DChart.setSplitArea(getSplitArea());
        if (getSeries() != null) {
            bar3DChart.setSeries(getSeries().clone());
        }
        if (getGrid3D() != null) {
            bar3DChart.setGrid3D(getGrid3D().clone());
        }
        if (getXAxis() != null) {
            bar3DChart.setXAxis(getXAxis().clone());
        }
        if (getYAxis() != null) {
            bar3DChart.setYAxis(getYAxis().clone());
        }
        if (getZAxis() != null) {
            bar3DChart.setZAxis(getZAxis().clone());
        }
        return bar3DChart;
    }

    @Override
    public boolean equals(Object o) {
        // Two charts are equal only when the parent's equals agrees and the series, both colours,
        // the grid and all three axes match.
        return super.equals(o)
                && (o instanceof Bar3DChart)
                && ComparatorUtils.equals(getSeries(), ((Bar3DChart) o).getSeries())
                && ComparatorUtils.equals(getSplitArea(), ((Bar3DChart) o).getSplitArea())
                && ComparatorUtils.equals(getSplitLine(), ((Bar3DChart) o).getSplitLine())
                && ComparatorUtils.equals(getGrid3D(), ((Bar3DChart) o).getGrid3D())
                && ComparatorUtils.equals(getXAxis(), ((Bar3DChart) o).getXAxis())
                && ComparatorUtils.equals(getYAxis(), ((Bar3DChart) o).getYAxis())
                && ComparatorUtils.equals(getZAxis(), ((Bar3DChart) o).getZAxis())
                ;
    }
}
