/*
 * Edits a chart title's settings in the designer by extending ETitlePane. It places a visibility
 * checkbox above the inherited title content, and its overridden factories add an HTML toggle, a
 * custom floating-position button with a popup bubble, and a display strategy section (limit size
 * plus a max-proportion spinner). populateBean copies ETitle values into the controls and then
 * runs checkAllUse to fix visibility and enablement; updateBean writes the controls back.
 * Selecting the floating button disables the limit group, which in turn hides the max-proportion
 * controls. The controls are assigned in the factory methods, so those must run before
 * populateBean or updateBean.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.frpane.UIBubbleFloatPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.ETitle;
import com.fr.plugin.chart.type.Align;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.VanChartFloatPositionPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ETitleShowPane extends ETitlePane {

    /**
     * WIDTH and HEIGHT size the floating-position bubble opened from the custom float button.
     */
    private static final int WIDTH = 165;
    private static final int HEIGHT = 100;
    /**
     * Subtracted from the bubble's x so it opens slightly left of the button's horizontal centre.
     */
    private static final int GAP = 20;
    //标题显示
    private UICheckBox isTitleShow;
    private JPanel titlePane;
    //文本
    private UIToggleButton useHtml;
    //对齐
    private UIToggleButton customFloatPositionButton;
    private VanChartFloatPositionPane customFloatPositionPane;
    //显示策略
    private UIButtonGroup<Integer> limitSize;
    private UISpinner maxProportion;
    private JPanel maxProportionPane;
    private AbstractExtendedStylePane parent;

    /**
     * parent receives attributeChanged whenever the floating-position bubble reports an edit.
     */
    public ETitleShowPane(AbstractExtendedStylePane parent) {
        this.parent = parent;
    }

    @Override
    protected JPanel createContentPane() {
        // One fill column with two preferred-height rows: the visibility checkbox on top and the
        // inherited title pane beneath it.
        double f = TableLayout.FILL;
        double p = TableLayout.PREFERRED;
        double[] columnSize = new double[]{f};
        double[] rowSize = new double[]{p, p};

        isTitleShow = new UICheckBox(Toolkit.i18nText("Fine-Design_Chart_Title_Visible"));

        titlePane = super.createContentPane();

        Component[][] components = new Component[][]{{isTitleShow},
                {titlePane}};

        // Unticking the checkbox hides the whole title pane; the checkbox itself stays visible.
        isTitleShow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkTitlePaneUse();
            }
        });

        return TableLayoutHelper.createTableLayoutPane(components, rowSize, columnSize);
    }

    @Override
    protected Component[][] components() {
        // Row order here is the top-to-bottom order of the sections, and each second cell is left
        // null.
        return new Component[][]{
                {createTextPane(), null},
                {createAlignPane(), null},
                {createTextStylePane(), null},
                {createBackgroundPane(), null},
                {createDisplayStrategy(), null},
        };
    }

    @Override
    protected Component[][] textPaneComponents(TinyFormulaPane textArea) {
        // useHtml exists only after this factory runs, and populateBean and updateBean read it
        // without a null check.
        useHtml = new UIToggleButton(Toolkit.i18nText("Fine-Design_Chart_Html"));
        return new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Report_Text")), textArea},
                new Component[]{null, useHtml}
        };
    }

    @Override
    protected Component[][] alignPaneComponents(final UIButtonGroup<Align> position) {
        customFloatPositionButton = new UIToggleButton(Toolkit.i18nText("Fine-Design_Chart_Custom_Float_Position"));
        customFloatPositionButton.setEventBannded(true);
        // Created eagerly so populateBean can set the x and y percentages before the bubble is
        // ever opened.
        customFloatPositionPane = new VanChartFloatPositionPane();

        initPositionListener(position);

        return new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Form_BorderLayout_Constraints")), position},
                new Component[]{null, customFloatPositionButton},
        };
    }

    protected JPanel createDisplayStrategy() {
        maxProportion = new UISpinner(0, 100, 1, 15);
        // Index 0 means Limit and index 1 means Not Limit; populateBean, updateBean and
        // checkMaxProportionUse all rely on this order.
        limitSize = new UIButtonGroup<Integer>(new String[]{Toolkit.i18nText("Fine-Design_Chart_Limit"),
                Toolkit.i18nText("Fine-Design_Chart_Not_Limit")});

        JPanel limitSizePane = TableLayout4VanChartHelper.createGapTableLayoutPane(Toolkit.i18nText("Fine-Design_Chart_Area_Size"), limitSize);
        maxProportionPane = TableLayout4VanChartHelper.createGapTableLayoutPane(Toolkit.i18nText("Fine-Design_Chart_Max_Proportion"), maxProportion, 143);
        maxProportionPane.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));

        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add(limitSizePane, BorderLayout.NORTH);
        contentPane.add(maxProportionPane, BorderLayout.CENTER);
        limitSize.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkMaxProportionUse();
            }
        });
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Display_Strategy"), contentPane);
    }

    /**
     * Keeps the alignment group and the float button mutually exclusive: choosing an alignment
     * deselects floating, and pressing the float button clears the alignment.
     */
    private void initPositionListener(final UIButtonGroup<Align> position) {
        position.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                customFloatPositionButton.setSelected(false);
                checkDisplayStrategyUse();
            }
        });

        customFloatPositionButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only selects when not already selected, so clicking again never turns floating
                // off; only choosing an alignment does.
                if (!customFloatPositionButton.isSelected()) {
                    customFloatPositionButton.setSelected(true);
                    checkDisplayStrategyUse();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Index -1 leaves no alignment chosen while the title floats.
                position.setSelectedIndex(-1);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                super.mouseReleased(e);
                if (customFloatPositionPane == null) {
                    customFloatPositionPane = new VanChartFloatPositionPane();
                }
                Point p = customFloatPositionButton.getLocationOnScreen();
                // Example: button at screen (200, 300), width 80, height 24 gives a show point of
                // (200 + 40 - 20, 300 + 24) = (220, 324).
                Point showPoint = new Point((int) p.getX() + customFloatPositionButton.getWidth() / 2 - GAP, (int) p.getY() + customFloatPositionButton.getHeight());
                // A new bubble is built on each release, and its updateContentPane forwards every
                // edit to the parent style pane.
                UIBubbleFloatPane floatPane = new UIBubbleFloatPane(1, showPoint, (BasicBeanPane) customFloatPositionPane, WIDTH, HEIGHT) {
                    public void updateContentPane() {
                        //更新
                        parent.attributeChanged();
                    }
                };
                floatPane.show(ETitleShowPane.this, null);
            }
        });
    }

    /**
     * Title visibility is settled first, then the display strategy, which reads the float button's
     * current selection.
     */
    private void checkAllUse() {
        checkTitlePaneUse();
        checkDisplayStrategyUse();
        this.repaint();
    }

    private void checkTitlePaneUse() {
        isTitleShow.setVisible(true);
        isTitleShow.setEnabled(true);
        titlePane.setVisible(isTitleShow.isSelected());
    }

    private void checkDisplayStrategyUse() {
        // While floating, the size limit is disabled, and checkMaxProportionUse then hides the
        // proportion because the group is no longer enabled.
        limitSize.setEnabled(!customFloatPositionButton.isSelected());
        checkMaxProportionUse();
    }

    private void checkMaxProportionUse() {
        // Example: a floating title with Limit selected hides the spinner, because limitSize is
        // disabled even though index 0 is chosen.
        maxProportion.setVisible(limitSize.getSelectedIndex() == 0 && limitSize.isEnabled());
        maxProportionPane.setVisible(limitSize.getSelectedIndex() == 0 && limitSize.isEnabled());
    }

    @Override
    public void populateBean(AbstractECharts chart) {
        // The superclass fills the inherited fields first; checkAllUse runs last because the
        // visibility rules read the selections set here.
        super.populateBean(chart);
        ETitle eTitle = chart.getETitle();
        isTitleShow.setSelected(eTitle.isShow());
        useHtml.setSelected(eTitle.isUseHtml());

        customFloatPositionButton.setSelected(eTitle.isFloating());
        customFloatPositionPane.setFloatPosition_x(eTitle.getFloatPercentX());
        customFloatPositionPane.setFloatPosition_y(eTitle.getFloatPercentY());

        // isLimitSize true maps to index 0 (Limit) and false maps to index 1.
        limitSize.setSelectedIndex(eTitle.isLimitSize() ? 0 : 1);
        maxProportion.setValue(eTitle.getMaxProportion());
        checkAllUse();
    }

    @Override
    public void updateBean(AbstractECharts chart) {
        super.updateBean(chart);
        ETitle eTitle = chart.getETitle();
        eTitle.setShow(isTitleShow.isSelected());
        eTitle.setUseHtml(useHtml.isSelected());

        eTitle.setFloating(customFloatPositionButton.isSelected());
        // The x and y percentages are saved even when floating is off, so the last coordinates
        // persist.
        eTitle.setFloatPercentX(customFloatPositionPane.getFloatPosition_x());
        eTitle.setFloatPercentY(customFloatPositionPane.getFloatPosition_y());

        eTitle.setLimitSize(limitSize.getSelectedIndex() == 0);
        // The proportion is saved even while its spinner is hidden.
        eTitle.setMaxProportion(maxProportion.getValue());
    }
}
