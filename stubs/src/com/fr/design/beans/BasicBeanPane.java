// Stand-in for the host's designer BasicBeanPane: only the members the plug-in calls.
package com.fr.design.beans;

import com.fr.design.dialog.BasicPane;

/**
 * A pane that shows one bean: populateBean fills the pane from it, updateBean() builds a bean
 * from the pane and updateBean(T) writes the pane into a given bean.
 */
public abstract class BasicBeanPane<T> extends BasicPane {

    public abstract void populateBean(T ob);

    public T updateBean() {
        return null;
    }

    public void updateBean(T ob) {
    }
}
