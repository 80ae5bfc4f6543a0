package com.fr.plugin.chart.designer.style;

import java.awt.Component;

/**
 * Title page of the slide show map: text, alignment, text style and the title's background
 * (colour, opacity and corner radius), which the map sends with its title.
 */
public class SlideShowMapTitlePane extends ETitlePane {

    @Override
    protected Component[][] components() {
        // Rows appear top to bottom in this order.
        return new Component[][]{
                {createTextPane(), null},
                {createAlignPane(), null},
                {createTextStylePane(), null},
                {createBackgroundPane(), null},
        };
    }
}
