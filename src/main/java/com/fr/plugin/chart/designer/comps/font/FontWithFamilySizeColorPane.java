package com.fr.plugin.chart.designer.comps.font;

import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Text style pane that shows the font family, then the size with the colour beside it; bold and
 * italic of the populated font are kept.
 */
public class FontWithFamilySizeColorPane extends ChartTextAttrPane {

    @Override
    protected Component[][] getComponents(UIComboBox fontName, UIComboBox fontSize, UIToggleButton bold,
                                          UIToggleButton italic, UIColorButton fontColor) {
        // The size box takes the remaining width, and the colour button sits at the right, 2 px
        // away. Bold and italic are not placed.
        JPanel sizeColorPane = new JPanel(new BorderLayout(2, 0));
        sizeColorPane.add(fontSize, BorderLayout.CENTER);
        sizeColorPane.add(fontColor, BorderLayout.EAST);
        return new Component[][]{
                {fontName},
                {sizeColorPane}
        };
    }
}
