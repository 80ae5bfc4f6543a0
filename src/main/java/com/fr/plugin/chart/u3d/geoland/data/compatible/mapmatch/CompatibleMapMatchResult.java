/*
 * Serializable holder for one MapMatchResult, starting with a new empty result and exposing it
 * through the MapMatchResultProvider get and set pair.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch;

import com.fr.plugin.chart.map.data.MapMatchResult;

import java.io.Serializable;

public class CompatibleMapMatchResult implements MapMatchResultProvider, Serializable {

    private MapMatchResult mapMatchResult;

    public CompatibleMapMatchResult(){
        mapMatchResult = new MapMatchResult();
    }

    @Override
    public MapMatchResult get() {
        return mapMatchResult;
    }

    @Override
    public void set(MapMatchResult mapMatchResult) {
        this.mapMatchResult = mapMatchResult;
    }
}
