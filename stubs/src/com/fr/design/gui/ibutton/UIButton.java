// Stand-in for the host's designer UIButton: only the members the plug-in calls.
package com.fr.design.gui.ibutton;

import javax.swing.Icon;
import javax.swing.JButton;

public class UIButton extends JButton {

    public UIButton(String text) {
        super(text);
    }

    public UIButton(String text, Icon icon) {
        super(text, icon);
    }
}
