// Stand-in for the host's border layout: only the members the plug-in calls.
package com.fr.form.ui.container;

import com.fr.form.ui.Widget;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Places widgets by direction ("North", "South", "East", "West", "Center").
 */
public class WBorderLayout extends Widget {

    private final Map<String, Widget> widgets = new LinkedHashMap<String, Widget>();

    /**
     * The widget at that direction, or null.
     */
    public Widget getLayoutWidget(String direction) {
        return widgets.get(direction);
    }
}
