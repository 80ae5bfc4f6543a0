// Stand-in for the host's designer UILabel: only the members the plug-in calls.
package com.fr.design.gui.ilable;

import javax.swing.JLabel;

public class UILabel extends JLabel {

    public UILabel(String text) {
        super(text);
    }

    public UILabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }
}
