package com.fr.plugin.chart.designer.style.auto;

import com.fr.design.gui.ispinner.UISpinner;
import com.fr.plugin.chart.attr.AutoCustomNumber;

/**
 * 自动/自定义弹出框. 数字
 * The custom part is a number spinner; subclasses make it (with their own range) and may rename
 * the two choices.
 */
public abstract class AutoCustomNumberPane extends AutoCustomPane<AutoCustomNumber, UISpinner> {

    public AutoCustomNumberPane(String title) {
        super(title);
    }

    @Override
    protected void populate(AutoCustomNumber custom) {
        // Only the number is shown here; the auto choice is handled outside this method.
        getCustomPane().setValue(custom.getNumber());
    }

    /**
     * The auto flag is set afterwards by updateBean.
     */
    @Override
    protected AutoCustomNumber update() {
        // A new object each time, so the auto flag keeps its constructor default until updateBean
        // sets it.
        AutoCustomNumber autoCustomNumber = new AutoCustomNumber();
        autoCustomNumber.setNumber(getCustomPane().getValue());
        return autoCustomNumber;
    }
}
