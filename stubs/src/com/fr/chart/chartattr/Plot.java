// Stand-in for the host's chart plot: only the members the plug-in calls.
package com.fr.chart.chartattr;

import com.fr.stable.FCloneable;

import java.io.Serializable;

/**
 * The drawing part of a chart; its ID names the chart type.
 */
public abstract class Plot implements FCloneable, Serializable {

    public abstract String getPlotID();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
