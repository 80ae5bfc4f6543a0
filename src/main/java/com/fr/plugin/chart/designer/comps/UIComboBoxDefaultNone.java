package com.fr.plugin.chart.designer.comps;

import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.UIComboBoxWithNone;

/**
 * Column box for an optional field: its first choice is the localized "none" (no column), which
 * is selected until a column is chosen.
 */
public class UIComboBoxDefaultNone extends UIComboBoxWithNone {

    @Override
    protected String getDefaultLocaleString() {
        // Text of the first item; choosing it means the field uses no column.
        return Toolkit.i18nText("Fine-Design_Chart_Use_None");
    }
}
