// Stand-in for the host's designer UIButtonGroup: only the members the plug-in calls.
package com.fr.design.gui.ibutton;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A row of toggle buttons of which at most one is selected (index -1: none). Each button may
 * stand for a value (getSelectedItem/setSelectedItem). Change listeners and the UIObserver
 * listener hear every change of the selected index, action listeners hear user clicks.
 */
public class UIButtonGroup<T> extends JPanel implements UIObserver {

    private final JToggleButton[] buttons;
    private final T[] values;
    private int selectedIndex = -1;
    private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();
    private final List<ActionListener> actionListeners = new ArrayList<ActionListener>();
    private UIObserverListener observerListener;

    public UIButtonGroup(String[] texts) {
        this(texts, null);
    }

    public UIButtonGroup(String[] texts, T[] values) {
        this.values = values;
        this.buttons = new JToggleButton[texts.length];
        for (int i = 0; i < texts.length; i++) {
            buttons[i] = new JToggleButton(texts[i]);
        }
        initButtons();
    }

    public UIButtonGroup(Icon[] icons, T[] values) {
        this.values = values;
        this.buttons = new JToggleButton[icons.length];
        for (int i = 0; i < icons.length; i++) {
            buttons[i] = new JToggleButton(icons[i]);
        }
        initButtons();
    }

    private void initButtons() {
        setLayout(new GridLayout(1, buttons.length));
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i].setMargin(new Insets(2, 0, 2, 0));
            buttons[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    setSelectedIndex(index);
                    ActionEvent event = new ActionEvent(UIButtonGroup.this, ActionEvent.ACTION_PERFORMED, e.getActionCommand());
                    for (ActionListener listener : new ArrayList<ActionListener>(actionListeners)) {
                        listener.actionPerformed(event);
                    }
                }
            });
            add(buttons[i]);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the button at index (-1 selects none); a changed index is told to the change
     * listeners and the UIObserver listener.
     */
    public void setSelectedIndex(int index) {
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
        }
        if (changed) {
            ChangeEvent event = new ChangeEvent(this);
            for (ChangeListener listener : new ArrayList<ChangeListener>(changeListeners)) {
                listener.stateChanged(event);
            }
            if (observerListener != null) {
                observerListener.doChange();
            }
        }
    }

    /**
     * The value of the selected button, or null when none is selected or the group has no values.
     */
    public T getSelectedItem() {
        if (values == null || selectedIndex < 0 || selectedIndex >= values.length) {
            return null;
        }
        return values[selectedIndex];
    }

    /**
     * Selects the button whose value equals the given one; an unknown value selects none.
     */
    public void setSelectedItem(T value) {
        int index = -1;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null ? value == null : values[i].equals(value)) {
                    index = i;
                    break;
                }
            }
        }
        setSelectedIndex(index);
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void addActionListener(ActionListener listener) {
        actionListeners.add(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (JToggleButton button : buttons) {
            button.setEnabled(enabled);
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
