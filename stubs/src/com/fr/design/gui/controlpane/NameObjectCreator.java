// Stand-in for the host's designer NameObjectCreator: only the members the plug-in calls.
package com.fr.design.gui.controlpane;

import com.fr.design.beans.BasicBeanPane;

/**
 * A kind of item given by its class (made with its no-argument constructor) and the pane class
 * that edits it.
 */
public class NameObjectCreator implements NameableCreator {

    private final String menuName;
    private final Class<?> clazz;
    private final Class<? extends BasicBeanPane> updatePane;

    public NameObjectCreator(String menuName, Class<?> clazz, Class<? extends BasicBeanPane> updatePane) {
        this.menuName = menuName;
        this.clazz = clazz;
        this.updatePane = updatePane;
    }

    @Override
    public String menuName() {
        return menuName;
    }

    @Override
    public Object createObject() {
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object acceptObject2Populate(Object ob) {
        return ob != null && ob.getClass() == clazz ? ob : null;
    }

    @Override
    public Class<? extends BasicBeanPane> getUpdatePane() {
        return updatePane;
    }
}
