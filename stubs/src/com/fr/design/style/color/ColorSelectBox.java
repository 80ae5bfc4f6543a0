// Stand-in for the host's designer ColorSelectBox: only the members the plug-in calls.
package com.fr.design.style.color;

import com.fr.design.gui.ibutton.UIColorButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A colour box of the given width: a colour button the user picks a colour with. The button is a
 * UIObserver, so the pane holding the box hears the change.
 */
public class ColorSelectBox extends JPanel {

    private final UIColorButton button = new UIColorButton();

    public ColorSelectBox(int preferredWidth) {
        super(new BorderLayout());
        add(button, BorderLayout.CENTER);
        setPreferredSize(new Dimension(preferredWidth, button.getPreferredSize().height));
    }

    public Color getSelectObject() {
        return button.getColor();
    }

    public void setSelectObject(Color color) {
        button.setColor(color);
    }
}
