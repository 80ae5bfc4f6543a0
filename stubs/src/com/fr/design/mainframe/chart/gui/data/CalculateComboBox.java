// Stand-in for the host's summary function box: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data;

import com.fr.data.util.function.DataFunction;
import com.fr.data.util.function.SumFunction;
import com.fr.design.gui.icombobox.UIComboBox;

/**
 * Picks how the values of a field are summarised: none (each value as is) or their sum.
 */
public class CalculateComboBox extends UIComboBox {

    private static final String NONE = "None";
    private static final String SUM = "Sum";

    public CalculateComboBox() {
        super(new String[]{NONE, SUM});
    }

    public void populateBean(DataFunction function) {
        setSelectedItem(function instanceof SumFunction ? SUM : NONE);
    }

    /**
     * A new function of the chosen kind, null for none.
     */
    public DataFunction updateBean() {
        return SUM.equals(getSelectedItem()) ? new SumFunction() : null;
    }
}
