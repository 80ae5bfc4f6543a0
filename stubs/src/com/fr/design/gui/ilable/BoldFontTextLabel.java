// Stand-in for the host's designer BoldFontTextLabel: only the members the plug-in calls.
package com.fr.design.gui.ilable;

import java.awt.Font;

/**
 * A label in bold.
 */
public class BoldFontTextLabel extends UILabel {

    public BoldFontTextLabel(String text) {
        super(text);
        setFont(getFont().deriveFont(Font.BOLD));
    }
}
