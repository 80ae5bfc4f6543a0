// Stand-in for the host's custom field pane of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

/**
 * The custom fields of a data config: the column of the series names (may be none) and the
 * column of their values (with a "none" choice where valueComboBoxHasNone says so).
 */
public class ExtendedCustomFieldComboBoxPane extends JPanel {

    private final UIComboBox nameComboBox = new UIComboBoxWithNone();
    private final UIComboBox valueComboBox;

    public ExtendedCustomFieldComboBoxPane() {
        valueComboBox = valueComboBoxHasNone() ? new UIComboBoxWithNone() : new UIComboBox();
        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel("Series Name"), nameComboBox},
                {new UILabel("Value"), valueComboBox}
        }), BorderLayout.CENTER);
    }

    protected boolean valueComboBoxHasNone() {
        return false;
    }

    /**
     * Lists the chosen table's columns in both boxes.
     */
    public void refreshBoxListWithSelectTableData(List listData) {
        AbstractExtendedChartTableDataPane.refreshBox(nameComboBox, listData);
        AbstractExtendedChartTableDataPane.refreshBox(valueComboBox, listData);
    }

    public void populate(AbstractDataConfig dataConfig) {
        AbstractExtendedChartTableDataPane.selectField(nameComboBox, dataConfig.getCustomNameField());
        AbstractExtendedChartTableDataPane.selectField(valueComboBox, dataConfig.getCustomValueField());
    }

    public void update(AbstractDataConfig dataConfig) {
        AbstractExtendedChartTableDataPane.writeField(nameComboBox, dataConfig.getCustomNameField());
        AbstractExtendedChartTableDataPane.writeField(valueComboBox, dataConfig.getCustomValueField());
    }
}
