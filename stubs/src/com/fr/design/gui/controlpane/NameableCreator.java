// Stand-in for the host's designer NameableCreator: one kind of item a list pane can add.
package com.fr.design.gui.controlpane;

import com.fr.design.beans.BasicBeanPane;

public interface NameableCreator {

    /**
     * The kind's name, shown in the "add" menu.
     */
    String menuName();

    /**
     * A new item of this kind.
     */
    Object createObject();

    /**
     * The item itself if it is of this kind, otherwise null.
     */
    Object acceptObject2Populate(Object ob);

    /**
     * The pane class that edits an item of this kind.
     */
    Class<? extends BasicBeanPane> getUpdatePane();
}
