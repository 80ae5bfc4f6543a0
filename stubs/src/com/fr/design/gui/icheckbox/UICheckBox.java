// Stand-in for the host's designer UICheckBox: only the members the plug-in calls.
package com.fr.design.gui.icheckbox;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * A JCheckBox whose UIObserver listener hears every change of its selected state.
 */
public class UICheckBox extends JCheckBox implements UIObserver {

    private UIObserverListener observerListener;

    public UICheckBox(String text) {
        super(text);
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (observerListener != null) {
                    observerListener.doChange();
                }
            }
        });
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
