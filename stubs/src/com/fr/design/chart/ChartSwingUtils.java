// Stand-in for the host's designer ChartSwingUtils: only the members the plug-in calls.
package com.fr.design.chart;

import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.itextfield.UITextField;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ChartSwingUtils {

    /**
     * Links the field to the check box: the field can be edited only while the box is checked.
     */
    public static void addListener(final UICheckBox box, final UITextField textField) {
        textField.setEnabled(box.isSelected());
        box.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                textField.setEnabled(box.isSelected());
            }
        });
    }
}
