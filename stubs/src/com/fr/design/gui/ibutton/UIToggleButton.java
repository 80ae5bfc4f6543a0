// Stand-in for the host's designer UIToggleButton: only the members the plug-in calls.
package com.fr.design.gui.ibutton;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

/**
 * A toggle button whose UIObserver listener hears every change of its selected state. With the
 * event banned (setEventBannded(true)) a click no longer toggles it (nor fires its action); only
 * setSelected changes it, and mouse listeners still hear the clicks.
 */
public class UIToggleButton extends JToggleButton implements UIObserver {

    private boolean eventBanned;
    private UIObserverListener observerListener;

    public UIToggleButton(String text) {
        super(text);
        setModel(new JToggleButton.ToggleButtonModel() {
            @Override
            public void setArmed(boolean b) {
                super.setArmed(b && !eventBanned);
            }
        });
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (observerListener != null) {
                    observerListener.doChange();
                }
            }
        });
    }

    public void setEventBannded(boolean banned) {
        this.eventBanned = banned;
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
