// Stand-in for the host's designer NullBackgroundQuickPane: only the members the plug-in calls.
package com.fr.design.mainframe.backgroundpane;

import com.fr.general.Background;

/**
 * The "no background" choice: accepts and gives back null.
 */
public class NullBackgroundQuickPane extends BackgroundQuickPane {

    @Override
    public boolean accept(Background background) {
        return background == null;
    }

    @Override
    public void populateBean(Background background) {
    }

    @Override
    public Background updateBean() {
        return null;
    }

    @Override
    public String title4PopupWindow() {
        // Fixed text; the designer's is localised.
        return "None";
    }
}
