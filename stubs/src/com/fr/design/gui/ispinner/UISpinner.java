// Stand-in for the host's designer UISpinner: only the members the plug-in calls.
package com.fr.design.gui.ispinner;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A number spinner between min and max in steps of step, starting at the default value. Its
 * UIObserver listener hears every value change.
 */
public class UISpinner extends JPanel implements UIObserver {

    private final double minValue;
    private final double maxValue;
    private final JSpinner spinner;
    private UIObserverListener observerListener;

    public UISpinner(double minValue, double maxValue, double step, double defaultValue) {
        super(new BorderLayout());
        this.minValue = minValue;
        this.maxValue = maxValue;
        spinner = new JSpinner(new SpinnerNumberModel(defaultValue, minValue, maxValue, step));
        ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(5);
        spinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (observerListener != null) {
                    observerListener.doChange();
                }
            }
        });
        add(spinner, BorderLayout.CENTER);
    }

    public double getValue() {
        return ((Number) spinner.getValue()).doubleValue();
    }

    /**
     * Shows the value, kept within min and max.
     */
    public void setValue(double value) {
        spinner.setValue(Math.max(minValue, Math.min(maxValue, value)));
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
