// Stand-in for the host's chart table data pane: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.data;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartdata.TableDataDefinition;
import com.fr.data.TableData;
import com.fr.data.TableDataSource;
import com.fr.data.impl.NameTableData;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.mainframe.JTemplate;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.log.FineLoggerFactory;
import com.fr.script.Calculator;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * A chart's table data: a box of the table data names of the template being edited, and below
 * it the chart type's content pane (its fields), whose column boxes list the chosen table's
 * columns. The content pane is made for the selected chart by {@link #refreshContentPane}.
 */
public class TableDataPane extends BasicBeanPane<ChartCollection> {

    private final ChartDataPane parent;
    private final UIComboBox tableNameComboBox;
    private final JPanel contentHolder = new JPanel(new BorderLayout());
    private AbstractTableDataContentPane contentPane;

    public TableDataPane(ChartDataPane parent) {
        this.parent = parent;
        tableNameComboBox = new UIComboBox(getTableDataNames().toArray());
        tableNameComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    refreshColumns();
                }
            }
        });
        JPanel north = new JPanel(new BorderLayout(4, 0));
        north.add(new UILabel("Table Data"), BorderLayout.WEST);
        north.add(tableNameComboBox, BorderLayout.CENTER);
        setLayout(new BorderLayout(0, 6));
        add(north, BorderLayout.NORTH);
        add(contentHolder, BorderLayout.CENTER);
    }

    /**
     * The content pane the chart's UI provider (registered under its plot's ID) offers, or null.
     */
    protected AbstractTableDataContentPane getContentPane(Chart chart) {
        if (chart == null || chart.getPlot() == null) {
            return null;
        }
        ChartTypeUIProvider provider = ChartTypeInterfaceManager.getInstance().getChartTypeUIProvider(chart.getPlot().getPlotID());
        return provider == null ? null : provider.getTableDataSourcePane(chart.getPlot(), parent);
    }

    /**
     * Makes a new content pane for the collection's selected chart, listing the chosen table's
     * columns.
     */
    public void refreshContentPane(ChartCollection collection) {
        contentHolder.removeAll();
        contentPane = getContentPane(collection.getSelectedChart());
        if (contentPane != null) {
            contentHolder.add(contentPane, BorderLayout.CENTER);
        }
        refreshColumns();
        revalidate();
    }

    @Override
    public void populateBean(ChartCollection collection) {
        Chart chart = collection.getSelectedChart();
        if (chart != null && chart.getFilterDefinition() instanceof TableDataDefinition) {
            populateDSName((TableDataDefinition) chart.getFilterDefinition());
        }
        if (contentPane != null) {
            contentPane.populateBean(collection);
        }
    }

    /**
     * The content pane writes the chart's data set; it then gets the chosen table's name.
     */
    @Override
    public void updateBean(ChartCollection collection) {
        if (contentPane == null) {
            return;
        }
        contentPane.updateBean(collection);
        Chart chart = collection.getSelectedChart();
        if (chart != null && chart.getFilterDefinition() instanceof TableDataDefinition) {
            updateDSName((TableDataDefinition) chart.getFilterDefinition());
        }
    }

    /**
     * Chooses the data set's table (added to the box when the template lacks it) and lists its
     * columns.
     */
    protected void populateDSName(TableDataDefinition definition) {
        NameTableData tableData = definition.getTableData();
        if (tableData != null && tableData.getName() != null) {
            String name = tableData.getName();
            if (((DefaultComboBoxModel) tableNameComboBox.getModel()).getIndexOf(name) < 0) {
                tableNameComboBox.addItem(name);
            }
            tableNameComboBox.setSelectedItem(name);
        }
        refreshColumns();
    }

    protected void updateDSName(TableDataDefinition definition) {
        Object name = tableNameComboBox.getSelectedItem();
        definition.setTableData(name == null ? null : new NameTableData(name.toString()));
    }

    private void refreshColumns() {
        if (contentPane != null) {
            Object name = tableNameComboBox.getSelectedItem();
            contentPane.refreshBoxListWithSelectTableData(name == null ? new ArrayList<String>() : getColumnNames(name.toString()));
        }
    }

    /**
     * The table data names of the template being edited (none without one).
     */
    public static List<String> getTableDataNames() {
        List<String> names = new ArrayList<String>();
        TableDataSource source = getEditingSource();
        if (source != null) {
            Iterator<String> iterator = source.getTableDataNameIterator();
            while (iterator.hasNext()) {
                names.add(iterator.next());
            }
        }
        return names;
    }

    /**
     * The column names of the template's table data of that name (none when it has no such
     * table or the table cannot be read).
     */
    public static List<String> getColumnNames(String tableName) {
        List<String> columns = new ArrayList<String>();
        TableDataSource source = getEditingSource();
        TableData tableData = source == null ? null : source.getTableData(tableName);
        if (tableData != null) {
            try {
                DataModel model = tableData.createDataModel(Calculator.createCalculator());
                for (int i = 0; i < model.getColumnCount(); i++) {
                    columns.add(model.getColumnName(i));
                }
            } catch (TableDataException e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
        return columns;
    }

    private static TableDataSource getEditingSource() {
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        Object target = template == null ? null : template.getTarget();
        return target instanceof TableDataSource ? (TableDataSource) target : null;
    }

    @Override
    protected String title4PopupWindow() {
        return "Table Data";
    }
}
