/*
 * Edits a fluid chart's graphic settings: a band editor for the water colour ranges and an on/off
 * button pair for animation. createContentPane builds both widgets into two titled expandable
 * sections. populateBean and updateBean then copy values between those widgets and the chart's
 * FluidGraphic, so the content must be built before either is called. Subclasses only supply the
 * parent pane that the band editor needs.
 */
package com.fr.plugin.chart.designer.fluid;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.fluid.FluidChart;
import com.fr.plugin.chart.fluid.FluidGraphic;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.range.component.SectionIntervalConfigPaneWithOutNum;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Graphics page of the water flow chart: the colour bands of the water and whether it moves.
 */
public abstract class FluidGraphicPane extends ExtendedScrollPane<FluidChart> {

    /**
     * Assigned only in createIntervalPane, so it stays null until the content is built, and
     * populateBean or updateBean would fail before that.
     */
    private SectionIntervalConfigPaneWithOutNum piecewiseConfig;
    /**
     * The values line up with the labels: index 0 is On (true) and index 1 is Off (false).
     */
    private UIButtonGroup<Boolean> animation;

    /**
     * The band pane is built with this parent, so it must be available before createContentPane
     * runs.
     */
    protected abstract AbstractAttrNoScrollPane getParentPane();

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }

    @Override
    protected JPanel createContentPane() {
        // Each row holds one section and an empty second cell, which stacks the sections in one
        // column with the bands above the animation.
        JPanel contentPane = TableLayout4VanChartHelper.createTableLayoutPane(new Component[][]{
                {createIntervalPane(), null},
                {createAnimationPane(), null},
        });
        JPanel pane = new JPanel(new BorderLayout(0, 4));
        pane.add(contentPane, BorderLayout.CENTER);
        return pane;
    }

    private JPanel createIntervalPane() {
        // The anonymous subclass only changes the heading shown for each sub-range.
        piecewiseConfig = new SectionIntervalConfigPaneWithOutNum(getParentPane()) {
            @Override
            public String getNameOfSubRange() {
                return Toolkit.i18nText("FR-Plugin_Design_Range_Color");
            }
        };
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Section_Config"), piecewiseConfig);
    }

    private JPanel createAnimationPane() {
        animation = new UIButtonGroup<Boolean>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")},
                new Boolean[]{true, false});
        // The empty first row leaves a blank line above the animation label and its buttons.
        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Animation")), animation}
        });
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Animation_Special"), panel);
    }

    /**
     * The chart must have its graphic and bands (FluidChart's constructor makes both).
     */
    @Override
    public void populateBean(FluidChart chart) {
        FluidGraphic graphic = chart.getFluidGraphic();
        piecewiseConfig.populateBean(graphic.getPiecewiseConfig());
        // The boolean is boxed and matched against the group's values, so true selects On and
        // false selects Off.
        animation.setSelectedItem(graphic.isAnimation());
    }

    /**
     * The bands are edited in place on the graphic's own object.
     */
    @Override
    public void updateBean(FluidChart chart) {
        FluidGraphic graphic = chart.getFluidGraphic();
        piecewiseConfig.updateBean(graphic.getPiecewiseConfig());
        // Only index 1, the Off button, turns animation off, and every other index counts as on;
        // choosing Off stores false.
        graphic.setAnimation(animation.getSelectedIndex() != 1);
    }
}
