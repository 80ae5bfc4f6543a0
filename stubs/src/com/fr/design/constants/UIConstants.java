// Stand-in for the host's designer UIConstants: only the members the plug-in calls.
package com.fr.design.constants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public interface UIConstants {

    /**
     * A 16 px "refresh" icon: an open circle with an arrow head, drawn in code.
     */
    Icon REFRESH_ICON = new Icon() {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Color.DARK_GRAY);
            g2.setStroke(new BasicStroke(2f));
            g2.drawArc(x + 3, y + 3, 10, 10, 60, 270);
            g2.fillPolygon(new int[]{x + 9, x + 14, x + 13}, new int[]{y + 1, y + 3, y + 7}, 3);
            g2.dispose();
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };
}
