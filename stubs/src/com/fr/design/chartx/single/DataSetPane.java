// Stand-in for the host's data set pane: only the members the plug-in calls.
package com.fr.design.chartx.single;

import com.fr.chartx.data.DataSetDefinition;
import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.data.impl.NameTableData;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.mainframe.chart.gui.data.TableDataPane;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * A data set definition: a box of the table data names of the template being edited, and below
 * it the fields pane, which edits the column field collection. The chosen table's name is the
 * fields pane's client property {@link #TABLE_NAME} (setting it fires a property change, so the
 * fields pane can list the table's columns with {@link TableDataPane#getColumnNames}).
 */
public class DataSetPane extends BasicBeanPane<DataSetDefinition> {

    public static final String TABLE_NAME = "tableName";

    private final BasicBeanPane<? extends AbstractColumnFieldCollection> fieldsPane;
    private final UIComboBox tableNameComboBox;

    public DataSetPane(BasicBeanPane<? extends AbstractColumnFieldCollection> fieldsPane) {
        this.fieldsPane = fieldsPane;
        tableNameComboBox = new UIComboBox(TableDataPane.getTableDataNames().toArray());
        tableNameComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    tellTableName();
                }
            }
        });
        JPanel north = new JPanel(new BorderLayout(4, 0));
        north.add(new UILabel("Table Data"), BorderLayout.WEST);
        north.add(tableNameComboBox, BorderLayout.CENTER);
        setLayout(new BorderLayout(0, 6));
        add(north, BorderLayout.NORTH);
        add(fieldsPane, BorderLayout.CENTER);
        tellTableName();
    }

    private void tellTableName() {
        Object name = tableNameComboBox.getSelectedItem();
        fieldsPane.putClientProperty(TABLE_NAME, name == null ? null : name.toString());
    }

    /**
     * Chooses the definition's table (added to the box when the template lacks it), then shows
     * its fields.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void populateBean(DataSetDefinition definition) {
        NameTableData tableData = definition.getNameTableData();
        if (tableData != null && tableData.getName() != null) {
            if (((DefaultComboBoxModel) tableNameComboBox.getModel()).getIndexOf(tableData.getName()) < 0) {
                tableNameComboBox.addItem(tableData.getName());
            }
            tableNameComboBox.setSelectedItem(tableData.getName());
        }
        tellTableName();
        if (definition.getColumnFieldCollection() != null) {
            ((BasicBeanPane) fieldsPane).populateBean(definition.getColumnFieldCollection());
        }
    }

    /**
     * A new definition of the chosen table and the fields pane's collection.
     */
    @Override
    public DataSetDefinition updateBean() {
        DataSetDefinition definition = new DataSetDefinition();
        Object name = tableNameComboBox.getSelectedItem();
        if (name != null) {
            definition.setNameTableData(new NameTableData(name.toString()));
        }
        definition.setColumnFieldCollection(fieldsPane.updateBean());
        return definition;
    }

    @Override
    protected String title4PopupWindow() {
        return "Data Set";
    }
}
