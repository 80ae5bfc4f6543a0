// Stand-in for the host's gradient bar: only the members the plug-in calls.
package com.fr.van.chart.range.component;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.plugin.chart.range.glyph.GradualColorDist;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The colour stops of a gradient: a strip painting the gradient with a mark at each stop, and a
 * colour button per stop below it. Where supportDrag allows, a stop is moved by dragging its mark
 * (between its neighbours); its UIObserver listener hears the move.
 */
public class LegendGradientBar extends JPanel implements UIObserver {

    private static final int STRIP_HEIGHT = 16;
    private static final int GRAB_DISTANCE = 6;

    private final List<Double> positions = new ArrayList<Double>();
    private final List<UIColorButton> colorButtons = new ArrayList<UIColorButton>();
    private final JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    private final JComponent strip;
    private UIObserverListener observerListener;
    private int dragging = -1;

    public LegendGradientBar() {
        strip = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                paintStrip(g, getWidth(), getHeight());
            }
        };
        strip.setPreferredSize(new Dimension(150, STRIP_HEIGHT));
        if (supportDrag()) {
            MouseAdapter dragger = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    dragging = nearestStop(e.getX());
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    moveStop(e.getX());
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    if (dragging >= 0 && observerListener != null) {
                        observerListener.doChange();
                    }
                    dragging = -1;
                }
            };
            strip.addMouseListener(dragger);
            strip.addMouseMotionListener(dragger);
        }
        setLayout(new BorderLayout(0, 2));
        add(strip, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    protected boolean supportDrag() {
        return true;
    }

    private void paintStrip(Graphics g, int width, int height) {
        GradualIntervalConfig gradient = new GradualIntervalConfig();
        update(gradient);
        for (int x = 0; x < width; x++) {
            g.setColor(gradient.getColorAt(width <= 1 ? 0 : (double) x / (width - 1)));
            g.drawLine(x, 0, x, height - 1);
        }
        g.setColor(Color.DARK_GRAY);
        for (Double position : positions) {
            int x = (int) Math.round(position * (width - 1));
            g.drawLine(x, 0, x, height - 1);
        }
    }

    private int nearestStop(int x) {
        int found = -1;
        int best = GRAB_DISTANCE + 1;
        for (int i = 0; i < positions.size(); i++) {
            int distance = Math.abs((int) Math.round(positions.get(i) * (strip.getWidth() - 1)) - x);
            if (distance < best) {
                best = distance;
                found = i;
            }
        }
        return found;
    }

    private void moveStop(int x) {
        if (dragging < 0 || strip.getWidth() <= 1) {
            return;
        }
        double low = dragging == 0 ? 0 : positions.get(dragging - 1);
        double high = dragging == positions.size() - 1 ? 1 : positions.get(dragging + 1);
        double position = (double) x / (strip.getWidth() - 1);
        positions.set(dragging, Math.max(low, Math.min(high, position)));
        strip.repaint();
    }

    public void populate(GradualIntervalConfig config) {
        positions.clear();
        colorButtons.clear();
        buttonPane.removeAll();
        for (GradualColorDist dist : config.getGradualColorDistList()) {
            positions.add((double) dist.getPosition());
            UIColorButton button = new UIColorButton();
            button.setColor(dist.getColor());
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    strip.repaint();
                }
            });
            colorButtons.add(button);
            buttonPane.add(button);
        }
        revalidate();
        repaint();
    }

    public void update(GradualIntervalConfig config) {
        List<GradualColorDist> dists = new ArrayList<GradualColorDist>();
        for (int i = 0; i < positions.size(); i++) {
            dists.add(new GradualColorDist(positions.get(i).floatValue(), colorButtons.get(i).getColor()));
        }
        config.setGradualColorDistList(dists);
    }

    @Override
    public void registerChangeListener(UIObserverListener listener) {
        this.observerListener = listener;
    }

    @Override
    public boolean shouldResponseChangeListener() {
        return true;
    }
}
