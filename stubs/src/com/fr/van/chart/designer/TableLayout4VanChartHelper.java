// Stand-in for the host's chart-designer layout helper: only the members the plug-in calls.
package com.fr.van.chart.designer;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Builds the table-layout panes of the chart style panes: rows of [label, editor] cells, and
 * expandable sections (a clickable title that shows or hides its content).
 */
public class TableLayout4VanChartHelper {

    /**
     * Width of the editor column next to a label.
     */
    private static final double EDIT_AREA_WIDTH = 155;
    private static final double HORIZONTAL_GAP = 4;
    private static final double VERTICAL_GAP = 6;
    private static final int TOP_GAP = 8;

    /**
     * Every row at its preferred height; the first column fills, a second one is the editor
     * column, any further ones take their preferred width.
     */
    public static JPanel createTableLayoutPane(Component[][] components) {
        return TableLayoutHelper.createTableLayoutPane(components, preferredRows(components), columns(components));
    }

    public static JPanel createGapTableLayoutPane(Component[][] components) {
        return createGapTableLayoutPane(components, preferredRows(components), columns(components));
    }

    public static JPanel createGapTableLayoutPane(Component[][] components, double[] rowSize, double[] columnSize) {
        return TableLayoutHelper.createGapTableLayoutPane(components, rowSize, columnSize, HORIZONTAL_GAP, VERTICAL_GAP);
    }

    /**
     * One row: the label, then the component in the editor column.
     */
    public static JPanel createGapTableLayoutPane(String label, Component component) {
        return createGapTableLayoutPane(label, component, EDIT_AREA_WIDTH);
    }

    /**
     * One row: the label, then the component in a column of the given width.
     */
    public static JPanel createGapTableLayoutPane(String label, Component component, double componentWidth) {
        return createGapTableLayoutPane(new Component[][]{{new UILabel(label), component}},
                new double[]{TableLayout.PREFERRED}, new double[]{TableLayout.FILL, componentWidth});
    }

    public static JPanel createExpandablePaneWithTitle(String title, Component[][] components) {
        return createExpandablePaneWithTitle(title, createGapTableLayoutPane(components));
    }

    /**
     * The title on top; clicking it shows or hides the content below.
     */
    public static JPanel createExpandablePaneWithTitle(String title, final JPanel content) {
        final UILabel titleLabel = new UILabel(title);
        titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        showState(titleLabel, title, true);
        final String text = title;
        titleLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                content.setVisible(!content.isVisible());
                showState(titleLabel, text, content.isVisible());
                content.getParent().revalidate();
            }
        });
        JPanel pane = new JPanel(new BorderLayout(0, 4));
        pane.add(titleLabel, BorderLayout.NORTH);
        pane.add(content, BorderLayout.CENTER);
        return pane;
    }

    /**
     * As {@link #createExpandablePaneWithTitle(String, JPanel)}, with a gap above the title.
     */
    public static JPanel createExpandablePaneWithTitleTopGap(String title, JPanel content) {
        JPanel pane = createExpandablePaneWithTitle(title, content);
        pane.setBorder(BorderFactory.createEmptyBorder(TOP_GAP, 0, 0, 0));
        return pane;
    }

    private static void showState(UILabel titleLabel, String title, boolean expanded) {
        titleLabel.setText((expanded ? "\u25BE " : "\u25B8 ") + title);
    }

    private static double[] preferredRows(Component[][] components) {
        double[] rows = new double[components.length];
        Arrays.fill(rows, TableLayout.PREFERRED);
        return rows;
    }

    private static double[] columns(Component[][] components) {
        int count = 1;
        for (Component[] row : components) {
            count = Math.max(count, row.length);
        }
        double[] columns = new double[count];
        Arrays.fill(columns, TableLayout.PREFERRED);
        columns[0] = TableLayout.FILL;
        if (count > 1) {
            columns[1] = EDIT_AREA_WIDTH;
        }
        return columns;
    }
}
