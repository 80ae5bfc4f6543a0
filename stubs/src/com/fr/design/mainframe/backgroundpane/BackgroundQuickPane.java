// Stand-in for the host's designer BackgroundQuickPane: the base of the background kind panes.
package com.fr.design.mainframe.backgroundpane;

import com.fr.design.beans.BasicBeanPane;
import com.fr.general.Background;

/**
 * Edits one kind of background; accept tells whether a background is of this pane's kind.
 */
public abstract class BackgroundQuickPane extends BasicBeanPane<Background> {

    public abstract boolean accept(Background background);

    @Override
    public abstract Background updateBean();

    @Override
    public abstract String title4PopupWindow();
}
