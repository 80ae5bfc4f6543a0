// Stand-in for the host's designer GUICoreUtils: only the members the plug-in calls.
package com.fr.design.utils.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

public class GUICoreUtils {

    /**
     * Moves the window to the centre of the screen.
     */
    public static void centerWindow(Window window) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        window.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }
}
