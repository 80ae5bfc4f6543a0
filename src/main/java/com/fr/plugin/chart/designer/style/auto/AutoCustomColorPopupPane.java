/*
 * Auto/custom switch whose custom side is one colour selection box. AutoCustomPane supplies the
 * switch, the visibility handling and the auto flag. This class only moves the colour between the
 * box and an AutoCustomColor.
 */
package com.fr.plugin.chart.designer.style.auto;

import com.fr.design.i18n.Toolkit;
import com.fr.design.style.color.ColorSelectBox;
import com.fr.plugin.chart.attr.AutoCustomColor;

import java.awt.Color;

/**
 * 自动/自定义弹出框. 颜色
 */
public class AutoCustomColorPopupPane extends AutoCustomPane<AutoCustomColor, ColorSelectBox> {

    public AutoCustomColorPopupPane() {
        this(Toolkit.i18nText("Fine-Design_Chart_Color"));
    }

    public AutoCustomColorPopupPane(String title) {
        super(title);
    }

    @Override
    protected ColorSelectBox createCustomPane() {
        return new ColorSelectBox(155);
    }

    /**
     * Presets the box's colour without going through an AutoCustomColor. It does not change the
     * auto/custom selection.
     */
    public void setColor(Color color) {
        getCustomPane().setSelectObject(color);
    }

    @Override
    protected void populate(AutoCustomColor custom) {
        getCustomPane().setSelectObject(custom.getColor());
    }

    @Override
    protected AutoCustomColor update() {
        // Returns a new object holding only the colour; AutoCustomPane.updateBean sets its auto
        // flag afterwards.
        AutoCustomColor customColor = new AutoCustomColor();
        customColor.setColor(getCustomPane().getSelectObject());
        return customColor;
    }
}
