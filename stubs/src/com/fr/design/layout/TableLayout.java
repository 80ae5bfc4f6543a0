// Stand-in for the host's designer TableLayout: only the members the plug-in calls.
package com.fr.design.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * A grid of columns and rows. A size of 0 or more is a width/height in pixels, PREFERRED takes the
 * largest preferred size of the visible components in that column/row, FILL shares the space left
 * equally among the FILL columns/rows. Each component fills its cell; it is added with the
 * constraint "column,row". hGap/vGap are put between columns/rows.
 */
public class TableLayout implements LayoutManager2 {

    public static final double FILL = -1.0;
    public static final double PREFERRED = -2.0;

    private final double[] columns;
    private final double[] rows;
    private final int hGap;
    private final int vGap;
    private final Map<Component, int[]> cells = new HashMap<Component, int[]>();

    public TableLayout(double[] columns, double[] rows, double hGap, double vGap) {
        this.columns = columns.clone();
        this.rows = rows.clone();
        this.hGap = (int) hGap;
        this.vGap = (int) vGap;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        String[] parts = String.valueOf(constraints).split(",");
        cells.put(comp, new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())});
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        cells.remove(comp);
    }

    /**
     * Preferred size of every column (horizontal) or row: fixed sizes as given, PREFERRED and FILL
     * as the largest preferred size of their visible components.
     */
    private int[] preferredSizes(double[] sizes, boolean horizontal) {
        int[] result = new int[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            // A size from 0 up to 1 is cast to int here, so it becomes 0 or 1 pixels, unlike the
            // host's TableLayout, which treats a size between 0 and 1 as that share of the space.
            if (sizes[i] >= 0) {
                result[i] = (int) sizes[i];
            }
        }
        for (Map.Entry<Component, int[]> entry : cells.entrySet()) {
            Component comp = entry.getKey();
            int index = entry.getValue()[horizontal ? 0 : 1];
            if (!comp.isVisible() || index >= sizes.length || sizes[index] >= 0) {
                continue;
            }
            Dimension pref = comp.getPreferredSize();
            result[index] = Math.max(result[index], horizontal ? pref.width : pref.height);
        }
        return result;
    }

    /**
     * The sizes laid out in the available space: the space left after fixed and PREFERRED sizes
     * and gaps is shared among the FILL entries.
     */
    private int[] layoutSizes(double[] sizes, boolean horizontal, int available) {
        int[] result = preferredSizes(sizes, horizontal);
        int used = Math.max(0, sizes.length - 1) * (horizontal ? hGap : vGap);
        int fillCount = 0;
        for (int i = 0; i < sizes.length; i++) {
            if (sizes[i] == FILL) {
                fillCount++;
            } else {
                used += result[i];
            }
        }
        if (fillCount > 0) {
            int left = Math.max(0, available - used);
            int each = left / fillCount;
            int extra = left - each * fillCount;
            for (int i = 0; i < sizes.length; i++) {
                if (sizes[i] == FILL) {
                    result[i] = each + (extra-- > 0 ? 1 : 0);
                }
            }
        }
        return result;
    }

    private Dimension layoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = sum(preferredSizes(columns, true), hGap) + insets.left + insets.right;
        int height = sum(preferredSizes(rows, false), vGap) + insets.top + insets.bottom;
        return new Dimension(width, height);
    }

    private static int sum(int[] sizes, int gap) {
        int total = Math.max(0, sizes.length - 1) * gap;
        for (int size : sizes) {
            total += size;
        }
        return total;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int[] widths = layoutSizes(columns, true, parent.getWidth() - insets.left - insets.right);
        int[] heights = layoutSizes(rows, false, parent.getHeight() - insets.top - insets.bottom);
        int[] xs = starts(widths, hGap, insets.left);
        int[] ys = starts(heights, vGap, insets.top);
        for (Map.Entry<Component, int[]> entry : cells.entrySet()) {
            int col = entry.getValue()[0];
            int row = entry.getValue()[1];
            if (col < columns.length && row < rows.length) {
                entry.getKey().setBounds(xs[col], ys[row], widths[col], heights[row]);
            }
        }
    }

    private static int[] starts(int[] sizes, int gap, int offset) {
        int[] result = new int[sizes.length];
        int position = offset;
        for (int i = 0; i < sizes.length; i++) {
            result[i] = position;
            position += sizes[i] + gap;
        }
        return result;
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }
}
