// Stand-in for the host's designer UIColorButton: only the members the plug-in calls.
package com.fr.design.gui.ibutton;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button showing a colour swatch; clicking it opens a colour chooser. A colour the user picks
 * is told to the UIObserver listener.
 */
public class UIColorButton extends JButton implements UIObserver {

    private static final int ICON_W = 40;
    private static final int ICON_H = 12;

    private Color color = Color.BLACK;
    private UIObserverListener observerListener;

    public UIColorButton() {
        setIcon(new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                if (color != null) {
                    g.setColor(color);
                    g.fillRect(x, y, ICON_W, ICON_H);
                }
                g.setColor(Color.GRAY);
                g.drawRect(x, y, ICON_W - 1, ICON_H - 1);
            }

            @Override
            public int getIconWidth() {
                return ICON_W;
            }

            @Override
            public int getIconHeight() {
                return ICON_H;
            }
        });
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Color picked = JColorChooser.showDialog(UIColorButton.this, null, color);
                if (picked != null) {
                    setColor(picked);
                    if (observerListener != null) {
                        observerListener.doChange();
                    }
                }
            }
        });
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
        repaint();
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
