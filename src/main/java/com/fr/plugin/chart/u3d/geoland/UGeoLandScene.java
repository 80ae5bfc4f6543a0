/*
 * Holds the settings of a large-screen 3D terrain map scene: the GeoJSON address, camera state,
 * style, data definition, carousel and auto-refresh options, and one hyperlink group for each
 * graphic kind. The scene is saved to and loaded from XML under the UGeoLandScene tag. It builds
 * the front-end JSON in two ways: addAttributeConfig for rendering, and completeAttributeConfig
 * for preview, which also embeds the current and parent GeoJSON. addLink adds hyperlink JSON. Data
 * calls (formulas, execution, dataset names, renames) go to the data definition only when it is
 * non-null, and equals, hashCode and clone all cover the same twelve fields.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.ChartWebParaProvider;
import com.fr.decision.webservice.v10.map.geojson.bean.JSONMapper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONHelper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONUtils;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.extended.chart.ToHyperlinkJSONHelper;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.attr.AutoCustomNumber;
import com.fr.plugin.chart.groupdata.DataType;
import com.fr.plugin.chart.map.server.ChartGEOJSONHelper;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandStyle;
import com.fr.plugin.chart.u3d.geoland.attr.PositionAndRotation;
import com.fr.plugin.chart.u3d.geoland.attr.PreviewAttrProvider;
import com.fr.plugin.chart.u3d.geoland.data.UGeoLandDataDefinition;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.Set;

/**
 * 大屏U3D地形图场景类
 */
public class UGeoLandScene implements XMLable, PreviewAttrProvider {
    /**
     * Root element name that writeXML opens; every attribute and child element of the scene is
     * written inside it.
     */
    public static final String XML_TAG = "UGeoLandScene";
    //参数（名称，公式，属性）,名称：显示在超链菜单上，公式:显示在body上，可以放到cdata中放实际的公式内容，如：area_name,报表块的单元格名称或公式
    //属性：填充到data上，json格式的属性名称，如：linkareaname.
    public static final HyperLinkPara AREA_NAME = new HyperLinkPara() {
        @Override
        public String getName() {
            return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Area_Name");
        }

        @Override
        public String getFormulaContent () {
            return "AREA_NAME";
        }

        @Override
        public String[] getProps() {
            return new String[]{"linkAreaName"};
        }

        // Returns the string tag key, the same as the two line parameters below.
        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }
    };

    /**
     * Start point of a line, used only through LINE_PARAS; its value is filled into
     * linkFromAreaName.
     */
    public static final HyperLinkPara FROM_AREA_NAME = new HyperLinkPara() {
        @Override
        public String getName() {
            return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Start_Point");
        }

        @Override
        public String getFormulaContent() {
            return "FROM_AREA_NAME";
        }

        @Override
        public String[] getProps() {
            return new String[]{"linkFromAreaName"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }
    };

    /**
     * End point of a line, the partner of FROM_AREA_NAME; its value is filled into linkToAreaName.
     */
    public static final HyperLinkPara TO_AREA_NAME = new HyperLinkPara() {
        @Override
        public String getName() {
            return InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_End_Point");
        }

        @Override
        public String getFormulaContent() {
            return "TO_AREA_NAME";
        }

        @Override
        public String[] getProps() {
            return new String[]{"linkToAreaName"};
        }

        public String getTagKeyWhenChartParaInFormula() {
            return getStringTagKey();
        }
    };

    //除线图外，其他图类型可用的参数
    public static final HyperLinkPara[] PARAS = new HyperLinkPara[]{AREA_NAME};
    //线图专有的参数
    public static final HyperLinkPara[] LINE_PARAS = new HyperLinkPara[]{FROM_AREA_NAME, TO_AREA_NAME};
    //第一级json地址
    private String geoUrl;
    //相机位置和相机旋转
    private PositionAndRotation cameraState = new PositionAndRotation();
    //各种样式设置，包括标记样式、区域样式等
    private GeoLandStyle style = new GeoLandStyle();
    //图表数据定义
    private UGeoLandDataDefinition dataDefinition;
    //是否开启轮播
    private boolean openTurn = false;
    //轮播时间间隔
    private double turnInterval = 6;
    //是否调用链接
    private boolean callLink = true;
    //刷新时间
    private AutoCustomNumber monitorRefresh = new AutoCustomNumber();

    //点图形超链组
    private NameJavaScriptGroup pointHyperlinkGroup;
    //线图超链组
    private NameJavaScriptGroup lineHyperlinkGroup;
    //柱图超链组
    private NameJavaScriptGroup cylinderHyperlinkGroup;
    //区域超链组
    private NameJavaScriptGroup areaHyperlinkGroup;

    /**
     * A new scene starts with auto refresh off, a 60 second refresh number ready for when it is
     * turned on, and the default GeoJSON URL. The data definition and all four hyperlink groups
     * start as null.
     */
    public UGeoLandScene() {
        monitorRefresh.setAuto(false);
        monitorRefresh.setNumber(60.0);
        setGeoUrl(ChartGEOJSONHelper.getDefaultJSONURL());
    }

    public GeoLandStyle getStyle() {
        return style;
    }

    public void setStyle(GeoLandStyle style) {
        this.style = style;
    }

    public String getGeoUrl() {
        return geoUrl;
    }

    public void setGeoUrl(String geoUrl) {
        this.geoUrl = geoUrl;
    }

    public PositionAndRotation getCameraState() {
        return cameraState;
    }

    public void setCameraState(PositionAndRotation cameraState) {
        this.cameraState = cameraState;
    }

    public UGeoLandDataDefinition getDataDefinition() {
        return dataDefinition;
    }

    public void setDataDefinition(UGeoLandDataDefinition dataDefinition) {
        this.dataDefinition = dataDefinition;
    }

    public double getTurnInterval() {
        return turnInterval;
    }

    public void setTurnInterval(double turnInterval) {
        this.turnInterval = turnInterval;
    }

    public boolean isCallLink() {
        return callLink;
    }

    public void setCallLink(boolean callLink) {
        this.callLink = callLink;
    }

    public boolean isOpenTurn() {
        return openTurn;
    }

    public void setOpenTurn(boolean openTurn) {
        this.openTurn = openTurn;
    }

    public AutoCustomNumber getMonitorRefresh() {
        return monitorRefresh;
    }

    public void setMonitorRefresh(AutoCustomNumber monitorRefresh) {
        this.monitorRefresh = monitorRefresh;
    }

    public NameJavaScriptGroup getPointHyperlinkGroup() {
        return pointHyperlinkGroup;
    }

    public void setPointHyperlinkGroup(NameJavaScriptGroup pointHyperlinkGroup) {
        this.pointHyperlinkGroup = pointHyperlinkGroup;
    }

    public NameJavaScriptGroup getLineHyperlinkGroup() {
        return lineHyperlinkGroup;
    }

    public void setLineHyperlinkGroup(NameJavaScriptGroup lineHyperlinkGroup) {
        this.lineHyperlinkGroup = lineHyperlinkGroup;
    }

    public NameJavaScriptGroup getCylinderHyperlinkGroup() {
        return cylinderHyperlinkGroup;
    }

    public void setCylinderHyperlinkGroup(NameJavaScriptGroup cylinderHyperlinkGroup) {
        this.cylinderHyperlinkGroup = cylinderHyperlinkGroup;
    }

    public NameJavaScriptGroup getAreaHyperlinkGroup() {
        return areaHyperlinkGroup;
    }

    public void setAreaHyperlinkGroup(NameJavaScriptGroup areaHyperlinkGroup) {
        this.areaHyperlinkGroup = areaHyperlinkGroup;
    }

    /**
     * Picks the hyperlink group for a graphic type string. Area, line and cylinder map to their
     * own groups, and any other parsed type falls through to the point group. The result is null
     * when that group was never set.
     */
    public NameJavaScriptGroup getHotHyperlink(String type) {
        DataType dataType = DataType.parse(type);
        if (UGeoLandDataDefinition.AREA_DATA.equals(dataType)) {
            return getAreaHyperlinkGroup();
        }
        if (UGeoLandDataDefinition.LINE_DATA.equals(dataType)) {
            return getLineHyperlinkGroup();
        }
        if (UGeoLandDataDefinition.CYLINDER_DATA.equals(dataType)) {
            return getCylinderHyperlinkGroup();
        }
        return getPointHyperlinkGroup();
    }

    /**
     * Derives the upper-level map address by cutting the last path segment of geoUrl: for
     * "x/y/z.json", the part "x/y" is passed to getJSONURLExcludeAreaPoint. The result is returned
     * only if GEOJSONHelper can load a GeoJSON for it. Otherwise, or when geoUrl is empty, the
     * result is "".
     */
    private String getParentUrl() {
        String geoUrl = getGeoUrl();
        if (StringUtils.isEmpty(geoUrl)) {
            return "";
        }
        String parentJson = GEOJSONUtils.getJSONURLExcludeAreaPoint(geoUrl.substring(0, geoUrl.lastIndexOf("/")));
        if (GEOJSONHelper.getInstance().getGeoJSON(parentJson) != null) {
            return parentJson;
        }
        return "";
    }

    /**
     * Shared by addAttributeConfig and completeAttributeConfig. It writes geoUrl and parentGeoUrl,
     * then lets the camera, the style and the data definition add their own keys. The data
     * definition is given the geo URL and style so it can build its data config.
     */
    private JSONObject addLocalAttributeConfig(JSONObject job) {
        job.put("geoUrl", getGeoUrl());
        job.put("parentGeoUrl", getParentUrl());
        getCameraState().addAttributeConfig(job);
        getStyle().addAttributeConfig(job);
        if (getDataDefinition() != null) {
            getDataDefinition().addDataConfig(getGeoUrl(), getStyle(), job);
        } else {
            // With no data definition, markers is still written as an empty array, so the key is
            // always present.
            job.put("markers", new JSONArray());
        }
        return job;
    }

    /**
     * 产生大屏U3d地形图相关配置
     *
     * @param job json对象
     * @return JSONObject对象
     */
    public JSONObject addAttributeConfig(JSONObject job) {
        addLocalAttributeConfig(job);
        // refreshTime is sent in milliseconds, so the default 60 becomes 60000; nothing is written
        // when refresh is not automatic.
        if (getMonitorRefresh().isAuto()) {
            //是否自动刷新
            job.put("refreshTime", getMonitorRefresh().getNumber() * 1000);
        }
        // Both conditions must hold: a 6 second interval with the carousel on writes interval 6000
        // and intervalCallLink. With a 3 second interval, or with the carousel off, neither key is
        // written.
        if (this.turnInterval >= 4 && isOpenTurn()) {
            //轮播时间大于等于4秒，且开启轮播
            job.put("interval", this.turnInterval * 1000);
            //轮播后是否调用超链
            job.put("intervalCallLink", isCallLink());
        }
        return job;
    }

    /**
     * Adds the JSON for each hyperlink group that is set and skips null groups. The point group is
     * keyed by the point graphic's type string, so the style and its point graphic must exist. The
     * other groups are keyed by their data type's XML key. Only the line group gets the from/to
     * parameters; the rest get AREA_NAME.
     */
    public void addLink(JSONObject job) {
        if (getPointHyperlinkGroup() != null) {
            ToHyperlinkJSONHelper.addJSON(null, getStyle().getPointGraphic().getPointType().getStringType(), job,
                    getPointHyperlinkGroup(), PARAS);
        }
        if (getLineHyperlinkGroup() != null) {
            ToHyperlinkJSONHelper.addJSON(null, UGeoLandDataDefinition.LINE_DATA.getXMLKey(), job,
                    getLineHyperlinkGroup(), LINE_PARAS);
        }
        if (getAreaHyperlinkGroup() != null) {
            ToHyperlinkJSONHelper.addJSON(null, UGeoLandDataDefinition.AREA_DATA.getXMLKey(), job,
                    getAreaHyperlinkGroup(), PARAS);
        }
        if (getCylinderHyperlinkGroup() != null) {
            ToHyperlinkJSONHelper.addJSON(null, UGeoLandDataDefinition.CYLINDER_DATA.getXMLKey(), job,
                    getCylinderHyperlinkGroup(), PARAS);
        }
    }

    /**
     * 支持数据公式
     */
    public void dealFormula(FormulaProcessor formulaProcessor) {
        // Formula handling belongs entirely to the data definition; a scene without one has
        // nothing to process.
        if (getDataDefinition() != null) {
            getDataDefinition().dealFormula(formulaProcessor);
        }
    }

    /**
     * Runs the data definition with the parent's calculator before the chart is viewed, so
     * data-driven config reflects the current parameters.
     */
    public void beforeView(ChartWebParaProvider parent) {
        if (getDataDefinition() != null) {
            getDataDefinition().execute(parent.getCalculator(), parent);
        }
    }

    /**
     * Adds the names of datasets used by the data definition to the caller's set; nothing is added
     * without a data definition.
     */
    public void addDataSetNames(Set<String> dataSetNames) {
        if (getDataDefinition() != null) {
            getDataDefinition().addDataSetNames(dataSetNames);
        }
    }

    /**
     * Forwards a table rename so the data definition keeps pointing at the renamed dataset.
     */
    public void renameTableData(String oldTableName, String newTableName) {
        if (getDataDefinition() != null) {
            getDataDefinition().renameTableData(oldTableName, newTableName);
        }
    }

    /**
     * Called once for the root attributes and once for each child element. Child elements are
     * matched by tag name, and unknown tags are ignored.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            switch (tagName) {
                case "GeoLandStyle":
                    setStyle((GeoLandStyle) reader.readXMLObject(new GeoLandStyle()));
                    break;
                // The data definition is stored under the GroupDataDefinition element and is read
                // back as a UGeoLandDataDefinition.
                case "GroupDataDefinition":
                    setDataDefinition((UGeoLandDataDefinition) reader.readXMLObject(new UGeoLandDataDefinition()));
                    break;
                case "PositionAndRotation":
                    setCameraState((PositionAndRotation) reader.readXMLObject(new PositionAndRotation()));
                    break;
                case "pointhyper":
                    // Each hyper element is only a wrapper. The anonymous reader looks inside it
                    // and takes only a NameJavaScriptGroup child, ignoring any other tag.
                    reader.readXMLObject(new XMLReadable() {
                        @Override
                        public void readXML(XMLableReader reader) {
                            if (reader.getTagName().equals("NameJavaScriptGroup")) {
                                setPointHyperlinkGroup((NameJavaScriptGroup) reader.readXMLObject(new NameJavaScriptGroup()));
                            }
                        }
                    });
                    break;
                case "linehyper":
                    reader.readXMLObject(new XMLReadable() {
                        @Override
                        public void readXML(XMLableReader reader) {
                            if (reader.getTagName().equals("NameJavaScriptGroup")) {
                                setLineHyperlinkGroup((NameJavaScriptGroup) reader.readXMLObject(new NameJavaScriptGroup()));
                            }
                        }
                    });
                    break;
                case "cylinderhyper":
                    reader.readXMLObject(new XMLReadable() {
                        @Override
                        public void readXML(XMLableReader reader) {
                            if (reader.getTagName().equals("NameJavaScriptGroup")) {
                                setCylinderHyperlinkGroup((NameJavaScriptGroup) reader.readXMLObject(new NameJavaScriptGroup()));
                            }
                        }
                    });
                    break;
                case "areahyper":
                    reader.readXMLObject(new XMLReadable() {
                        @Override
                        public void readXML(XMLableReader reader) {
                            if (reader.getTagName().equals("NameJavaScriptGroup")) {
                                setAreaHyperlinkGroup((NameJavaScriptGroup) reader.readXMLObject(new NameJavaScriptGroup()));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } else if (reader.isAttr()) {
            // Defaults for missing attributes: geourl becomes "" (not the constructor's default
            // URL), turnInterval 6, callLink true and openTurn true.
            setGeoUrl(reader.getAttrAsString("geourl", ""));
            setTurnInterval(reader.getAttrAsDouble("turnInterval", 6));
            setCallLink(reader.getAttrAsBoolean("callLink", true));
            setOpenTurn(reader.getAttrAsBoolean("openTurn", true));
            // The refresh settings are read from the same attribute pass as the root element, so
            // they must be written alongside the root attributes.
            getMonitorRefresh().readXML(reader);
        }
    }

    /**
     * Writes root attributes first, then the refresh settings, then child elements. A null data
     * definition or null style is left out, and readXML then keeps whatever the object already
     * held.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("geourl", getGeoUrl()).attr("turnInterval", getTurnInterval())
                .attr("callLink", isCallLink()).attr("openTurn", isOpenTurn());
        getMonitorRefresh().writeXML(writer);
        if (getDataDefinition() != null) {
            getDataDefinition().writeXML(writer);
        }
        if (getStyle() != null) {
            getStyle().writeXML(writer);
        }
        // Camera state is written without a null check, so it must never be set to null before
        // saving.
        getCameraState().writeXML(writer);
        // Tag names here must match the case labels in readXML, or the hyperlink groups are
        // silently lost on reload.
        writeHyper(getPointHyperlinkGroup(), "pointhyper", writer);
        writeHyper(getLineHyperlinkGroup(), "linehyper", writer);
        writeHyper(getCylinderHyperlinkGroup(), "cylinderhyper", writer);
        writeHyper(getAreaHyperlinkGroup(), "areahyper", writer);
        writer.end();
    }

    /**
     * Wraps a group in the named element that readXML expects. A null group writes nothing, so
     * after reloading that group stays null.
     */
    private void writeHyper(NameJavaScriptGroup hyperlinkGroup, String name, XMLPrintWriter writer) {
        if (hyperlinkGroup != null) {
            writer.startTAG(name);
            hyperlinkGroup.writeXML(writer);
            writer.end();
        }
    }

    /**
     * Uses the same twelve fields as equals, so equal scenes produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getGeoUrl(), getDataDefinition(), getStyle(), getPointHyperlinkGroup(),
                getLineHyperlinkGroup(), getCylinderHyperlinkGroup(), getAreaHyperlinkGroup(), getTurnInterval(), isCallLink(), isOpenTurn(), getMonitorRefresh(), getCameraState());
    }

    @Override
    public boolean equals(Object o) {
        // turnInterval is a double compared through AssistUtils.equals.
        return o instanceof UGeoLandScene && AssistUtils.equals(getCameraState(), ((UGeoLandScene) o).getCameraState())
                && AssistUtils.equals(getMonitorRefresh(), ((UGeoLandScene) o).getMonitorRefresh())
                && AssistUtils.equals(getDataDefinition(), ((UGeoLandScene) o).getDataDefinition())
                && AssistUtils.equals(getGeoUrl(), ((UGeoLandScene) o).getGeoUrl())
                && AssistUtils.equals(getStyle(), ((UGeoLandScene) o).getStyle())
                && AssistUtils.equals(getTurnInterval(), ((UGeoLandScene) o).getTurnInterval())
                && AssistUtils.equals(isCallLink(), ((UGeoLandScene) o).isCallLink())
                && AssistUtils.equals(isOpenTurn(), ((UGeoLandScene) o).isOpenTurn())
                && AssistUtils.equals(getPointHyperlinkGroup(), ((UGeoLandScene) o).getPointHyperlinkGroup())
                && AssistUtils.equals(getLineHyperlinkGroup(), ((UGeoLandScene) o).getLineHyperlinkGroup())
                && AssistUtils.equals(getCylinderHyperlinkGroup(), ((UGeoLandScene) o).getCylinderHyperlinkGroup())
                && AssistUtils.equals(getAreaHyperlinkGroup(), ((UGeoLandScene) o).getAreaHyperlinkGroup());
    }

    /**
     * super.clone copies the fields shallowly. The steps below then replace the style, camera,
     * refresh and data definition, plus any non-null hyperlink groups, with their own clones, so
     * the copy shares no mutable members with the original. Null members stay null from the
     * shallow copy.
     */
    @Override
    public UGeoLandScene clone() throws CloneNotSupportedException {
        UGeoLandScene clone = (UGeoLandScene) super.clone();
        if (getDataDefinition() != null) {
            clone.setDataDefinition((UGeoLandDataDefinition) getDataDefinition().clone());
        }
        clone.setGeoUrl(getGeoUrl());
        // getStyle is cloned without a null check, so a scene whose style was set to null cannot
        // be cloned.
        clone.setStyle(getStyle().clone());
        clone.setTurnInterval(getTurnInterval());
        clone.setCallLink(isCallLink());
        clone.setOpenTurn(isOpenTurn());
        clone.setMonitorRefresh(getMonitorRefresh().clone());
        clone.setCameraState(getCameraState().clone());
        if (getPointHyperlinkGroup() != null) {
            clone.setPointHyperlinkGroup((NameJavaScriptGroup) getPointHyperlinkGroup().clone());
        }
        if (getLineHyperlinkGroup() != null) {
            clone.setLineHyperlinkGroup((NameJavaScriptGroup) getLineHyperlinkGroup().clone());
        }
        if (getCylinderHyperlinkGroup() != null) {
            clone.setCylinderHyperlinkGroup((NameJavaScriptGroup) getCylinderHyperlinkGroup().clone());
        }
        if (getAreaHyperlinkGroup() != null) {
            clone.setAreaHyperlinkGroup((NameJavaScriptGroup) getAreaHyperlinkGroup().clone());
        }
        return clone;
    }

    /**
     * Prefers the 3D variant of an address when GEOJSONHelper can load it, and otherwise returns
     * the address unchanged. completeAttributeConfig uses this for both the current and the parent
     * map.
     */
    private String check3D(String geoUrl) {
        String url3D = BigScreenUtils.getJSONURLWith3D(geoUrl);
        if (GEOJSONHelper.getInstance().getGeoJSON(url3D) != null) {
            return url3D;
        }
        return geoUrl;
    }

    /**
     * Builds a fresh preview config. The data definition's beforeView runs first, then the shared
     * local config is built. If a geo URL exists, the current and parent GeoJSON are embedded as
     * text without images, each only when it can be loaded.
     */
    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene newScene, Object model) {
        if (getDataDefinition() != null) {
            getDataDefinition().beforeView();
        }
        JSONObject job = new JSONObject();
        addLocalAttributeConfig(job);
        // With no geo URL there is no map to embed, so the config is returned with only the local
        // settings and the empty parentGeoUrl.
        if (StringUtils.isEmpty(getGeoUrl())) {
            return job;
        }
        JSONMapper geoJSON = GEOJSONHelper.getInstance().getGeoJSON(check3D(getGeoUrl()));
        if (geoJSON != null) {
            job.put("currentGeo", geoJSON.toStringWithOutImage());
        }
        // The parent address is "" when no loadable parent exists; parentGeo is then added only if
        // that lookup still returns a GeoJSON.
        String parentUrl = check3D(getParentUrl());
        JSONMapper parentGeo = GEOJSONHelper.getInstance().getGeoJSON(parentUrl);
        if (parentGeo != null) {
            job.put("parentGeo", parentGeo.toStringWithOutImage());
        }
        return job;
    }
}
