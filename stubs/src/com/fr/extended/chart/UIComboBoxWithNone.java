// Stand-in for the host's column box with a "none" choice: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.design.gui.icombobox.UIComboBox;

import java.util.List;

/**
 * A column box whose first item is the "none" choice (no column), named by
 * getDefaultLocaleString.
 */
public class UIComboBoxWithNone extends UIComboBox {

    public UIComboBoxWithNone() {
        super();
        addItem(getDefaultLocaleString());
    }

    /**
     * The text of the "none" choice.
     */
    protected String getDefaultLocaleString() {
        return "None";
    }

    /**
     * Lists the "none" choice, then the items; "none" is selected.
     */
    public void refreshBoxItems(List items) {
        removeAllItems();
        addItem(getDefaultLocaleString());
        for (Object item : items) {
            addItem(item);
        }
        selectNone();
    }

    public void selectNone() {
        setSelectedIndex(0);
    }

    public boolean isNoneSelected() {
        return getSelectedIndex() <= 0;
    }
}
