// Stand-in for the host's gradient colour stop: only the members the plug-in calls.
package com.fr.plugin.chart.range.glyph;

import com.fr.stable.AssistUtils;

import java.awt.Color;

/**
 * One stop of a colour gradient: the colour at a position between 0 (start of the value range)
 * and 1 (its end).
 */
public class GradualColorDist {

    private final float position;
    private final Color color;

    public GradualColorDist(float position, Color color) {
        this.position = position;
        this.color = color;
    }

    public float getPosition() {
        return position;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GradualColorDist
                && Float.compare(position, ((GradualColorDist) obj).position) == 0
                && AssistUtils.equals(color, ((GradualColorDist) obj).color);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(position, color);
    }
}
