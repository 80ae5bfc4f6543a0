// Stand-in for the host's GIS base layer setting: only the members the plug-in calls.
package com.fr.plugin.chart.base;

import com.fr.plugin.chart.map.layer.WMSLayer;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The base layer a map draws on: a named layer, a custom tile layer (URL template and
 * attribution) or a custom WMS server (URL and the layers chosen from it).
 * XML: {@code <GisLayer gisLayerType=".." layerName=".." wmsUrl=".." customTileLayer=".."
 * attribution=".."><WMSLayer layer=".." selected=".."/>...</GisLayer>}.
 */
public class GisLayer implements XMLable {

    private static final String XML_TAG = "GisLayer";
    private static final String WMS_TAG = "WMSLayer";

    /**
     * Where the layer comes from.
     */
    public enum GisLayerType {
        LAYER_NAME, CUSTOM_TILE_LAYER, CUSTOM_WMS_LAYER;

        static GisLayerType parse(String name) {
            for (GisLayerType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return LAYER_NAME;
        }
    }

    private GisLayerType gisLayerType = GisLayerType.LAYER_NAME;
    private String layerName = "";
    private String wmsUrl = "";
    private List<WMSLayer> wmsLayers = new ArrayList<WMSLayer>();
    private String customTileLayer = "";
    private String attribution = "";

    public GisLayerType getGisLayerType() {
        return gisLayerType;
    }

    public void setGisLayerType(GisLayerType gisLayerType) {
        this.gisLayerType = gisLayerType;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getWmsUrl() {
        return wmsUrl;
    }

    public void setWmsUrl(String wmsUrl) {
        this.wmsUrl = wmsUrl;
    }

    public List<WMSLayer> getWmsLayers() {
        return wmsLayers;
    }

    public void setWmsLayers(List<WMSLayer> wmsLayers) {
        this.wmsLayers = wmsLayers;
    }

    public String getCustomTileLayer() {
        return customTileLayer;
    }

    public void setCustomTileLayer(String customTileLayer) {
        this.customTileLayer = customTileLayer;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    /**
     * Called by readXMLObject on the GisLayer element: its attributes first, then each WMSLayer
     * child.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            setGisLayerType(GisLayerType.parse(reader.getAttrAsString("gisLayerType", GisLayerType.LAYER_NAME.name())));
            setLayerName(reader.getAttrAsString("layerName", ""));
            setWmsUrl(reader.getAttrAsString("wmsUrl", ""));
            setCustomTileLayer(reader.getAttrAsString("customTileLayer", ""));
            setAttribution(reader.getAttrAsString("attribution", ""));
            wmsLayers = new ArrayList<WMSLayer>();
        } else if (reader.isChildNode() && WMS_TAG.equals(reader.getTagName())) {
            wmsLayers.add(new WMSLayer(reader.getAttrAsString("layer", ""), reader.getAttrAsBoolean("selected", false)));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("gisLayerType", getGisLayerType().name())
                .attr("layerName", getLayerName())
                .attr("wmsUrl", getWmsUrl())
                .attr("customTileLayer", getCustomTileLayer())
                .attr("attribution", getAttribution());
        for (WMSLayer layer : getWmsLayers()) {
            writer.startTAG(WMS_TAG).attr("layer", layer.getLayer()).attr("selected", layer.isSelected()).end();
        }
        writer.end();
    }

    /**
     * The WMS layer list is copied; its entries cannot change, so they are shared.
     */
    @Override
    public GisLayer clone() throws CloneNotSupportedException {
        GisLayer cloned = (GisLayer) super.clone();
        cloned.setWmsLayers(new ArrayList<WMSLayer>(getWmsLayers()));
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GisLayer)) {
            return false;
        }
        GisLayer other = (GisLayer) obj;
        return getGisLayerType() == other.getGisLayerType()
                && AssistUtils.equals(getLayerName(), other.getLayerName())
                && AssistUtils.equals(getWmsUrl(), other.getWmsUrl())
                && AssistUtils.equals(getWmsLayers(), other.getWmsLayers())
                && AssistUtils.equals(getCustomTileLayer(), other.getCustomTileLayer())
                && AssistUtils.equals(getAttribution(), other.getAttribution());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getGisLayerType(), getLayerName(), getWmsUrl(), getWmsLayers(),
                getCustomTileLayer(), getAttribution());
    }
}
