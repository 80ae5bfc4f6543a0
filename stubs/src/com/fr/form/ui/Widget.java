// Stand-in for the host's form widget: only the members the plug-in calls.
package com.fr.form.ui;

/**
 * A widget of a form, known by its name.
 */
public abstract class Widget {

    private String widgetName;

    /**
     * This widget if it has the name, else the widget of that name inside it, else null.
     */
    public Widget getWidgetByName(String name) {
        return name != null && name.equals(widgetName) ? this : null;
    }
}
