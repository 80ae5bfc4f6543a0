package com.fr.plugin.chart.designer.comps;

import com.fr.design.gui.ispinner.UISpinner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

/**
 * Spinner for time intervals and distances. A typed number outside min..max is not thrown away:
 * it is brought back to the nearest bound, so typing 1 into a spinner whose minimum is 4 gives 4.
 */
public class UIIntervalSpinner extends UISpinner {

    private final double minValue;
    private final double maxValue;

    public UIIntervalSpinner(double minValue, double maxValue, double step, double defaultValue) {
        super(minValue, maxValue, step, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
        initTextListeners();
    }

    /**
     * The number field of the inner spinner reverts an out-of-range entry; the typed text is read
     * here first and the clamped value is set once the revert is done.
     */
    private void initTextListeners() {
        // Without a default editor there is no text field to watch. Typed values are then only
        // reverted, not clamped.
        final JFormattedTextField textField = findTextField();
        if (textField == null) {
            return;
        }
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Both leaving the field and pressing Enter commit the text, so both are clamped.
                clampTypedText(textField.getText());
            }
        });
        textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clampTypedText(textField.getText());
            }
        });
    }

    private JFormattedTextField findTextField() {
        for (Component component : getComponents()) {
            if (component instanceof JSpinner && ((JSpinner) component).getEditor() instanceof JSpinner.DefaultEditor) {
                return ((JSpinner.DefaultEditor) ((JSpinner) component).getEditor()).getTextField();
            }
        }
        return null;
    }

    private void clampTypedText(String text) {
        final double typed;
        try {
            // Grouping commas are dropped, so "1,200" reads as 1200.
            typed = Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            // Not a number: the spinner keeps its last valid value.
            return;
        }
        // In-range text is left for the field to commit itself.
        if (typed < minValue || typed > maxValue) {
            // Run later so the value is set after the field's own revert, which would otherwise
            // overwrite it. For example, with min 4 and max 60, typing 100 gives 60.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setValue(Math.max(minValue, Math.min(maxValue, typed)));
                }
            });
        }
    }
}
