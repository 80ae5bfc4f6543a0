// Stand-in for the host's designer UIComponentUtils: only the members the plug-in calls.
package com.fr.design.utils.gui;

import java.awt.Dimension;

import javax.swing.JComponent;

public class UIComponentUtils {

    /**
     * Fixes the component's preferred width, keeping its preferred height.
     */
    public static void setPreferedWidth(JComponent component, int width) {
        component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
    }
}
