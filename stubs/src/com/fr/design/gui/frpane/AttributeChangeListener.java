// Stand-in for the host's designer AttributeChangeListener: only the members the plug-in calls.
package com.fr.design.gui.frpane;

public interface AttributeChangeListener {

    void attributeChange();
}
