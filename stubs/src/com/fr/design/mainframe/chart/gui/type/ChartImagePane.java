// Stand-in for the host's chart sub type demo button: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.type;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.Color;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * One sub type of a chart type pane: its icon (a class path resource) with its name as tip.
 * isPressing tells whether it is the chosen one; the type pane draws that with checkBackground.
 * Its UIObserver listener hears the user choosing it.
 */
public class ChartImagePane extends JLabel implements UIObserver {

    public boolean isPressing;

    private UIObserverListener observerListener;

    public ChartImagePane(String iconPath, String tipName) {
        super(tipName, SwingConstants.CENTER);
        URL url = ChartImagePane.class.getClassLoader().getResource(iconPath);
        if (url != null) {
            setIcon(new ImageIcon(url));
            setText(null);
        }
        setToolTipText(tipName);
        checkBackground();
    }

    /**
     * Frames the chosen one.
     */
    public void checkBackground() {
        setBorder(isPressing ? BorderFactory.createLineBorder(new Color(0, 144, 213), 2)
                : BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    void fireChosen() {
        if (observerListener != null) {
            observerListener.doChange();
        }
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
