/*
 * Builds the designer pane that edits a chart's legend settings (ELegend): visibility, gradual or
 * section interval type, value format, orientation and alignment, text style, and a background
 * limited to none or a color. populateBean copies a legend's values into the controls, and
 * updateBean writes them back, creating and attaching a legend when the chart has none. Every
 * control field is assigned inside createContentPane, so it must run before either bean method.
 * The visibility checkbox drives checkVisible, which shows or hides the whole content pane. The
 * type button group drives checkType, which swaps the interval editor shown in a card layout.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.backgroundpane.ColorBackgroundQuickPane;
import com.fr.design.mainframe.backgroundpane.NullBackgroundQuickPane;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.ELegend;
import com.fr.plugin.chart.type.Align;
import com.fr.plugin.chart.type.Layout;
import com.fr.plugin.chart.type.LegendType;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.background.VanChartBackgroundPane;
import com.fr.van.chart.designer.component.format.FormatPaneWithOutFont;
import com.fr.van.chart.range.component.GradualIntervalConfigPane;
import com.fr.van.chart.range.component.LegendGradientBar;
import com.fr.van.chart.range.component.SectionIntervalConfigPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Subclasses supply, through getParentPane, the parent pane handed to the section interval editor.
 */
public abstract class ELegendPane extends ExtendedScrollPane<AbstractECharts> {
    /**
     * Base column width for the section interval pane's top controls, which gives columns of 55
     * and 55 * 2 + 45 = 155.
     */
    private static final int LABEL_WIDTH = 55;

    private UICheckBox visible;
    private JPanel contentPane;

    private UIButtonGroup<LegendType> legendTypeButton;

    private JPanel cardLayoutPane;
    private GradualIntervalConfigPane continuousConfig;
    private SectionIntervalConfigPane piecewiseConfig;
    private FormatPaneWithOutFont formatPane;

    private UIButtonGroup<Layout> layout;
    private UIButtonGroup<Align> horizontalAlign;
    private UIButtonGroup<Align> verticalAlign;
    private ChartTextAttrPane textAttrPane;
    private VanChartBackgroundPane background;

    @Override
    public void populateBean(AbstractECharts ob) {
        ELegend eLegend = ob.getELegend();
        // A missing legend is replaced by a default one for display only; it is not set on the
        // chart here, which happens in updateBean.
        ELegend legend = eLegend == null ? new ELegend() : eLegend;
        this.visible.setSelected(legend.isVisible());
        legendTypeButton.setSelectedItem(legend.getType());

        // Both interval configs are loaded whatever the current type, so switching the type button
        // shows values that are already populated.
        this.continuousConfig.populate(legend.getContinuousConfig());
        this.piecewiseConfig.populateBean(legend.getPiecewiseConfig());
        this.formatPane.populateBean(legend.getFormat());

        this.layout.setSelectedItem(legend.getLayout());
        this.horizontalAlign.setSelectedItem(legend.getHorizontalAlign());
        this.verticalAlign.setSelectedItem(legend.getVerticalAlign());
        this.textAttrPane.populate(legend.getTextStyle());
        this.background.populate(legend);

        // Called directly so that the content pane's visibility and the shown card follow the
        // loaded values, without depending on the setters above firing change or action events.
        checkVisible();
        checkType();
    }

    @Override
    public void updateBean(AbstractECharts ob) {
        ELegend eLegend = ob.getELegend();
        // Creating and attaching the legend here means a chart without one gains a legend on its
        // first update.
        if (eLegend == null) {
            eLegend = new ELegend();
            ob.setELegend(eLegend);
        }
        eLegend.setVisible(visible.isSelected());
        eLegend.setType(legendTypeButton.getSelectedItem());

        // Both configs are written back regardless of the selected type, so the legend also keeps
        // the unselected type's settings.
        continuousConfig.update(eLegend.getContinuousConfig());

        piecewiseConfig.updateBean(eLegend.getPiecewiseConfig());

        // The format is replaced by the object that formatPane returns, while the interval configs
        // are updated in place.
        eLegend.setFormat(formatPane.update());
        eLegend.setLayout(layout.getSelectedItem());

        eLegend.setHorizontalAlign(horizontalAlign.getSelectedItem());
        eLegend.setVerticalAlign(verticalAlign.getSelectedItem());
        eLegend.setTextStyle(this.textAttrPane.updateFRFont());
        // The background settings are written to the legend object itself, matching how
        // populateBean reads them.
        background.update(eLegend);
    }

    private void checkVisible() {
        contentPane.setVisible(this.visible.isSelected());
    }

    private void checkType() {
        // The card name comes from LegendType.getStringType, the same key used when the two config
        // panes were added, so each selected type maps to its own card.
        CardLayout cardLayout = (CardLayout) cardLayoutPane.getLayout();
        cardLayout.show(cardLayoutPane, legendTypeButton.getSelectedItem().getStringType());
    }

    protected JPanel createContentPane() {
        // Building the sections here assigns every control field that populateBean and updateBean
        // use.
        contentPane = TableLayout4VanChartHelper.createTableLayoutPane(
                new Component[][]{
                        {createTypePane(), null},
                        {createIntervalPane(), null},
                        {createFormatPane(), null},
                        {createLayoutPane(), null},
                        {createTextStylePane(), null},
                        {createBackgroundPane(), null},
                });
        // The checkbox sits above contentPane rather than inside it, so it stays visible and
        // usable after it hides everything else.
        this.visible = new UICheckBox(Toolkit.i18nText("Fine-Design_Chart_Legend_Visible"));
        visible.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                checkVisible();
            }
        });
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(this.visible, BorderLayout.NORTH);
        panel.add(contentPane, BorderLayout.CENTER);
        return panel;
    }

    private JPanel createTypePane() {
        // Labels and LegendType values pair by position: the first button selects GRADUAL and the
        // second selects SECTION.
        legendTypeButton = new UIButtonGroup(new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Legend_Gradual"),
                Toolkit.i18nText("Fine-Design_Chart_Legend_Section")
        }, new LegendType[]{LegendType.GRADUAL, LegendType.SECTION});

        // Each click shows the matching card in the interval section.
        legendTypeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkType();
            }
        });

        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Legend_Form")), legendTypeButton},
        });
        panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0 ,0));
        return panel;
    }

    private JPanel createIntervalPane() {
        // The gradient bar's supportDrag returns false, so dragging on the bar is turned off in
        // the legend editor.
        continuousConfig = new GradualIntervalConfigPane() {
            @Override
            protected LegendGradientBar createLegendGradientBar() {
                return new LegendGradientBar() {
                    @Override
                    protected boolean supportDrag() {
                        return false;
                    }
                };
            }
        };
        // getParentPane is called here, while createContentPane runs, so a subclass must be able
        // to return its parent pane at that point.
        piecewiseConfig = new SectionIntervalConfigPane(getParentPane()) {
            @Override
            protected JPanel getUpControlPane(Component[][] upControlComponents) {
                // With LABEL_WIDTH at 55, the label column is 55 wide and the control column is
                // 155; row sizes come from the inherited getRowSIze.
                double[] UpColumnSize = {LABEL_WIDTH, LABEL_WIDTH * 2 + 45};
                return TableLayout4VanChartHelper.createGapTableLayoutPane(upControlComponents, getRowSIze(), UpColumnSize);

            }
        };
        // CardLayout's own preferred size is that of the largest card; this override sizes the
        // pane to the selected card only, so the section fits whichever editor is shown.
        cardLayoutPane = new JPanel(new CardLayout()){
            @Override
            public Dimension getPreferredSize() {
                // Relies on legendTypeButton, which already exists because the type row is built
                // before the interval row in createContentPane.
                if(legendTypeButton.getSelectedItem() == LegendType.GRADUAL){
                    return continuousConfig.getPreferredSize();
                }
                return piecewiseConfig.getPreferredSize();
            }
        };
        cardLayoutPane.add(continuousConfig, LegendType.GRADUAL.getStringType());
        cardLayoutPane.add(piecewiseConfig, LegendType.SECTION.getStringType());
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Section_Config"), cardLayoutPane);
    }

    /**
     * Called once, when the section interval pane is built.
     */
    protected abstract AbstractAttrNoScrollPane getParentPane();

    private JPanel createFormatPane() {
        formatPane = new FormatPaneWithOutFont();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Use_Format"), formatPane);
    }

    private JPanel createLayoutPane(){
        // Labels and Layout values pair by position: horizontal first, then vertical.
        layout = new UIButtonGroup(new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Direction_Horizontal"), Toolkit.i18nText("Fine-Design_Chart_Direction_Vertical")}, new Layout[]{
                Layout.HORIZONTAL, Layout.VERTICAL
        });
        // Both alignment groups share the center label and Align.CENTER, and differ only at the
        // ends: left and right here, top and bottom below.
        horizontalAlign = new UIButtonGroup(new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Alert_Left"),
                Toolkit.i18nText("FR-Plugin_Design_Center"),
                Toolkit.i18nText("Fine-Design_Chart_Alert_Right")}, new Align[]{
                Align.LEFT, Align.CENTER, Align.RIGHT
        });
        verticalAlign = new UIButtonGroup(new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Alert_Top"),
                Toolkit.i18nText("FR-Plugin_Design_Center"),
                Toolkit.i18nText("Fine-Design_Chart_Alert_Bottom")},new Align[]{
                Align.TOP, Align.CENTER, Align.BOTTOM
        });

        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel(Toolkit.i18nText("Fine-Design_Report_Page_Setup_Orientation")), layout},
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Horizontal_Position")), horizontalAlign},
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Vertical_Position")), verticalAlign}
        });
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Basic_Form_Layout"),panel);
    }

    private JPanel createTextStylePane(){
        textAttrPane = new ChartTextAttrPane();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Widget_Style"), textAttrPane);
    }

    private JPanel createBackgroundPane() {
        // Limits the fill choices to the two quick panes added in initList, no fill and a solid
        // color.
        background = new VanChartBackgroundPane() {
            @Override
            protected void initList() {
                paneList.add(new NullBackgroundQuickPane());
                paneList.add(new ColorBackgroundQuickPane());
            }

            @Override
            protected Component[][] getPaneComponents() {
                // The rows are the fill type chooser, then the unlabelled pane for the chosen
                // fill, then transparency; typeComboBox, centerPane and transparent are inherited
                // from VanChartBackgroundPane.
                return new Component[][]{
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Fill")), typeComboBox},
                        new Component[]{null, centerPane},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), transparent}
                };
            }
        };
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Background"), background);
    }


    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Legend");
    }

}
