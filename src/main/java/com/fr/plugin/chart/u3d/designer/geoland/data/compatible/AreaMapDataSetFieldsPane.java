package com.fr.plugin.chart.u3d.designer.geoland.data.compatible;

import com.fr.chartx.data.field.ColumnField;
import com.fr.chartx.data.field.SeriesValueCorrelationDefinition;
import com.fr.chartx.data.field.SeriesValueField;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chartx.single.DataSetPane;
import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.design.mainframe.chart.gui.data.TableDataPane;
import com.fr.plugin.chart.u3d.geoland.data.compatible.AreaMapColumnFieldCollection;
import com.fr.stable.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Fields of an area map data set: the area name column, shown in the panel that
 * {@link #createAreaPanel(UIComboBox)} wraps around its box (with map matching where supported),
 * and the series/value pairs. Every box lists the columns of the table data chosen for the data
 * set, which the data set pane names in the {@link DataSetPane#TABLE_NAME} client property.
 * <p>
 * The box helpers and the series/value pane are shared with the point and line fields panes of
 * this package.
 */
public abstract class AreaMapDataSetFieldsPane extends BasicBeanPane<AreaMapColumnFieldCollection> {

    /**
     * Sizes for TableLayout: P takes the preferred size, F fills the remaining space.
     */
    private static final double P = TableLayout.PREFERRED;
    private static final double F = TableLayout.FILL;

    private UIComboBox areaName;
    private SeriesValueFieldComboBoxPane seriesValueFieldComboBoxPane;

    public AreaMapDataSetFieldsPane() {
        areaName = new UIComboBox();
        JPanel fieldsPane = createFieldsPane(
                new String[]{Toolkit.i18nText("Fine-Design_Chart_Area_Name")},
                new Component[]{createAreaPanel(areaName)});
        seriesValueFieldComboBoxPane = new SeriesValueFieldComboBoxPane();
        // JComponent.putClientProperty fires a property change named after the key. Setting the
        // table name on this pane therefore refills every box from that table's columns.
        addPropertyChangeListener(DataSetPane.TABLE_NAME, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshBoxListWithSelectTableData(TableDataPane.getColumnNames(getTableName()));
            }
        });
        // The fixed fields sit on top, and the series/value pairs take the rest, 6 pixels below.
        setLayout(new BorderLayout(0, 6));
        add(fieldsPane, BorderLayout.NORTH);
        add(seriesValueFieldComboBoxPane, BorderLayout.CENTER);
    }

    /**
     * The panel the area name box is shown in.
     */
    public abstract JPanel createAreaPanel(UIComboBox uiComboBox);

    /**
     * The name of the table data chosen for the data set (the {@link DataSetPane#TABLE_NAME}
     * client property the data set pane sets); "" before one is chosen.
     */
    public String getTableName() {
        Object name = getClientProperty(DataSetPane.TABLE_NAME);
        return name == null ? StringUtils.EMPTY : name.toString();
    }

    /**
     * Lists the columns of the chosen table data in every box; a box keeps its choice.
     */
    private void refreshBoxListWithSelectTableData(List<String> columnNames) {
        refreshBox(areaName, columnNames);
        seriesValueFieldComboBoxPane.refreshBoxListWithSelectTableData(columnNames);
    }

    @Override
    public void populateBean(AreaMapColumnFieldCollection collection) {
        populateField(areaName, collection.getAreaName());
        seriesValueFieldComboBoxPane.populate(collection.getSeriesValueCorrelationDefinition());
    }

    @Override
    public AreaMapColumnFieldCollection updateBean() {
        AreaMapColumnFieldCollection collection = new AreaMapColumnFieldCollection();
        updateField(areaName, collection.getAreaName());
        collection.setSeriesValueCorrelationDefinition(seriesValueFieldComboBoxPane.update());
        return collection;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Map_Area");
    }

    /**
     * One row per field: its label, then its component.
     */
    static JPanel createFieldsPane(String[] labels, Component[] components) {
        // labels and components must have the same length. A shorter components array throws
        // ArrayIndexOutOfBoundsException.
        Component[][] rows = new Component[labels.length][];
        double[] rowSize = new double[labels.length];
        for (int i = 0; i < labels.length; i++) {
            rows[i] = new Component[]{new UILabel(labels[i]), components[i]};
            rowSize[i] = P;
        }
        // The label column takes its preferred width and the component column fills the rest, with
        // 6-pixel gaps both ways.
        return TableLayoutHelper.createGapTableLayoutPane(rows, rowSize, new double[]{P, F}, 6, 6);
    }

    /**
     * Fills the box with a blank item (no column) and the column names, keeping its choice.
     */
    static void refreshBox(UIComboBox box, List<String> columnNames) {
        // Read before removeAllItems, which clears the selection.
        Object selected = box.getSelectedItem();
        box.removeAllItems();
        // The blank item is always index 0, which selectName picks for an empty name.
        box.addItem(StringUtils.EMPTY);
        for (String name : columnNames) {
            box.addItem(name);
        }
        // A choice that is not a column of the new table is appended and stays selected. With
        // "sales" chosen and columns a, b, the items become "", a, b, sales.
        selectName(box, selected == null ? null : selected.toString());
    }

    /**
     * Selects the field's column, adding it to the box when the box does not list it (yet).
     */
    static void populateField(UIComboBox box, ColumnField field) {
        selectName(box, field == null ? null : field.getFieldName());
    }

    /**
     * Names the box's column in the field; the blank item leaves the field without a name (null).
     */
    static void updateField(UIComboBox box, ColumnField field) {
        Object selected = box.getSelectedItem();
        // field must not be null. A null or blank choice stores a null name, never "".
        field.setFieldName(selected == null || StringUtils.isEmpty(selected.toString()) ? null : selected.toString());
    }

    private static void selectName(UIComboBox box, String name) {
        if (StringUtils.isEmpty(name)) {
            // On an empty box there is no item to pick, so the selection is cleared.
            box.setSelectedItem(box.getItemCount() > 0 ? box.getItemAt(0) : null);
            return;
        }
        for (int i = 0; i < box.getItemCount(); i++) {
            // Exact, case-sensitive match against the listed items.
            if (name.equals(box.getItemAt(i))) {
                box.setSelectedIndex(i);
                return;
            }
        }
        // Keeps a saved column the box does not list yet, for example when fields are populated
        // before the table's columns are loaded.
        box.addItem(name);
        box.setSelectedItem(name);
    }

    /**
     * The series/value pairs: one row per pair with its series column, its value column and the
     * summary method of the values (none keeps one value per group), a button to remove the row,
     * and a button to add one. A data set starts with one empty pair.
     */
    public static class SeriesValueFieldComboBoxPane extends JPanel implements UIObserver {

        private final List<Row> rows = new ArrayList<Row>();
        private final JPanel rowsPane = new JPanel(new BorderLayout());
        private List<String> columnNames = new ArrayList<String>();
        private UIObserverListener listener;
        /**
         * The definition the rows show: the one last populated or updated. The rows stay when it
         * is populated again, so a pair still without its value column keeps what is chosen.
         */
        private SeriesValueCorrelationDefinition shown;

        public SeriesValueFieldComboBoxPane() {
            UIButton addButton = new UIButton("+");
            addButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The new row holds an empty pair. It reaches the definition only once its
                    // value column is chosen.
                    addRow(new SeriesValueField());
                    relayout();
                    fireChange();
                }
            });
            JPanel buttonPane = new JPanel(new BorderLayout());
            buttonPane.add(addButton, BorderLayout.EAST);
            setLayout(new BorderLayout(0, 4));
            add(rowsPane, BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);
            addRow(new SeriesValueField());
            relayout();
        }

        void refreshBoxListWithSelectTableData(List<String> columnNames) {
            // Copied, so later changes to the caller's list do not reach rows added afterwards.
            this.columnNames = new ArrayList<String>(columnNames);
            for (Row row : rows) {
                row.refresh(this.columnNames);
            }
        }

        void populate(SeriesValueCorrelationDefinition definition) {
            // This is the same instance the last update returned, so the rows are kept. update
            // dropped pairs without a value column, and rebuilding would lose them. A null
            // definition always rebuilds.
            if (definition != null && definition == shown) {
                return;
            }
            shown = definition;
            rows.clear();
            if (definition != null) {
                for (SeriesValueField pair : definition.getSeriesValueFieldList()) {
                    addRow(pair);
                }
            }
            // populate always leaves at least one row, even for an empty or null definition.
            if (rows.isEmpty()) {
                addRow(new SeriesValueField());
            }
            relayout();
        }

        /**
         * A new definition holding one pair per row whose value column is chosen.
         */
        SeriesValueCorrelationDefinition update() {
            SeriesValueCorrelationDefinition definition = new SeriesValueCorrelationDefinition();
            for (Row row : rows) {
                SeriesValueField pair = row.update();
                // Pairs with no value column are dropped, even when their series column is chosen.
                if (StringUtils.isNotEmpty(pair.getValue().getFieldName())) {
                    definition.getSeriesValueFieldList().add(pair);
                }
            }
            // Remembered so that populating this same definition back keeps the rows.
            shown = definition;
            return definition;
        }

        private void addRow(SeriesValueField pair) {
            // The row starts with the columns known now. Later tables reach it through
            // refreshBoxListWithSelectTableData.
            final Row row = new Row(columnNames);
            row.populate(pair);
            row.removeButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Removing the last row leaves only the header until the next populate adds an
                    // empty row.
                    rows.remove(row);
                    relayout();
                    fireChange();
                }
            });
            // Rows added after registration get the listener too, so their edits are reported.
            if (listener != null) {
                row.registerChangeListener(listener);
            }
            rows.add(row);
        }

        private void relayout() {
            // One extra row for the header at index 0, so rows.get(i) is table row i + 1.
            Component[][] components = new Component[rows.size() + 1][];
            double[] rowSize = new double[rows.size() + 1];
            // There is no label over the remove buttons, so the header's fourth cell is null.
            components[0] = new Component[]{
                    new UILabel(Toolkit.i18nText("FR-Plugin_Server_Series_Name")),
                    new UILabel(Toolkit.i18nText("FR-Plugin_Server_Value")),
                    new UILabel(Toolkit.i18nText("Fine-Design_Chart_Summary_Method")),
                    null
            };
            rowSize[0] = P;
            for (int i = 0; i < rows.size(); i++) {
                Row row = rows.get(i);
                components[i + 1] = new Component[]{row.series, row.value, row.function, row.removeButton};
                rowSize[i + 1] = P;
            }
            // The whole table is rebuilt on each add, remove or populate. revalidate and repaint
            // make Swing show the new layout.
            rowsPane.removeAll();
            // Three fill columns for series, value and summary, the remove button at its preferred
            // width, and 4-pixel gaps.
            rowsPane.add(TableLayoutHelper.createGapTableLayoutPane(components, rowSize, new double[]{F, F, F, P}, 4, 4),
                    BorderLayout.CENTER);
            rowsPane.revalidate();
            rowsPane.repaint();
        }

        private void fireChange() {
            if (listener != null) {
                listener.doChange();
            }
        }

        @Override
        public void registerChangeListener(UIObserverListener listener) {
            // Only the last listener is kept. It is the one given to later rows and to add and
            // remove events.
            this.listener = listener;
            for (Row row : rows) {
                row.registerChangeListener(listener);
            }
        }

        @Override
        public boolean shouldResponseChangeListener() {
            return true;
        }

        /**
         * One pair's widgets. Its boxes list the blank item and the current columns.
         */
        private static class Row {
            private final UIComboBox series = new UIComboBox();
            private final UIComboBox value = new UIComboBox();
            private final CalculateComboBox function = new CalculateComboBox();
            private final UIButton removeButton = new UIButton("-");

            Row(List<String> columnNames) {
                refresh(columnNames);
            }

            void refresh(List<String> columnNames) {
                refreshBox(series, columnNames);
                refreshBox(value, columnNames);
            }

            void populate(SeriesValueField pair) {
                populateField(series, pair.getSeries());
                populateField(value, pair.getValue());
                // The value field may be null here. populateField then selects the blank item.
                function.populateBean(pair.getValue() == null ? null : pair.getValue().getDataFunction());
            }

            SeriesValueField update() {
                SeriesValueField pair = new SeriesValueField();
                updateField(series, pair.getSeries());
                updateField(value, pair.getValue());
                // The summary method is kept on the value field, next to its column name.
                pair.getValue().setDataFunction(function.updateBean());
                return pair;
            }

            void registerChangeListener(UIObserverListener listener) {
                series.registerChangeListener(listener);
                value.registerChangeListener(listener);
                function.registerChangeListener(listener);
            }
        }
    }
}
