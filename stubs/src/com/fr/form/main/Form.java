// Stand-in for the host's form template: only the members the plug-in calls.
package com.fr.form.main;

import com.fr.form.ui.Widget;

/**
 * A form: a body container holding named widgets.
 */
public class Form {

    private Widget container;

    public Widget getContainer() {
        return container;
    }

    /**
     * The widget of that name anywhere in the body, or null.
     */
    public Widget getWidgetByName(String name) {
        return container == null ? null : container.getWidgetByName(name);
    }
}
