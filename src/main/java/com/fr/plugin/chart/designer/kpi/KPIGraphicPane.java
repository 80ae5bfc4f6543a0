/*
 * Abstract scroll pane that edits a KPI chart's graphic: font settings, piecewise colour ranges,
 * number format and frame colour. createContentPane builds four expandable sections in order
 * (font, interval, format, style), and this creates every field component. populateBean and
 * updateBean then move values between those components and the chart's KPIGraphic. Subclasses
 * supply the parent pane for the interval config. They can also swap the value font pane, decide
 * whether a title font pane is added, and relabel the name font.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ilable.BoldFontTextLabel;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.style.color.ColorSelectBox;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.designer.style.auto.AutoCustomTextFontPane;
import com.fr.plugin.chart.kpi.KPIChart;
import com.fr.plugin.chart.kpi.KPIGraphic;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.format.FormatPaneWithOutFont;
import com.fr.van.chart.range.component.SectionIntervalConfigPaneWithOutNum;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class KPIGraphicPane extends ExtendedScrollPane<KPIChart> {
    private SectionIntervalConfigPaneWithOutNum piecewiseConfig;
    private FormatPaneWithOutFont formatPane;
    private ColorSelectBox themeColor;
    private AutoCustomTextFontPane titlePane;
    private AutoCustomTextFontPane namePane;
    private AutoCustomTextFontPane valuePane;

    /**
     * Called while createIntervalPane builds the range config, so it must already return a usable
     * pane during content creation.
     */
    protected abstract AbstractAttrNoScrollPane getParentPane();

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }

    @Override
    public void populateBean(KPIChart chart) {
        KPIGraphic kpiGraphic = chart.getKPIGraphic();
        // With no graphic on the chart, the controls are filled from a default KPIGraphic, but
        // nothing is stored on the chart.
        if (kpiGraphic == null) {
            kpiGraphic = new KPIGraphic();
        }

        piecewiseConfig.populateBean(kpiGraphic.getPiecewiseConfig());
        formatPane.populateBean(kpiGraphic.getFormat());
        themeColor.setSelectObject(kpiGraphic.getColor());
        // The title pane exists only when the base addTitleFontPane ran, so it may be null.
        if (titlePane != null) {
            titlePane.populateBean(kpiGraphic.getTitleFont());
        }
        if (namePane != null) {
            namePane.populateBean(kpiGraphic.getNameFont());
        }
        if (valuePane != null) {
            valuePane.populateBean(kpiGraphic.getValueFont());
        }
    }

    @Override
    public void updateBean(KPIChart chart) {
        KPIGraphic kpiGraphic = chart.getKPIGraphic();
        // The new graphic is attached before any writes, so the values set below end up on the
        // chart.
        if (kpiGraphic == null) {
            kpiGraphic = new KPIGraphic();
            chart.setKPIGraphic(kpiGraphic);
        }

        // Range settings are written into the graphic's existing config object, while format,
        // colour and fonts are replaced through setters.
        piecewiseConfig.updateBean(kpiGraphic.getPiecewiseConfig());
        kpiGraphic.setFormat(formatPane.update());
        kpiGraphic.setColor(themeColor.getSelectObject());
        if (titlePane != null) {
            kpiGraphic.setTitleFont(titlePane.updateBean());
        }
        if (namePane != null) {
            kpiGraphic.setNameFont(namePane.updateBean());
        }
        if (valuePane != null) {
            kpiGraphic.setValueFont(valuePane.updateBean());
        }
    }

    protected JPanel createContentPane() {
        JPanel contentPane = TableLayout4VanChartHelper.createTableLayoutPane(
                new Component[][]{
                        {createFontPane(), null},
                        {createIntervalPane(), null},
                        {createFormatPane(), null},
                        {createStylePane(), null},
                }
        );
        // A BorderLayout with a 4 pixel vertical gap wraps the table.
        JPanel pane = new JPanel(new BorderLayout(0, 4));
        pane.add(contentPane, BorderLayout.CENTER);
        return pane;
    }

    protected AutoCustomTextFontPane createValueFontPane() {
        return new AutoCustomTextFontPane.OnlyFamilySize(Toolkit.i18nText("FR-Plugin_Design_KPI_Value"));
    }

    /**
     * Hook for subclasses: an override that skips super leaves titlePane null, and populate and
     * update then leave the title font untouched.
     */
    protected void addTitleFontPane(JPanel panel) {
        titlePane = new AutoCustomTextFontPane.OnlyFamilySizeColor(Toolkit.i18nText("FR-Plugin_Design_KPI_Name"));
        panel.add(titlePane, BorderLayout.CENTER);
    }

    protected String nameFontLabelString() {
        return Toolkit.i18nText("Fine-Design_Chart_Character");
    }

    private JPanel createFontPane() {

        namePane = new AutoCustomTextFontPane.OnlyFamilySizeColor(nameFontLabelString());
        valuePane = createValueFontPane();

        // Name font goes north, the optional title font in the centre and the value font south,
        // with 6 pixels between them.
        JPanel pane = new JPanel(new BorderLayout(0, 6));
        pane.add(namePane, BorderLayout.NORTH);
        addTitleFontPane(pane);
        pane.add(valuePane, BorderLayout.SOUTH);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Plugin_Design_Font_Content"), pane);
    }

    private JPanel createIntervalPane() {
        // The anonymous subclass only renames the sub-range heading to the range colour label.
        piecewiseConfig = new SectionIntervalConfigPaneWithOutNum(getParentPane()) {
            @Override
            public String getNameOfSubRange() {
                return Toolkit.i18nText("FR-Plugin_Design_Range_Color");
            }
        };
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Section_Config"), piecewiseConfig);
    }

    private JPanel createFormatPane() {
        formatPane = new FormatPaneWithOutFont() {
            @Override
            protected Component[][] getComponent(JPanel unitFormatListener, JPanel decimalSeparatorListener, JPanel decimalSeparator2Listener) {
                decimalSeparator2Listener.setBorder(BorderFactory.createEmptyBorder());
                return new Component[][]{
                        {null, null},
                        {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Value_Format"), UILabel.LEFT), decimalSeparator2Listener},
                        {null, unitFormatListener}
                };
            }
        };
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Use_Format"), formatPane);
    }

    private JPanel createStylePane() {
        themeColor = new ColorSelectBox(100);
        Component[][] comps = new Component[][]{
                {null, null},
                {new BoldFontTextLabel(Toolkit.i18nText("FR-Plugin_Design_Frame_Color")), themeColor}
        };

        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Pattern"), comps);
    }
}
