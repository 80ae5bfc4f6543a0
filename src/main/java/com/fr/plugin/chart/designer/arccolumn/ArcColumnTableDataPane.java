/*
 * Editor for ArcColumn data taken from a table data set. It offers a category column, a value
 * column with a summary method, and a sort choice. populate and update move values between these
 * controls and an ArcColumnDataConfig, where the value column and its summary method are read and
 * written together as one function field. As with the report pane, addSouthPane must create
 * sortType before populate or update runs.
 */
package com.fr.plugin.chart.designer.arccolumn;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.gui.data.CalculateComboBox;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.plugin.chart.column.arccolumn.ArcColumnDataConfig;
import com.fr.plugin.chart.type.SortType;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * @description: the table data source UI of ArcColumn
 **/
public class ArcColumnTableDataPane extends AbstractExtendedChartTableDataPane<ArcColumnDataConfig> {
    private UIComboBox category;
    private UIComboBox value;
    private CalculateComboBox summaryMethod;
    private UIButtonGroup<SortType> sortType;

    @Override
    protected JPanel addSouthPane() {
        // Labels and SortType values line up by position, and ORDER is the preselected default.
        sortType = new UIButtonGroup(new String[]{SortType.ORDER.toString(), SortType.REVERSE_ORDER.toString(), SortType.ORIGINAL.toString()},
                new SortType[]{SortType.ORDER, SortType.REVERSE_ORDER, SortType.ORIGINAL});

        sortType.setSelectedItem(SortType.ORDER);
        // Single row with a label column 85 wide; the sort buttons take the rest of the width.
        return TableLayoutHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Sort_Style")), sortType}
        }, new double[]{TableLayout.PREFERRED},
                new double[]{85, TableLayout.FILL}, 0, 0);

    }

    @Override
    protected String[] fieldLabels() {
        // The three labels line up by position with the three components returned by
        // fieldComponents.
        return new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Category"),
                Toolkit.i18nText("Fine-Design_Chart_Series_Value"),
                Toolkit.i18nText("Fine-Design_Chart_Summary_Method"),
        };
    }

    @Override
    protected Component[] fieldComponents() {
        // fieldComponents and filedComboBoxes share this null check on category. Whichever runs
        // first creates all three boxes.
        if (category == null) {
            category = new UIComboBox();
            value = new UIComboBox();
            summaryMethod = new CalculateComboBox();
        }
        return new Component[]{
            category, value, summaryMethod
        };
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        // Only category and value are returned here; summaryMethod is a CalculateComboBox and is
        // handled separately through the function-field calls.
        if (category == null) {
            category = new UIComboBox();
            value = new UIComboBox();
            summaryMethod = new CalculateComboBox();
        }
        return new UIComboBox[]{
                category, value
        };
    }

    @Override
    protected void populate(ArcColumnDataConfig dataConfig) {
        populateField(category, dataConfig.getCategory());
        // The value column and its summary method both come from dataConfig.getValue(), so they
        // are filled as one pair.
        populateFunctionField(value,summaryMethod,dataConfig.getValue());
        sortType.setSelectedItem(dataConfig.getSort());
    }

    @Override
    protected ArcColumnDataConfig update() {
        // A fresh config is filled on each update, and the sort comes straight from the button
        // group.
        ArcColumnDataConfig dataConfig = new ArcColumnDataConfig();

        updateField(category, dataConfig.getCategory());
        // The selected value column and its summary method are written together into the config's
        // value object.
        updateFunctionField(value,summaryMethod,dataConfig.getValue());
        dataConfig.setSort(sortType.getSelectedItem());

        return dataConfig;
    }
}
