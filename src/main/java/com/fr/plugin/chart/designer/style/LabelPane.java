/*
 * Builds the label settings panel for an extended ECharts chart and copies settings between the
 * panel and the chart's Label. A use-label checkbox shows or hides a content panel of expandable
 * rows: one format checkbox per hyperlink parameter, a label-interval choice and a text-font pane.
 * Subclasses can change these rows by overriding components(). populateBean first rebuilds the
 * whole content panel when the parameter array differs from the one the detail rows were built
 * from, then fills the widgets; updateBean writes them back. The interval and font widgets may be
 * missing from a subclass's rows, so both methods null-check them.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.attr.Label;
import com.fr.plugin.chart.base.format.AttrTooltipFormat;
import com.fr.plugin.chart.designer.style.auto.AutoCustomTextFontPane;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.format.VanChartFormatPaneWithCheckBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class LabelPane extends ExtendedScrollPane<AbstractECharts> {
    private UICheckBox useLabel;
    private JPanel labelContentPane;
    /**
     * Holds one entry per hyperlink parameter, in the same order as paras; createDetailPane
     * rebuilds it from scratch.
     */
    private List<VanChartFormatPaneWithCheckBox> checkBoxes;
    private AutoCustomTextFontPane textFontPane;
    private UIButtonGroup<Integer> labelInterVal;
    private UITextField customLabelInterval;
    private JPanel customLabelIntervalButtonPane;
    private JPanel customLabelIntervalTextPane;
    private AbstractExtendedStylePane parent;
    private HyperLinkPara[] paras;
    /**
     * Records the paras array that the current detail rows were built from. It stays null until
     * createDetailPane runs, and populateBean compares paras against it.
     */
    private HyperLinkPara[] currentParas;

    public LabelPane(AbstractExtendedStylePane parent, HyperLinkPara[] paras) {
        this.parent = parent;
        this.paras = paras;
    }

    @Override
    public void populateBean(AbstractECharts charts) {
        // When the rows no longer match paras, this rebuilds the layout and then asks the parent
        // style pane to initialise its listeners again, because the old components were discarded.
        if(!ComparatorUtils.equals(this.paras, currentParas)){
            remove(leftcontentPane);
            layoutContentPane();
            parent.initAllListeners();
        }

        Label label = charts.getLabel();
        this.useLabel.setSelected(label.isUseLabel());
        List itemList = label.getItemList();
        // Fills only the indices present in both lists. With 3 stored items and 2 checkboxes, the
        // third item is ignored; with fewer items than checkboxes, the trailing checkboxes keep
        // their previous state.
        int min = Math.min(itemList.size(), checkBoxes.size());
        for(int i = 0; i < min; i++){
            checkBoxes.get(i).populate((AttrTooltipFormat) itemList.get(i));
        }
        if (textFontPane != null) {
            this.textFontPane.populateBean(label.getTextFont());
        }
        if (labelInterVal != null) {
            // Index 0 is the automatic button and index 1 the custom one, matching the order in
            // createLabelInterval.
            this.labelInterVal.setSelectedIndex(label.isAuto() ? 0 : 1);
            this.customLabelInterval.setText(label.getLabelInterval());
            // Sets the custom field's visibility directly here rather than relying on the button
            // listener: the field shows only in custom mode.
            this.customLabelIntervalTextPane.setVisible(labelInterVal.getSelectedIndex() == 1);
            repaint();
        }
        // Runs last so the content panel's visibility follows the loaded use-label flag.
        this.labelContentPane.setVisible(useLabel.isSelected());
    }

    @Override
    public void updateBean(AbstractECharts charts) {
        Label label = charts.getLabel();
        label.setUseLabel(useLabel.isSelected());

        // Builds a fresh item for each checkbox, so the stored list replaces the old one and
        // always has exactly as many entries as there are checkboxes.
        List list = new ArrayList<>();
        int size = checkBoxes.size();
        for(int i = 0; i < size; i++){
            ETooltipItem item = new ETooltipItem(true);
            checkBoxes.get(i).update(item);
            list.add(item);
        }
        label.setItemList(list);

        if (labelInterVal != null) {
            label.setAuto(labelInterVal.getSelectedIndex() == 0);
            // The custom text is saved even in automatic mode, so it is kept when the user
            // switches back to custom.
            label.setLabelInterval(customLabelInterval.getText());
        }
        if (textFontPane != null) {
            label.setTextFont(this.textFontPane.updateBean());
        }
    }

    @Override
    protected JPanel createContentPane() {
        this.useLabel = new UICheckBox(Toolkit.i18nText("Fine-Design_Chart_Use_Label"));
        this.labelContentPane = createLabelPane();
        double pri = TableLayout.PREFERRED;
        double f = TableLayout.FILL;
        double[] columnSize = new double[]{f};
        double[] rowSize = new double[]{pri, pri};
        Component[][] comps = new Component[][]{{this.useLabel}, {this.labelContentPane}};
        // Shows or hides the detail rows when the checkbox is clicked; populateBean sets the same
        // visibility when loading.
        this.useLabel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                labelContentPane.setVisible(LabelPane.this.useLabel.isSelected());
            }
        });
        return TableLayoutHelper.createTableLayoutPane(comps, rowSize, columnSize);
    }

    private JPanel createLabelPane(){

        double f = TableLayout.FILL;
        double l = 155.0D;
        // Panels go in the filling first column; components() leaves the 155-wide second column
        // empty.
        double[] columnSize = new double[]{f,l};

        Component[][] labelPaneComps = components();
        double pri = TableLayout.PREFERRED;
        // Creates one preferred-height row per row returned by components(), so a subclass can
        // return any number of rows.
        double[] rowSize = new double[labelPaneComps.length];
        Arrays.fill(rowSize, pri);

        return TableLayoutHelper.createTableLayoutPane(labelPaneComps, rowSize, columnSize);
    }

    protected Component[][] components() {
        return new Component[][]{
                {this.createDetailPane(), null},
                {this.createLabelInterval(), null},
                {this.createTextStylePane(), null}};
    }

    /**
     * Captures para so that each checkbox is labelled with its parameter's name.
     */
    public static VanChartFormatPaneWithCheckBox createFormatWithCheck(final HyperLinkPara para, AbstractAttrNoScrollPane pane, JPanel labelPane){
        return new VanChartFormatPaneWithCheckBox(pane, labelPane){
            @Override
            protected String getCheckBoxText() {
                return para.getName();
            }
        };
    }

    protected JPanel createDetailPane() {
        // The list is replaced rather than cleared, so a rebuild never appends to the old one.
        // currentParas records which array these rows belong to.
        checkBoxes = new ArrayList<VanChartFormatPaneWithCheckBox>();
        currentParas = paras;
        if (paras != null && paras.length > 0) {
            Component[][] comps = new Component[paras.length][2];
            VanChartFormatPaneWithCheckBox pane0 = createFormatWithCheck(paras[0], parent, this);
            checkBoxes.add(pane0);
            // Only the first row carries the text label. Later rows leave the label column null so
            // their checkboxes line up beneath it.
            comps[0] = new Component[] {new UILabel(Toolkit.i18nText("Fine-Design_Report_Text")), pane0};
            for (int i = 1; i < paras.length; i++) {
                VanChartFormatPaneWithCheckBox pane = createFormatWithCheck(paras[i], parent,this);
                checkBoxes.add(pane);
                comps[i] = new Component[] {null, pane};
            }

            return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Content"), comps);
        }
        // With no parameters, checkBoxes stays empty, so the populate and update loops do nothing.
        return new JPanel();
    }

    protected JPanel createLabelInterval() {

        // Button 0 is automatic and button 1 is custom; populateBean and updateBean rely on these
        // indices.
        this.labelInterVal = new UIButtonGroup<Integer>(new String[]{Toolkit.i18nText("Fine-Design_Chart_Automatic"), Toolkit.i18nText("Fine-Design_Chart_Custom")});
        this.customLabelInterval = new UITextField();
        double pri = TableLayout.PREFERRED;
        double l = 155.0D;
        double[] rowSize = new double[]{pri};
        double[] wSize = new double[]{60.0D, l};
        double[] hSize = new double[]{pri, pri};
        // The first row is left empty as a spacer above the interval buttons.
        Component[][] centerComp = new Component[][]{{null, null}, {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Label_Interval")), this.labelInterVal}};
        // A null first cell in the same 60-wide column keeps the text field aligned under the
        // buttons.
        Component[][] centerComp1 = new Component[][]{{null, this.customLabelInterval}};
        this.customLabelIntervalButtonPane = TableLayoutHelper.createTableLayoutPane(centerComp, hSize, wSize);
        this.customLabelIntervalTextPane = TableLayoutHelper.createTableLayoutPane(centerComp1, rowSize, wSize);
        this.labelInterVal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Shows the custom interval field only while the custom button is selected.
                LabelPane.this.customLabelIntervalTextPane.setVisible(LabelPane.this.labelInterVal.getSelectedIndex() == 1);
            }
        });
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.add(this.customLabelIntervalButtonPane, BorderLayout.CENTER);
        panel.add(this.customLabelIntervalTextPane, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createEmptyBorder(4, 24, 0, 8));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("FR-Plugin_Design_Layout"), panel);
    }

    protected JPanel createTextStylePane() {
        this.textFontPane = new AutoCustomTextFontPane(Toolkit.i18nText("Fine-Design_Chart_Character"));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Widget_Style"), this.textFontPane);
    }
    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Label");
    }
}
