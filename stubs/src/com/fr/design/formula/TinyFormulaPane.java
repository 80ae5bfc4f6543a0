// Stand-in for the host's designer TinyFormulaPane: only the members the plug-in calls.
package com.fr.design.formula;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.itextfield.UITextField;

import java.awt.BorderLayout;

/**
 * A one-line field for a text or formula (such as "=A1"). The field is a UIObserver, so the pane
 * holding this one hears the user's edits.
 */
public class TinyFormulaPane extends BasicBeanPane<String> {

    private final UITextField formulaTextField = new UITextField();

    public TinyFormulaPane() {
        setLayout(new BorderLayout());
        add(formulaTextField, BorderLayout.CENTER);
    }

    @Override
    public void populateBean(String content) {
        formulaTextField.setText(content);
    }

    @Override
    public String updateBean() {
        return formulaTextField.getText();
    }

    @Override
    protected String title4PopupWindow() {
        return "Formula";
    }
}
