/*
 * Editor for ArcColumn data taken from report cells. It holds a category formula, a value formula
 * and a sort choice. populate copies an ArcColumnDataConfig into these fields, and update builds a
 * new config from them. addSouthPane must have run before populate or update, because only it
 * creates sortType.
 */
package com.fr.plugin.chart.designer.arccolumn;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.column.arccolumn.ArcColumnDataConfig;
import com.fr.plugin.chart.type.SortType;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * @description: the report data source ui of ArcColumn
 **/
public class ArcColumnReportDataPane extends AbstractExtendedChartReportDataPane<ArcColumnDataConfig> {
    private TinyFormulaPane category;
    private TinyFormulaPane value;
    private UIButtonGroup<SortType> sortType;

    @Override
    protected JPanel addSouthPane() {
        // The label array and the value array line up by position, so the label at index i selects
        // the SortType at index i.
        sortType = new UIButtonGroup(new String[]{SortType.ORDER.toString(), SortType.REVERSE_ORDER.toString(), SortType.ORIGINAL.toString()},
                new SortType[]{SortType.ORDER, SortType.REVERSE_ORDER, SortType.ORIGINAL});

        // ORDER is preselected so that update on an unpopulated pane still yields a sort value.
        sortType.setSelectedItem(SortType.ORDER);
        // One row with a label column 85 wide, and the button group filling the remaining width.
        return TableLayoutHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Sort_Style")), sortType}
        }, new double[]{TableLayout.PREFERRED},
                new double[]{85, TableLayout.FILL}, 0, 0);
    }

    @Override
    protected String[] fieldLabel() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Category"),
                Toolkit.i18nText("Fine-Design_Chart_Series_Value"),
        };
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        // The panes are created once, so repeated calls return the same instances; their order
        // matches the labels from fieldLabel.
        if (category == null) {
            category = new TinyFormulaPane();
            value = new TinyFormulaPane();
        }
        return new TinyFormulaPane[]{
                category,
                value
        };
    }

    @Override
    protected void populate(ArcColumnDataConfig dataConfig) {
        populateField(category, dataConfig.getCategory());
        populateField(value, dataConfig.getValue());
        // If sortType is null here, this line throws a NullPointerException, which is why
        // addSouthPane has to run first.
        sortType.setSelectedItem(dataConfig.getSort());
    }

    @Override
    protected ArcColumnDataConfig update() {
        // A new config is built on each call, and the field values are written into the category
        // and value objects it creates itself.
        ArcColumnDataConfig dataConfig = new ArcColumnDataConfig();

        updateField(category, dataConfig.getCategory());
        updateField(value, dataConfig.getValue());
        dataConfig.setSort(sortType.getSelectedItem());

        return dataConfig;
    }
}
