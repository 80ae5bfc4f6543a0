package com.fr.plugin.chart.designer.comps.font;

import com.fr.design.gui.ispinner.UISpinner;
import com.fr.general.FRFont;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Text attribute pane that edits the font family and size; the style and colour of the populated
 * font are kept.
 */
public class FontWithFamilySizePane extends FontWithFamilyPane {

    private UISpinner fontSize;

    public FontWithFamilySizePane() {
        super();
    }

    /**
     * Called from the base constructor, before this class's fields are set, so the size spinner is
     * made on first use.
     */
    @Override
    protected JPanel createFontRowPane() {
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(familyWith(getFontSize()), BorderLayout.CENTER);
        return panel;
    }

    protected UISpinner getFontSize() {
        if (fontSize == null) {
            // Sizes from 1 to 100 points, 9 until populated.
            fontSize = new UISpinner(1, 100, 1, 9);
        }
        return fontSize;
    }

    @Override
    public void populate(FRFont font) {
        super.populate(font);
        if (font != null) {
            getFontSize().setValue(font.getSize2D());
        }
    }

    @Override
    protected float updateSize() {
        return (float) getFontSize().getValue();
    }
}
