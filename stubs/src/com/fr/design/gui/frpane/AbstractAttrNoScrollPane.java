// Stand-in for the host's designer AbstractAttrNoScrollPane: only the members the plug-in calls.
package com.fr.design.gui.frpane;

import com.fr.design.dialog.BasicPane;
import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * An attribute pane: its content comes from createContentPane (called once, by the constructor),
 * and while an AttributeChangeListener is set, a user change in any UIObserver widget inside the
 * pane is passed on to that listener through attributeChanged.
 */
public abstract class AbstractAttrNoScrollPane extends BasicPane {

    private AttributeChangeListener listener;

    private final UIObserverListener observerListener = new UIObserverListener() {
        @Override
        public void doChange() {
            attributeChanged();
        }
    };

    public AbstractAttrNoScrollPane() {
        initContentPane();
    }

    /**
     * Called by the constructor: puts the pane from createContentPane in the centre. A subclass
     * that must build its content later overrides this.
     */
    protected void initContentPane() {
        setLayout(new BorderLayout());
        add(createContentPane(), BorderLayout.CENTER);
    }

    protected abstract JPanel createContentPane();

    /**
     * Sets the one listener told about changes and (re)registers every UIObserver widget now in
     * the pane.
     */
    public void addAttributeChangeListener(AttributeChangeListener listener) {
        this.listener = listener;
        initAllListeners();
    }

    /**
     * Stops passing changes on, e.g. while the pane is being populated.
     */
    public void removeAttributeChangeListener() {
        this.listener = null;
    }

    /**
     * Registers this pane's change hook on every UIObserver widget inside it; call again after
     * components were added or rebuilt.
     */
    public void initAllListeners() {
        initListener(this);
    }

    private void initListener(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof UIObserver && ((UIObserver) component).shouldResponseChangeListener()) {
                ((UIObserver) component).registerChangeListener(observerListener);
            }
            if (component instanceof Container) {
                initListener((Container) component);
            }
        }
    }

    /**
     * Tells the listener, if one is set, that an attribute changed.
     */
    public void attributeChanged() {
        if (listener != null) {
            listener.attributeChange();
        }
    }
}
