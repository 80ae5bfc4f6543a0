// Stand-in for the host's designer FixedGradientBar: only the members the plug-in calls.
package com.fr.design.style.background.gradient;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * A horizontal gradient from the colour of point P1 (at x = minValue) to that of P2 (at
 * x = maxValue). Clicking the bar opens a colour chooser for the nearer point; a colour the user
 * picks is told to the UIObserver listener.
 */
public class FixedGradientBar extends JPanel implements UIObserver {

    private static final int BAR_H = 16;
    private static final int MARK = 4;

    private final int minValue;
    private final int maxValue;
    private final SelectColorPointBtn p1 = new SelectColorPointBtn(Color.WHITE);
    private final SelectColorPointBtn p2 = new SelectColorPointBtn(Color.BLACK);
    private UIObserverListener observerListener;

    public FixedGradientBar(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        setPreferredSize(new Dimension(maxValue + minValue, BAR_H + MARK * 2));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                SelectColorPointBtn point = e.getX() < (FixedGradientBar.this.minValue + FixedGradientBar.this.maxValue) / 2 ? p1 : p2;
                Color picked = JColorChooser.showDialog(FixedGradientBar.this, null, point.getColorInner());
                if (picked != null) {
                    point.setColorInner(picked);
                    repaint();
                    if (observerListener != null) {
                        observerListener.doChange();
                    }
                }
            }
        });
    }

    public SelectColorPointBtn getSelectColorPointBtnP1() {
        return p1;
    }

    public SelectColorPointBtn getSelectColorPointBtnP2() {
        return p2;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        Color start = p1.getColorInner() == null ? Color.WHITE : p1.getColorInner();
        Color end = p2.getColorInner() == null ? Color.WHITE : p2.getColorInner();
        g2.setPaint(new GradientPaint(minValue, 0, start, maxValue, 0, end));
        g2.fillRect(minValue, MARK, maxValue - minValue, BAR_H);
        g2.setColor(Color.GRAY);
        g2.drawRect(minValue, MARK, maxValue - minValue, BAR_H);
        g2.fillRect(minValue - MARK / 2, 0, MARK, MARK * 2 + BAR_H);
        g2.fillRect(maxValue - MARK / 2, 0, MARK, MARK * 2 + BAR_H);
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
