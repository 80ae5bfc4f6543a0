package com.fr.plugin.chart.designer.comps.font;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.general.FRFont;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JPanel;

/**
 * Text attribute pane that edits only the font family. The style, size and colour of the font it
 * was populated with are kept, so updateFRFont gives that font with the chosen family.
 */
public class FontWithFamilyPane extends ChartTextAttrPane {

    private static final String DEFAULT_FAMILY = "Microsoft YaHei";
    private static final float DEFAULT_SIZE = 9f;

    private UIComboBox fontFamily;
    private FRFont populatedFont;

    public FontWithFamilyPane() {
        // The base pane's own widgets are replaced by this pane's.
        removeAll();
        setLayout(new BorderLayout());
        add(createFontRowPane(), BorderLayout.CENTER);
        revalidate();
    }

    /**
     * Rows of this pane; subclasses add their widgets after the family.
     */
    protected JPanel createFontRowPane() {
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(getFontFamily(), BorderLayout.CENTER);
        return panel;
    }

    protected UIComboBox getFontFamily() {
        if (fontFamily == null) {
            fontFamily = new UIComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        }
        return fontFamily;
    }

    @Override
    public void populate(FRFont font) {
        populatedFont = font;
        if (font != null) {
            selectFamily(font.getName());
        }
    }

    /**
     * A family this system lacks (for example one saved on another machine) is added to the list
     * so it is kept.
     */
    private void selectFamily(String family) {
        UIComboBox box = getFontFamily();
        boolean found = false;
        for (int i = 0, count = box.getItemCount(); i < count; i++) {
            if (family.equals(box.getItemAt(i))) {
                found = true;
                break;
            }
        }
        if (!found) {
            box.addItem(family);
        }
        box.setSelectedItem(family);
    }

    @Override
    public FRFont updateFRFont() {
        return FRFont.getInstance(updateFamily(), updateStyle(), updateSize(), updateColor());
    }

    protected String updateFamily() {
        Object family = getFontFamily().getSelectedItem();
        if (family != null) {
            return family.toString();
        }
        return populatedFont == null ? DEFAULT_FAMILY : populatedFont.getName();
    }

    protected int updateStyle() {
        return populatedFont == null ? Font.PLAIN : populatedFont.getStyle();
    }

    protected float updateSize() {
        return populatedFont == null ? DEFAULT_SIZE : populatedFont.getSize2D();
    }

    protected Color updateColor() {
        return populatedFont == null ? Color.BLACK : populatedFont.getForeground();
    }

    /**
     * Helper for subclasses: the family box with another widget to its right.
     */
    protected JPanel familyWith(Component east) {
        JPanel panel = new JPanel(new BorderLayout(4, 0));
        panel.add(getFontFamily(), BorderLayout.CENTER);
        panel.add(east, BorderLayout.EAST);
        return panel;
    }
}
