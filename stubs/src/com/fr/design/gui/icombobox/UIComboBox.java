// Stand-in for the host's designer UIComboBox: only the members the plug-in calls.
package com.fr.design.gui.icombobox;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * A JComboBox whose UIObserver listener hears every newly selected item.
 */
public class UIComboBox extends JComboBox implements UIObserver {

    private UIObserverListener observerListener;

    public UIComboBox() {
        super();
        initListener();
    }

    public UIComboBox(Object[] items) {
        super(items);
        initListener();
    }

    private void initListener() {
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED && observerListener != null) {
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
