// Stand-in for the host's colour box without the transparent choice: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui;

import com.fr.design.style.color.ColorSelectBox;

/**
 * A colour box of the given width that always holds a colour (the stand-in's colour box offers
 * no transparent choice anyway).
 */
public class ColorSelectBoxWithOutTransparent extends ColorSelectBox {

    public ColorSelectBoxWithOutTransparent(int preferredWidth) {
        super(preferredWidth);
    }
}
