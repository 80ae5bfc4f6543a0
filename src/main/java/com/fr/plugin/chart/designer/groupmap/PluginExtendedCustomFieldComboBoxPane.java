/*
 * Custom-field combo box pane whose list refresh simply passes the data on to the superclass
 * unchanged.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.extended.chart.ExtendedCustomFieldComboBoxPane;

import java.util.List;

public class PluginExtendedCustomFieldComboBoxPane extends ExtendedCustomFieldComboBoxPane {

    /**
     * 由什么数据列表刷新面板
     *
     * @param listData 列表数据
     */
    @Override
    public void refreshBoxListWithSelectTableData(List listData) {
        super.refreshBoxListWithSelectTableData(listData);
    }

}
