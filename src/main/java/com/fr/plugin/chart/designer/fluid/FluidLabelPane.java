package com.fr.plugin.chart.designer.fluid;

import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.plugin.chart.designer.style.LabelPane;

import java.awt.Component;

/**
 * Label page of the water flow chart. The water shows one value, so there is no label interval:
 * only the label content and the text style.
 */
public class FluidLabelPane extends LabelPane {

    public FluidLabelPane(AbstractExtendedStylePane parent, HyperLinkPara[] paras) {
        super(parent, paras);
    }

    @Override
    protected Component[][] components() {
        // Two rows only, label content then text style, each with an empty second cell.
        return new Component[][]{
                {createDetailPane(), null},
                {createTextStylePane(), null}
        };
    }
}
