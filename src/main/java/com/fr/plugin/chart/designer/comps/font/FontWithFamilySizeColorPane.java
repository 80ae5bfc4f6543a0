package com.fr.plugin.chart.designer.comps.font;

import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.general.FRFont;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * Text attribute pane that edits the font family, size and colour; the style of the populated font
 * is kept.
 */
public class FontWithFamilySizeColorPane extends FontWithFamilySizePane {

    private UIColorButton fontColor;

    public FontWithFamilySizeColorPane() {
        super();
    }

    /**
     * Family and size on the first row, the colour under them. Called from the base constructor,
     * so the colour button is made on first use.
     */
    @Override
    protected JPanel createFontRowPane() {
        JPanel panel = super.createFontRowPane();
        JPanel colorPane = new JPanel(new BorderLayout());
        colorPane.add(getFontColor(), BorderLayout.WEST);
        panel.add(colorPane, BorderLayout.SOUTH);
        return panel;
    }

    protected UIColorButton getFontColor() {
        if (fontColor == null) {
            fontColor = new UIColorButton();
        }
        return fontColor;
    }

    @Override
    public void populate(FRFont font) {
        super.populate(font);
        if (font != null) {
            getFontColor().setColor(font.getForeground());
        }
    }

    @Override
    protected Color updateColor() {
        return getFontColor().getColor();
    }
}
