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

    public void addWidget(Widget widget, String direction) {
        widgets.put(direction, widget);
    }

    /**
     * The widget at that direction, or null.
     */
    public Widget getLayoutWidget(String direction) {
        return widgets.get(direction);
    }

    @Override
    public Widget getWidgetByName(String name) {
        Widget found = super.getWidgetByName(name);
        for (Widget widget : widgets.values()) {
            if (found != null) {
                break;
            }
            found = widget.getWidgetByName(name);
        }
        return found;
    }
}
