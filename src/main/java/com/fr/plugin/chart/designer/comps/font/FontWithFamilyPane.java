package com.fr.plugin.chart.designer.comps.font;

import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;

import java.awt.Component;

/**
 * Text style pane that shows only the font family; the size, style and colour of the populated
 * font are kept.
 */
public class FontWithFamilyPane extends ChartTextAttrPane {

    @Override
    protected Component[][] getComponents(UIComboBox fontName, UIComboBox fontSize, UIToggleButton bold,
                                          UIToggleButton italic, UIColorButton fontColor) {
        // Only the font family is placed; the size, style and colour controls are not shown, so
        // their populated values pass through unchanged.
        return new Component[][]{
                {fontName}
        };
    }
}
