package com.fr.plugin.chart.designer.comps;

import com.fr.design.gui.icombobox.UIComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A combo box of a few theme colours, each shown as a swatch. Its items are Colors: setSelectedItem
 * takes a Color and getSelectedItem gives one back. A colour that is not in the list (for example
 * one read from an older template) is added so that it can be shown and kept.
 */
public class SimpleColorComboBox extends UIComboBox {

    /**
     * The swatch size is also the icon size, so every list row is 60 × 12 px plus the label's
     * insets.
     */
    private static final int SWATCH_W = 60;
    private static final int SWATCH_H = 12;

    /**
     * The first colour is the default slide show map theme colour.
     */
    private static final Color[] COLORS = new Color[]{
            new Color(0x00fffc),
            new Color(0, 154, 226),
            new Color(248, 220, 134),
            new Color(185, 0, 255),
            new Color(255, 96, 96),
            new Color(96, 255, 128),
            Color.WHITE
    };

    public SimpleColorComboBox() {
        super(COLORS);
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The value is passed as null so the label does not print the Color's text. The
                // swatch icon shows the colour instead.
                JLabel label = (JLabel) super.getListCellRendererComponent(list, null, index, isSelected, cellHasFocus);
                label.setText(" ");
                // A non-Color value, such as null when nothing is selected, shows no swatch.
                label.setIcon(value instanceof Color ? new ColorIcon((Color) value) : null);
                return label;
            }
        });
    }

    @Override
    public void setSelectedItem(Object item) {
        // Color.equals compares the RGBA value, so a newly made Color equal to a listed one reuses
        // that entry and adds no duplicate.
        if (item instanceof Color && !contains((Color) item)) {
            // Added at the end, after the theme colours.
            addItem(item);
        }
        super.setSelectedItem(item);
    }

    private boolean contains(Color color) {
        for (int i = 0, count = getItemCount(); i < count; i++) {
            if (color.equals(getItemAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static class ColorIcon implements Icon {
        private final Color color;

        ColorIcon(Color color) {
            this.color = color;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x, y, SWATCH_W, SWATCH_H);
            g.setColor(Color.GRAY);
            // drawRect covers width + 1 pixels, so the −1 keeps the 60 × 12 outline on top of the
            // fill.
            g.drawRect(x, y, SWATCH_W - 1, SWATCH_H - 1);
        }

        @Override
        public int getIconWidth() {
            return SWATCH_W;
        }

        @Override
        public int getIconHeight() {
            return SWATCH_H;
        }
    }
}
