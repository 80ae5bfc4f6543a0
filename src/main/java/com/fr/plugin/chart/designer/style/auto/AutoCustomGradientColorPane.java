/*
 * Auto/custom switch whose custom side is a gradient bar with two colour points, the start and the
 * end. AutoCustomPane handles the switch and the auto flag. This class maps the two points to and
 * from an AutoCustomGradientColor's start and end colours.
 */
package com.fr.plugin.chart.designer.style.auto;

import com.fr.design.i18n.Toolkit;
import com.fr.design.style.background.gradient.FixedGradientBar;
import com.fr.plugin.chart.attr.AutoCustomGradientColor;

import java.awt.Color;

public class AutoCustomGradientColorPane extends AutoCustomPane<AutoCustomGradientColor, FixedGradientBar>{

    public AutoCustomGradientColorPane() {
        this(Toolkit.i18nText("Fine-Design_Chart_Color"));
    }

    public AutoCustomGradientColorPane(String title) {
        super(title);
    }

    @Override
    protected FixedGradientBar createCustomPane() {
        return new FixedGradientBar(4, 150);
    }

    @Override
    protected void populate(AutoCustomGradientColor custom) {
        setColors(custom.getStartColor(), custom.getEndColor());
    }

    /**
     * 设置颜色
     * @param startColor 起始色
     * @param endColor 结束色
     */
    public void setColors(Color startColor, Color endColor) {
        // Point P1 holds the start colour and P2 the end colour. update reads them back in the
        // same order, so swapping them in only one place would reverse the gradient on every round
        // trip.
        getCustomPane().getSelectColorPointBtnP1().setColorInner(startColor);
        getCustomPane().getSelectColorPointBtnP2().setColorInner(endColor);
    }

    @Override
    protected AutoCustomGradientColor update() {
        AutoCustomGradientColor autoCustomColor = new AutoCustomGradientColor();
        // The auto flag is left unset here; AutoCustomPane.updateBean assigns it from the button
        // group.
        autoCustomColor.setStartColor(getCustomPane().getSelectColorPointBtnP1().getColorInner());
        autoCustomColor.setEndColor(getCustomPane().getSelectColorPointBtnP2().getColorInner());
        return autoCustomColor;
    }
}
