/*
 * Pairs a display name with one UGeoLandScene, as one entry in a chart's scene list.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.chartx.attr.NameAndObject;

public class NameAndScene extends NameAndObject<UGeoLandScene> {
    public NameAndScene(String name, UGeoLandScene chart) {
        super(name, chart);
    }
}
