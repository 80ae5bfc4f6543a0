// Stand-in for the host's WMS layer entry: only the members the plug-in calls.
package com.fr.plugin.chart.map.layer;

import com.fr.stable.AssistUtils;

/**
 * One layer a WMS server offers, and whether the map shows it.
 */
public class WMSLayer {

    private final String layer;
    private final boolean selected;

    public WMSLayer(String layer, boolean selected) {
        this.layer = layer;
        this.selected = selected;
    }

    public String getLayer() {
        return layer;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WMSLayer
                && AssistUtils.equals(layer, ((WMSLayer) obj).layer)
                && selected == ((WMSLayer) obj).selected;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(layer, selected);
    }
}
