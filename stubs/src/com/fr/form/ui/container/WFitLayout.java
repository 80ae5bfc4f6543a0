// Stand-in for the host's form body layout: only the members the plug-in calls.
package com.fr.form.ui.container;

import com.fr.form.ui.Widget;
import com.fr.general.Background;

/**
 * The layout filling the form body, with the body background.
 */
public class WFitLayout extends Widget {

    private Background background;

    public Background getBackground() {
        return background;
    }
}
