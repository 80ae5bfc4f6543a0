// Stand-in for the host's font: only the members the plug-in calls.
package com.fr.general;

import java.awt.Color;
import java.awt.Font;

/**
 * A font with a fractional point size and a foreground colour.
 */
public class FRFont extends Font implements Cloneable {

    private Color foreground;

    protected FRFont(String name, int style, float size, Color foreground) {
        super(name, style, Math.round(size));
        this.pointSize = size;
        this.foreground = foreground;
    }

    public static FRFont getInstance(String name, int style, float size) {
        return new FRFont(name, style, size, Color.black);
    }

    public static FRFont getInstance(String name, int style, float size, Color foreground) {
        return new FRFont(name, style, size, foreground);
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FRFont && super.equals(obj)
                && ComparatorUtils.equals(foreground, ((FRFont) obj).foreground);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "FRFont[name=" + getName() + ",style=" + getStyle() + ",size=" + getSize2D()
                + ",foreground=" + foreground + "]";
    }
}
