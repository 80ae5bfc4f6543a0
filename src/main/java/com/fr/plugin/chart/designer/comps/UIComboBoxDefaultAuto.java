package com.fr.plugin.chart.designer.comps;

import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.UIComboBoxWithNone;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;

/**
 * Column box whose first choice is "automatic" (no column: the chart works the value out itself).
 * The field stores the automatic choice as the key "SELECTED_AUTO", which this box shows as its
 * first item rather than as a column.
 */
public class UIComboBoxDefaultAuto extends UIComboBoxWithNone {

    @Override
    protected String getDefaultLocaleString() {
        return Toolkit.i18nText("Fine-Design_Chart_Automatic");
    }

    /**
     * The automatic key is never listed as a column.
     */
    @Override
    public void addItem(Object item) {
        // Keeps the automatic key out of the column list, so "automatic" appears only once, as the
        // first item.
        if (!DataConfigWithIntervalTime.AUTO.equals(item)) {
            super.addItem(item);
        }
    }

    /**
     * The automatic key selects the automatic choice.
     */
    @Override
    public void setSelectedItem(Object item) {
        if (DataConfigWithIntervalTime.AUTO.equals(item)) {
            // The first item stands for the automatic choice.
            selectNone();
        } else {
            super.setSelectedItem(item);
        }
    }

    /**
     * The chosen column, or the automatic key while "automatic" is chosen.
     */
    public String getSelectedString() {
        Object selected = getSelectedItem();
        // No selection also reads as automatic, so the field is never given null.
        return isNoneSelected() || selected == null ? DataConfigWithIntervalTime.AUTO : selected.toString();
    }
}
