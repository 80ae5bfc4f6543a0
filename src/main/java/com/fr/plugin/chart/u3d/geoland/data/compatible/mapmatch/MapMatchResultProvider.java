/*
 * Get and set access to one MapMatchResult, used to hold a match result behind an interface.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch;

import com.fr.plugin.chart.map.data.MapMatchResult;

public interface MapMatchResultProvider {

    public MapMatchResult get();

    public void set(MapMatchResult mapMatchResult);

}
