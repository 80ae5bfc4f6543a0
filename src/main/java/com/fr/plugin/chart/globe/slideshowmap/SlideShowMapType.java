/*
 * Holds the base-map settings of the slide-show map: the GIS layer, the initial and play zoom
 * levels and the view center. It also keeps a legacy interval that is read from XML but never
 * written back. readXML and writeXML share one layout, a SlideShowMapType tag holding GisLayer,
 * SlideShowMapTypeAttr and ViewCenter children. addJSON turns the layer into a style string for
 * the client, sent with both zoom levels.
 */
package com.fr.plugin.chart.globe.slideshowmap;

import com.fr.common.annotations.Compatible;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.base.GisLayer;
import com.fr.plugin.chart.base.ViewCenter;
import com.fr.plugin.chart.map.layer.WMSLayer;
import com.fr.plugin.chart.type.SlideShowMapGisLayer;
import com.fr.plugin.chart.type.ZoomLevel;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class SlideShowMapType implements XMLable {

    public static final String XML = "SlideShowMapType";

    /**
     * Starts on the BLACK layer name set by the constructor; a legacy style attribute read by
     * readXML can replace that name.
     */
    private GisLayer gisLayer = new GisLayer();

    /**
     * Zoom中通过滑动按钮设置的地图缩放层级
     */
    private ZoomLevel zoomLevelInit = ZoomLevel.ELEVEN;

    /**
     * 播放中可供用户设置的缩放等级
     */
    private ZoomLevel zoomLevelPlay = ZoomLevel.ELEVEN;

    private ViewCenter viewCenter = new ViewCenter();

    /**
     * Only filled by readXML and exposed through getIntervalTime; its setter is private and
     * writeXML does not store it.
     */
    @Deprecated
    private double intervalTime = 8.0;

    /**
     * 是否读取过xml中存的intervalTime，不在界面上保存
     */
    @Deprecated
    private boolean readXmlInterval = false;

    public SlideShowMapType() {
        gisLayer.setLayerName(SlideShowMapGisLayer.BLACK.getStringType());
    }

    public GisLayer getGisLayer() {
        return gisLayer;
    }

    public void setGisLayer(GisLayer gisLayer) {
        this.gisLayer = gisLayer;
    }

    public ZoomLevel getZoomLevelInit() {
        return zoomLevelInit;
    }

    public void setZoomLevelInit(ZoomLevel zoomLevelInit) {
        this.zoomLevelInit = zoomLevelInit;
    }

    public ViewCenter getViewCenter() {
        return viewCenter;
    }

    public void setViewCenter(ViewCenter viewCenter) {
        this.viewCenter = viewCenter;
    }

    public ZoomLevel getZoomLevelPlay() {
        return zoomLevelPlay;
    }

    public void setZoomLevelPlay(ZoomLevel zoomLevelPlay) {
        this.zoomLevelPlay = zoomLevelPlay;
    }

    public double getIntervalTime() {
        return intervalTime;
    }

    private void setIntervalTime(double intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isReadXmlInterval() {
        return readXmlInterval;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares layer, both zoom levels and view center; the legacy interval fields take no
        // part, matching hashCode.
        return obj instanceof SlideShowMapType &&
                AssistUtils.equals(((SlideShowMapType) obj).getGisLayer(), getGisLayer()) &&
                AssistUtils.equals(((SlideShowMapType) obj).getZoomLevelInit(), getZoomLevelInit()) &&
                AssistUtils.equals(((SlideShowMapType) obj).getViewCenter(), getViewCenter()) &&
                AssistUtils.equals(((SlideShowMapType) obj).getZoomLevelPlay(), getZoomLevelPlay());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.getGisLayer(),
                this.getZoomLevelInit(),
                this.getViewCenter(),
                this.getZoomLevelPlay());
    }

    @Override
    public SlideShowMapType clone() throws CloneNotSupportedException {
        // Layer and view center are cloned so edits to the copy stay local; the zoom levels are
        // enum constants and are shared.
        SlideShowMapType cloned = (SlideShowMapType) super.clone();
        cloned.setGisLayer((GisLayer) getGisLayer().clone());
        cloned.setZoomLevelInit(getZoomLevelInit());
        cloned.setViewCenter((ViewCenter) getViewCenter().clone());
        cloned.setZoomLevelPlay(getZoomLevelPlay());
        return cloned;
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "SlideShowMapTypeAttr")) {
                compatibleGisLayer(reader);
                // Zoom levels come back from the ordinals writeXML stores; a missing initZoom
                // reads as 0 and a missing playZoom as 11.
                setZoomLevelInit(ZoomLevel.parseInt(reader.getAttrAsInt("initZoom", 0)));
                setZoomLevelPlay(ZoomLevel.parseInt(reader.getAttrAsInt("playZoom", 11)));
                //兼容旧版本的interval
                readXmlInterval = StringUtils.isNotEmpty(reader.getAttrAsString("interval", StringUtils.EMPTY));
                // A missing interval falls back to 8.0, the same as the field default.
                setIntervalTime(reader.getAttrAsDouble("interval", 8.0));
            } else if (ComparatorUtils.equals(tagName, "ViewCenter")) {
                setViewCenter((ViewCenter) reader.readXMLObject(new ViewCenter()));
            } else if (tagName.equals("GisLayer")) {
                setGisLayer((GisLayer) reader.readXMLObject(new GisLayer()));
            }
        }
    }

    @Compatible
    private void compatibleGisLayer(XMLableReader reader) {
        //旧Style中存的是图层名称
        String oldStyleType = reader.getAttrAsString("style", StringUtils.EMPTY);
        // An empty or absent style attribute leaves the current layer name unchanged.
        if (StringUtils.isNotEmpty(oldStyleType)) {
            getGisLayer().setLayerName(oldStyleType);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // Children go out in the order GisLayer, SlideShowMapTypeAttr, ViewCenter, each matched by
        // tag name in readXML.
        writer.startTAG(XML);
        gisLayer.writeXML(writer);
        writer.startTAG("SlideShowMapTypeAttr")
                .attr("initZoom", getZoomLevelInit().ordinal())
                .attr("playZoom", getZoomLevelPlay().ordinal());
        writer.end();
        this.viewCenter.writeXML(writer);
        writer.end();
    }

    /**
     * Joins the names of the selected WMS layers with commas, e.g. selected roads and rivers give
     * roads,rivers; unselected layers are dropped.
     */
    private String stringWmsLayers() {
        List<String> layerList = new ArrayList<>();
        for (WMSLayer layer: (List<WMSLayer>) (List) getGisLayer().getWmsLayers()) {
            if (layer.isSelected()) {
                layerList.add(layer.getLayer());
            }
        }
        return StringUtils.join(",", layerList.toArray(new String[0]));
    }

    public void addJSON(JSONObject jo) throws JSONException {
        String layer = getGisLayer().getLayerName();
        // A custom WMS layer becomes a GetMap URL built from the WMS URL and the selected layer
        // list, with the {bbox-epsg-3857} placeholder kept as literal text. A custom tile layer
        // uses its tile URL and also sends its attribution. Any other type keeps the layer name.
        switch (gisLayer.getGisLayerType()) {
            case CUSTOM_WMS_LAYER:
                layer = String.format("%s&service=WMS&request=GetMap&layers=%s&format=image/jpeg&transparent=false&version=1.1.1&height=256&width=256&srs=EPSG:3857&bbox={bbox-epsg-3857}", getGisLayer().getWmsUrl(), stringWmsLayers());
                break;
            case CUSTOM_TILE_LAYER:
                layer = getGisLayer().getCustomTileLayer();
                jo.put("attribution", getGisLayer().getAttribution());
                break;
            default:
                break;
        }
        // "zoom" carries the initial zoom level and "playZoom" the play zoom level, given through
        // getLevel rather than the ordinal that writeXML stores.
        jo.put("style", layer)
                .put("zoom", getZoomLevelInit().getLevel())
                .put("playZoom", getZoomLevelPlay().getLevel());
    }
}
