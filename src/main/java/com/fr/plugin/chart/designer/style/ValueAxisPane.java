/*
 * Builds the designer panel that edits an arc column chart's value axis. The panel has two rows, a
 * custom maximum and a custom log base, and each row is a text field shown only while its checkbox
 * is ticked. createContentPane creates every widget and stores it in a field, so it must run
 * before populateBean or updateBean use them. populateBean copies the axis flags and text into the
 * widgets and then matches each row's visibility to its checkbox. updateBean writes the checkbox
 * states and the raw field text back onto the same ValueAxis object, without parsing the text.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.chart.ChartSwingUtils;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.attr.ValueAxis;
import com.fr.plugin.chart.column.arccolumn.ArcColumnChart;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class ValueAxisPane extends ExtendedScrollPane<ArcColumnChart> {
    private UICheckBox checkCustomMax;
    private UITextField customMax;
    /**
     * Holds the indented label and field row for the maximum; it is visible only while
     * checkCustomMax is selected.
     */
    private JPanel maxTextPane;

    private UICheckBox checkCustomLogBase;
    private UITextField customLogBase;
    private JPanel logBaseTextPane;

    @Override
    protected JPanel createContentPane() {
        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add(createCustomMaxPane(), BorderLayout.NORTH);
        contentPane.add(createCustomLogBasePane(), BorderLayout.CENTER);

        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(
                Toolkit.i18nText("FR-Plugin_Design_Value_Definition"),
                contentPane
        );
    }

    private JPanel createCustomMaxPane() {

        checkCustomMax = new UICheckBox(Toolkit.i18nText("FR-Plugin_Design_Custom_Max"));
        customMax = new UITextField();
        double p = TableLayout.PREFERRED;
        double f = TableLayout.FILL;

        // Three columns: a 12-pixel indent whose cell is left null, a label column that takes the
        // remaining width, and a 155-pixel column for the text field.
        double[] columnSize = new double[]{12, f, 155};
        double[] rowSize = new double[]{p};

        Component[][] components = new Component[][]{
                new Component[]{null, new UILabel(Toolkit.i18nText("Fine-Design_Chart_Data_Max")), customMax}
        };

        maxTextPane = TableLayoutHelper.createTableLayoutPane(components, rowSize, columnSize);

        ChartSwingUtils.addListener(checkCustomMax, customMax);
        // This listener covers only user clicks; populateBean sets visibility itself.
        checkCustomMax.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                maxTextPane.setVisible(checkCustomMax.isSelected());
            }
        });

        JPanel maxPane = new JPanel(new BorderLayout());
        maxPane.add(checkCustomMax, BorderLayout.NORTH);
        maxPane.add(maxTextPane, BorderLayout.CENTER);

        return maxPane;
    }

    /**
     * Same layout and toggle behaviour as createCustomMaxPane, applied to the log base checkbox
     * and field.
     */
    private JPanel createCustomLogBasePane() {
        checkCustomLogBase = new UICheckBox(Toolkit.i18nText("Fine-Design_Chart_Custom_LogBase_Value"));
        customLogBase = new UITextField();

        double p = TableLayout.PREFERRED;
        double f = TableLayout.FILL;
        double[] columnSize = new double[]{12, f, 155};
        double[] rowSize = new double[]{p};

        Component[][] components = new Component[][]{
                new Component[]{null, new UILabel(Toolkit.i18nText("Fine-Design_Chart_Log_Base_Value")), customLogBase}
        };
        logBaseTextPane = TableLayoutHelper.createTableLayoutPane(components, rowSize, columnSize);

        ChartSwingUtils.addListener(checkCustomLogBase, customLogBase);
        checkCustomLogBase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                logBaseTextPane.setVisible(checkCustomLogBase.isSelected());
            }
        });

        JPanel logBasePane = new JPanel(new BorderLayout());
        logBasePane.add(checkCustomLogBase, BorderLayout.NORTH);
        logBasePane.add(logBaseTextPane, BorderLayout.CENTER);

        return logBasePane;
    }

    @Override
    public void populateBean(ArcColumnChart chart) {
        // Nothing here checks for null, so the chart, its value axis and the axis's max and
        // log-base holders must all exist.
        ValueAxis valueAxis = chart.getValueAxis();
        checkCustomMax.setSelected(valueAxis.isUseCustomMax());
        customMax.setText(valueAxis.getMax().getContent());
        checkCustomLogBase.setSelected(valueAxis.isUseCustomLogBase());
        customLogBase.setText(valueAxis.getLogBase().getContent());

        // JCheckBox.setSelected does not fire ActionListeners. Without these explicit calls, each
        // row would keep whatever visibility it had before populate.
        maxTextPane.setVisible(checkCustomMax.isSelected());
        logBaseTextPane.setVisible(checkCustomLogBase.isSelected());

        repaint();
    }

    @Override
    public void updateBean(ArcColumnChart chart) {
        ValueAxis valueAxis = chart.getValueAxis();
        valueAxis.setUseCustomMax(checkCustomMax.isSelected());
        // The text is saved even when the checkbox is off. A value typed earlier therefore
        // survives switching the custom maximum off and back on.
        valueAxis.getMax().setContent(customMax.getText());

        valueAxis.setUseCustomLogBase(checkCustomLogBase.isSelected());
        valueAxis.getLogBase().setContent(customLogBase.getText());
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Value_Axis");
    }
}
