// Stand-in for the host's coloured value band: only the members the plug-in calls.
package com.fr.chart.base;

import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;

import java.awt.Color;
import java.io.Serializable;

/**
 * A value band (two bounds, in either order) and its colour.
 */
public class AreaColor implements FCloneable, Serializable {

    private double minNum;
    private double maxNum;
    private Color areaColor;

    public AreaColor(double minNum, double maxNum, Color areaColor) {
        this.minNum = minNum;
        this.maxNum = maxNum;
        this.areaColor = areaColor;
    }

    public double getMinNum() {
        return minNum;
    }

    public double getMaxNum() {
        return maxNum;
    }

    public Color getAreaColor() {
        return areaColor;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AreaColor
                && minNum == ((AreaColor) o).minNum
                && maxNum == ((AreaColor) o).maxNum
                && ComparatorUtils.equals(areaColor, ((AreaColor) o).areaColor);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(minNum, maxNum, areaColor);
    }
}
