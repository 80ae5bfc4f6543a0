// Stand-in for the host's form body layout: only the members the plug-in calls.
package com.fr.form.ui.container;

import com.fr.form.ui.Widget;
import com.fr.general.Background;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout filling the form body: its widgets and the body background.
 */
public class WFitLayout extends Widget {

    private final List<Widget> widgets = new ArrayList<Widget>();
    private Background background;

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void addWidget(Widget widget) {
        widgets.add(widget);
    }

    @Override
    public Widget getWidgetByName(String name) {
        Widget found = super.getWidgetByName(name);
        for (int i = 0; found == null && i < widgets.size(); i++) {
            found = widgets.get(i).getWidgetByName(name);
        }
        return found;
    }
}
