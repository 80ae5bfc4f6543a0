// Stand-in for the host's plot of a plug-in chart: only the members the plug-in calls.
package com.fr.chart.chartattr;

import com.fr.general.ComparatorUtils;

/**
 * A plot that only carries the ID of its chart type.
 */
public class ChartsPlot extends Plot {

    private String plotID;

    @Override
    public String getPlotID() {
        return plotID;
    }

    public void setPlotID(String plotID) {
        this.plotID = plotID;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChartsPlot && ComparatorUtils.equals(plotID, ((ChartsPlot) o).plotID);
    }

    @Override
    public int hashCode() {
        return plotID == null ? 0 : plotID.hashCode();
    }
}
