// Stand-in for the host's designer UINumberDragPane: only the members the plug-in calls.
package com.fr.design.gui.frpane;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;

import java.awt.BorderLayout;

import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A number between min and max in steps of step (1 when not given), set by dragging a slider or
 * typing in a spinner; the two follow each other. Its UIObserver listener hears every value change.
 */
public class UINumberDragPane extends BasicBeanPane<Double> implements UIObserver {

    private final double minValue;
    private final double step;
    private final JSlider slider;
    private final JSpinner spinner;
    private boolean syncing;
    private UIObserverListener observerListener;

    public UINumberDragPane(double minValue, double maxValue) {
        this(minValue, maxValue, 1);
    }

    public UINumberDragPane(double minValue, double maxValue, double step) {
        this.minValue = minValue;
        this.step = step;
        this.slider = new JSlider(0, (int) Math.round((maxValue - minValue) / step), 0);
        this.spinner = new JSpinner(new SpinnerNumberModel(minValue, minValue, maxValue, step));
        ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(4);
        slider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (!syncing) {
                    syncing = true;
                    spinner.setValue(UINumberDragPane.this.minValue + slider.getValue() * UINumberDragPane.this.step);
                    syncing = false;
                }
            }
        });
        spinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (!syncing) {
                    syncing = true;
                    slider.setValue(toTick(updateBean()));
                    syncing = false;
                }
                if (observerListener != null) {
                    observerListener.doChange();
                }
            }
        });
        setLayout(new BorderLayout(4, 0));
        add(slider, BorderLayout.CENTER);
        add(spinner, BorderLayout.EAST);
    }

    private int toTick(double value) {
        return (int) Math.round((value - minValue) / step);
    }

    /**
     * Shows the value (kept within min and max).
     */
    @Override
    public void populateBean(Double value) {
        SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
        double min = ((Number) model.getMinimum()).doubleValue();
        double max = ((Number) model.getMaximum()).doubleValue();
        spinner.setValue(Math.max(min, Math.min(max, value)));
    }

    @Override
    public Double updateBean() {
        return ((Number) spinner.getValue()).doubleValue();
    }

    @Override
    protected String title4PopupWindow() {
        return "";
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
