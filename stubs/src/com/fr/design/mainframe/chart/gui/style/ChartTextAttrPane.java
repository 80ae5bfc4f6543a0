// Stand-in for the host's chart text style pane: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.style;

import com.fr.design.dialog.BasicPane;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.general.FRFont;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * Edits a text style (FRFont): font family, size, bold, italic and colour. getComponents lays
 * the editors out; a subclass that leaves some out keeps the populated font's values for them.
 */
public class ChartTextAttrPane extends BasicPane {

    private static final Integer[] FONT_SIZES = {6, 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 48, 72};

    protected UIComboBox fontNameComboBox;
    protected UIComboBox fontSizeComboBox;
    protected UIToggleButton bold;
    protected UIToggleButton italic;
    protected UIColorButton fontColor;

    public ChartTextAttrPane() {
        fontNameComboBox = new UIComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        fontSizeComboBox = new UIComboBox(FONT_SIZES);
        bold = new UIToggleButton("B");
        italic = new UIToggleButton("I");
        fontColor = new UIColorButton();
        setLayout(new BorderLayout());
        Component[][] components = getComponents(fontNameComboBox, fontSizeComboBox, bold, italic, fontColor);
        double[] rows = new double[components.length];
        Arrays.fill(rows, TableLayout.PREFERRED);
        add(TableLayoutHelper.createGapTableLayoutPane(components, rows, new double[]{TableLayout.FILL}, 0, 4),
                BorderLayout.CENTER);
    }

    /**
     * One column: the family, then a row with size, bold, italic and colour.
     */
    protected Component[][] getComponents(UIComboBox fontName, UIComboBox fontSize, UIToggleButton bold,
                                          UIToggleButton italic, UIColorButton fontColor) {
        JPanel stylePane = new JPanel(new BorderLayout(2, 0));
        JPanel buttons = new JPanel(new BorderLayout(2, 0));
        buttons.add(bold, BorderLayout.WEST);
        buttons.add(italic, BorderLayout.CENTER);
        buttons.add(fontColor, BorderLayout.EAST);
        stylePane.add(fontSize, BorderLayout.CENTER);
        stylePane.add(buttons, BorderLayout.EAST);
        return new Component[][]{{fontName}, {stylePane}};
    }

    public void populate(FRFont font) {
        selectOrAdd(fontNameComboBox, font.getName());
        selectOrAdd(fontSizeComboBox, font.getSize());
        bold.setSelected(font.isBold());
        italic.setSelected(font.isItalic());
        fontColor.setColor(font.getForeground());
    }

    /**
     * The font edited (a size that is not in the list counts as 9).
     */
    public FRFont updateFRFont() {
        int style = (bold.isSelected() ? Font.BOLD : Font.PLAIN) | (italic.isSelected() ? Font.ITALIC : Font.PLAIN);
        Object size = fontSizeComboBox.getSelectedItem();
        float fontSize = size instanceof Number ? ((Number) size).floatValue() : 9f;
        Color color = fontColor.getColor();
        return FRFont.getInstance((String) fontNameComboBox.getSelectedItem(), style, fontSize, color);
    }

    /**
     * A value the list lacks (a font not installed here, an unusual size) is added so it shows.
     */
    private static void selectOrAdd(UIComboBox box, Object value) {
        boolean found = false;
        for (int i = 0; i < box.getItemCount(); i++) {
            found |= box.getItemAt(i).equals(value);
        }
        if (!found) {
            box.addItem(value);
        }
        box.setSelectedItem(value);
    }

    @Override
    protected String title4PopupWindow() {
        return "Text Attr";
    }
}
