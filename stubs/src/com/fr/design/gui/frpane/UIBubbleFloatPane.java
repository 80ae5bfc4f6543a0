// Stand-in for the host's designer UIBubbleFloatPane: only the members the plug-in calls.
package com.fr.design.gui.frpane;

import com.fr.design.beans.BasicBeanPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A small borderless window holding a bean pane, shown at a point on screen. When it loses focus
 * (the user clicks elsewhere) it calls updateContentPane and closes.
 */
public abstract class UIBubbleFloatPane<T> {

    private final Point showPoint;
    private final BasicBeanPane<T> contentPane;
    private final int width;
    private final int height;

    /**
     * @param arrowPosition the side the host draws its pointer on; the stand-in draws no pointer
     * @param showPoint     screen point of the window's top-left corner
     */
    public UIBubbleFloatPane(int arrowPosition, Point showPoint, BasicBeanPane<T> contentPane, int width, int height) {
        this.showPoint = showPoint;
        this.contentPane = contentPane;
        this.width = width;
        this.height = height;
    }

    /**
     * Called when the window closes: read the content pane back here.
     */
    protected abstract void updateContentPane();

    /**
     * Populates the content pane with ob (unless null) and shows the window above the given
     * component's window.
     */
    public void show(Component component, T ob) {
        if (ob != null) {
            contentPane.populateBean(ob);
        }
        Window owner = component == null ? null : SwingUtilities.getWindowAncestor(component);
        final JWindow window = new JWindow(owner);
        contentPane.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
        window.getContentPane().add(contentPane, BorderLayout.CENTER);
        window.setSize(width, height);
        window.setLocation(showPoint);
        window.setFocusableWindowState(true);
        window.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                updateContentPane();
                window.dispose();
            }
        });
        window.setVisible(true);
        window.requestFocus();
    }
}
