// Stand-in for the host's designer TableLayoutHelper: only the members the plug-in calls.
package com.fr.design.layout;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Builds panels laid out by TableLayout. components[row][column] goes in that cell; a null
 * component leaves its cell empty.
 */
public class TableLayoutHelper {

    public static JPanel createTableLayoutPane(Component[][] components, double[] rowSize, double[] columnSize) {
        return createGapTableLayoutPane(components, rowSize, columnSize, 0, 0);
    }

    public static JPanel createGapTableLayoutPane(Component[][] components, double[] rowSize, double[] columnSize,
                                                  double horizontalGap, double verticalGap) {
        JPanel panel = new JPanel(new TableLayout(columnSize, rowSize, horizontalGap, verticalGap));
        for (int row = 0; row < components.length; row++) {
            for (int col = 0; col < components[row].length; col++) {
                if (components[row][col] != null) {
                    panel.add(components[row][col], col + "," + row);
                }
            }
        }
        return panel;
    }

    /**
     * The same gap between the columns and between the rows.
     */
    public static JPanel createCommonTableLayoutPane(Component[][] components, double[] rowSize, double[] columnSize,
                                                     double gap) {
        return createGapTableLayoutPane(components, rowSize, columnSize, gap, gap);
    }
}
