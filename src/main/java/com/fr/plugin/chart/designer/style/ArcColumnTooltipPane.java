/*
 * Tooltip settings pane for the arc column chart. It reuses ETooltipPane's section builders and
 * picks five of them in a fixed top-to-bottom order: detail, text style, border, background and
 * display style.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.HyperLinkPara;

import java.awt.Component;

public class ArcColumnTooltipPane  extends ETooltipPane{
    public ArcColumnTooltipPane(AbstractExtendedStylePane parent, HyperLinkPara[] hyperLinkParas) {
        super(parent, hyperLinkParas);
    }

    @Override
    protected Component[][] components() {
        // Each row's null second cell leaves the section alone in its row.
        return new Component[][]{
                {createDetailPane(), null},
                {createAutoCustomTextStylePane(), null},
                {createBorderPane(), null},
                {createBackgroundPane(), null},
                {createDisplayStylePane(), null}
        };
    }


}
