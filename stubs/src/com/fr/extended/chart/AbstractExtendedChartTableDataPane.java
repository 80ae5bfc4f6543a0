// Stand-in for the host's table data pane of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.stable.StringUtils;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

/**
 * The fields of a plug-in chart's table data: one row per label of fieldLabels with the
 * component of fieldComponents beside it; the boxes of filedComboBoxes list the chosen table's
 * columns. Optional: the custom field pane (series name and value columns) and a pane below.
 * The chart's data set is an {@link ExtendedTableDataSet} holding the data config that populate
 * shows and update builds.
 *
 * @param <T> the chart's data config
 */
public abstract class AbstractExtendedChartTableDataPane<T extends AbstractDataConfig> extends AbstractTableDataContentPane {

    private final UIComboBox[] comboBoxes;
    private final ExtendedCustomFieldComboBoxPane customFieldComboBoxPane;

    public AbstractExtendedChartTableDataPane() {
        String[] labels = fieldLabels();
        // fieldComponents first: subclasses make all their components there
        Component[] components = fieldComponents();
        comboBoxes = filedComboBoxes();
        Component[][] rows = new Component[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            rows[i] = new Component[]{new UILabel(labels[i]), components[i]};
        }
        setLayout(new BorderLayout(0, 6));
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(rows), BorderLayout.NORTH);
        customFieldComboBoxPane = createExtendedCustomFieldComboBoxPane();
        if (customFieldComboBoxPane != null) {
            add(customFieldComboBoxPane, BorderLayout.CENTER);
        }
        JPanel southPane = addSouthPane();
        if (southPane != null) {
            add(southPane, BorderLayout.SOUTH);
        }
    }

    protected abstract String[] fieldLabels();

    /**
     * The components beside the labels; by default the column boxes.
     */
    protected Component[] fieldComponents() {
        return filedComboBoxes();
    }

    /**
     * The boxes that list the chosen table's columns.
     */
    protected abstract UIComboBox[] filedComboBoxes();

    /**
     * The custom field pane, or null for none.
     */
    protected ExtendedCustomFieldComboBoxPane createExtendedCustomFieldComboBoxPane() {
        return null;
    }

    /**
     * A pane below the fields, or null for none.
     */
    protected JPanel addSouthPane() {
        return null;
    }

    protected abstract void populate(T dataConf);

    protected abstract T update();

    @Override
    public void refreshBoxListWithSelectTableData(List columnNameList) {
        for (UIComboBox box : comboBoxes) {
            refreshBox(box, columnNameList);
        }
        if (customFieldComboBoxPane != null) {
            customFieldComboBoxPane.refreshBoxListWithSelectTableData(columnNameList);
        }
    }

    protected void populateField(UIComboBox comboBox, ExtendedField field) {
        selectField(comboBox, field);
    }

    protected void updateField(UIComboBox comboBox, ExtendedField field) {
        writeField(comboBox, field);
    }

    protected void populateFunctionField(UIComboBox comboBox, CalculateComboBox calculateComboBox, ExtendedField field) {
        selectField(comboBox, field);
        calculateComboBox.populateBean(field.getDataFunction());
    }

    protected void updateFunctionField(UIComboBox comboBox, CalculateComboBox calculateComboBox, ExtendedField field) {
        writeField(comboBox, field);
        field.setDataFunction(calculateComboBox.updateBean());
    }

    @Override
    public void populateBean(ChartCollection collection) {
        Chart chart = collection.getSelectedChart();
        if (chart != null && chart.getFilterDefinition() instanceof DataSet) {
            populateDataSet((DataSet) chart.getFilterDefinition());
        }
    }

    @Override
    public void updateBean(ChartCollection collection) {
        Chart chart = collection.getSelectedChart();
        if (chart != null) {
            chart.setFilterDefinition(updateDataSet());
        }
    }

    /**
     * Shows the data config of a table data set; anything else leaves the fields as they are.
     */
    @SuppressWarnings("unchecked")
    public void populateDataSet(DataSet dataSet) {
        if (dataSet instanceof ExtendedTableDataSet && dataSet.getDataConfig() != null) {
            populate((T) dataSet.getDataConfig());
            if (customFieldComboBoxPane != null) {
                customFieldComboBoxPane.populate(dataSet.getDataConfig());
            }
        }
    }

    /**
     * A new table data set holding the edited data config (its table is set by the table data
     * pane).
     */
    public ExtendedTableDataSet updateDataSet() {
        T dataConfig = update();
        if (customFieldComboBoxPane != null) {
            customFieldComboBoxPane.update(dataConfig);
        }
        ExtendedTableDataSet dataSet = new ExtendedTableDataSet();
        dataSet.setDataConfig(dataConfig);
        return dataSet;
    }

    /**
     * Lists the columns in the box (after the "none" choice of a box that has one).
     */
    static void refreshBox(UIComboBox box, List columnNameList) {
        if (box instanceof UIComboBoxWithNone) {
            ((UIComboBoxWithNone) box).refreshBoxItems(columnNameList);
            return;
        }
        box.removeAllItems();
        for (Object name : columnNameList) {
            box.addItem(name);
        }
    }

    /**
     * Selects the field's column ("none" for a field without one); a column the box lacks is
     * added so it still shows.
     */
    static void selectField(UIComboBox box, ExtendedField field) {
        String name = field.getFieldName();
        if (StringUtils.isEmpty(name)) {
            if (box instanceof UIComboBoxWithNone) {
                ((UIComboBoxWithNone) box).selectNone();
            }
            return;
        }
        boolean listed = false;
        for (int i = 0; i < box.getItemCount(); i++) {
            listed |= name.equals(String.valueOf(box.getItemAt(i)));
        }
        if (!listed) {
            box.addItem(name);
        }
        box.setSelectedItem(name);
    }

    /**
     * The field takes the selected column, "" for none.
     */
    static void writeField(UIComboBox box, ExtendedField field) {
        Object selected = box.getSelectedItem();
        boolean none = selected == null || (box instanceof UIComboBoxWithNone && ((UIComboBoxWithNone) box).isNoneSelected());
        field.setFieldName(none ? StringUtils.EMPTY : selected.toString());
    }

    @Override
    protected String title4PopupWindow() {
        return "Table Data";
    }
}
