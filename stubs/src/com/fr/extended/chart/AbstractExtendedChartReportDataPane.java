// Stand-in for the host's cell data pane of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The fields of a plug-in chart's cell data: one row per label of fieldLabel with the component
 * of fieldComponents beside it; a field's formula or text is kept as the field's name. Optional:
 * a pane below. The chart's data set is an {@link ExtendedReportDataSet} holding the data config
 * that populate shows and update builds.
 *
 * @param <T> the chart's data config
 */
public abstract class AbstractExtendedChartReportDataPane<T extends AbstractDataConfig> extends AbstractReportDataContentPane {

    public AbstractExtendedChartReportDataPane() {
        String[] labels = fieldLabel();
        // fieldComponents first: subclasses make all their components there
        Component[] components = fieldComponents();
        formulaPanes();
        Component[][] rows = new Component[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            rows[i] = new Component[]{new UILabel(labels[i]), components[i]};
        }
        setLayout(new BorderLayout(0, 6));
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(rows), BorderLayout.NORTH);
        JPanel southPane = addSouthPane();
        if (southPane != null) {
            add(southPane, BorderLayout.SOUTH);
        }
    }

    protected abstract String[] fieldLabel();

    /**
     * The components beside the labels; by default the formula panes.
     */
    protected Component[] fieldComponents() {
        return formulaPanes();
    }

    protected abstract TinyFormulaPane[] formulaPanes();

    /**
     * A pane below the fields, or null for none.
     */
    protected JPanel addSouthPane() {
        return null;
    }

    protected abstract void populate(T dataConf);

    protected abstract T update();

    protected void populateField(TinyFormulaPane formulaPane, ExtendedField field) {
        formulaPane.populateBean(field.getFieldName());
    }

    protected void updateField(TinyFormulaPane formulaPane, ExtendedField field) {
        field.setFieldName(formulaPane.updateBean());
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
     * Shows the data config of a cell data set; anything else leaves the fields as they are.
     */
    @SuppressWarnings("unchecked")
    public void populateDataSet(DataSet dataSet) {
        if (dataSet instanceof ExtendedReportDataSet && dataSet.getDataConfig() != null) {
            populate((T) dataSet.getDataConfig());
        }
    }

    public ExtendedReportDataSet updateDataSet() {
        ExtendedReportDataSet dataSet = new ExtendedReportDataSet();
        dataSet.setDataConfig(update());
        return dataSet;
    }

    @Override
    protected String title4PopupWindow() {
        return "Cell Data";
    }
}
