// Stand-in for the host's designer UITextField: only the members the plug-in calls.
package com.fr.design.gui.itextfield;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A JTextField whose UIObserver listener hears every change of its text.
 */
public class UITextField extends JTextField implements UIObserver {

    private UIObserverListener observerListener;

    public UITextField() {
        super();
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                fireChange();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                fireChange();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                fireChange();
            }
        });
    }

    private void fireChange() {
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
