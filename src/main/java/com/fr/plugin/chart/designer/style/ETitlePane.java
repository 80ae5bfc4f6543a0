/*
 * Builds the designer pane for a chart's title (ETitle): formula text, horizontal alignment, text
 * style, and optionally a background. The sections come from components(), which subclasses can
 * override together with the per-section component builders. By default it holds text, alignment
 * and text style, so backgroundPane stays null unless a subclass builds it. populateBean and
 * updateBean guard the text, style and background sections against fields that were never built.
 * They treat a floating title as having no alignment selected.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.base.BaseUtils;
import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.ETitle;
import com.fr.plugin.chart.type.Align;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.background.VanChartBackgroundWithOutShadowWithRadiusPane;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

public class ETitlePane extends ExtendedScrollPane<AbstractECharts> {
    /**
     * ICONS and ALIGNS are parallel arrays: the icon at each index selects the alignment at the
     * same index, in the order left, center, right.
     */
    private static final Icon[] ICONS = new Icon[]{
            BaseUtils.readIcon("/com/fr/design/images/m_format/cellstyle/h_left_normal.png"),
            BaseUtils.readIcon("/com/fr/design/images/m_format/cellstyle/h_center_normal.png"),
            BaseUtils.readIcon("/com/fr/design/images/m_format/cellstyle/h_right_normal.png"),
    };
    private static final Align[] ALIGNS = new Align[]{
            Align.LEFT, Align.CENTER, Align.RIGHT
    };

    private TinyFormulaPane textPane;
    private UIButtonGroup<Align> alignPane;
    private ChartTextAttrPane textAttrPane;
    private VanChartBackgroundWithOutShadowWithRadiusPane backgroundPane;


    @Override
    protected JPanel createContentPane() {
        // Each row holds one section in the first column, with null in the second.
        return TableLayout4VanChartHelper.createTableLayoutPane(components());
    }

    /**
     * Overridable so that subclasses can reorder or drop sections; a dropped section leaves its
     * field null.
     */
    protected Component[][] components() {
        return new Component[][]{
                {createTextPane(), null},
                {createAlignPane(), null},
                {createTextStylePane(), null},
        };
    }

    /**
     * The label-and-editor rows come from textPaneComponents, so subclasses can change the layout
     * without rebuilding the formula pane.
     */
    protected JPanel createTextPane() {
        textPane = new TinyFormulaPane();
        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(textPaneComponents(textPane));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Content"), panel);
    }

    protected JPanel createAlignPane() {
        alignPane = new UIButtonGroup<>(ICONS, ALIGNS);
        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(alignPaneComponents(alignPane));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Form_Layout"), panel);
    }

    /**
     * The leading all-null row adds an empty row above the text row; alignPaneComponents does the
     * same.
     */
    protected Component[][] textPaneComponents(TinyFormulaPane textPane) {
        return new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Report_Text")), textPane}
        };
    }

    protected Component[][] alignPaneComponents(UIButtonGroup<Align> alignPane) {
        return new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Form_BorderLayout_Constraints")), alignPane}
        };
    }

    protected JPanel createTextStylePane() {
        textAttrPane = new ChartTextAttrPane();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Widget_Style"), textAttrPane);
    }

    /**
     * Not part of the default components(), so backgroundPane is only set when a subclass includes
     * this section.
     */
    protected JPanel createBackgroundPane() {
        backgroundPane = new VanChartBackgroundWithOutShadowWithRadiusPane();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Background"), backgroundPane);
    }

    @Override
    public void populateBean(AbstractECharts ob) {
        ETitle eTitle = ob.getETitle();
        // A default title is used for display only when the chart has none; it is not attached to
        // the chart here.
        ETitle title = eTitle == null ? new ETitle() : eTitle;
        if (textPane != null) {
            textPane.populateBean(title.getTitleFormula().getContent());
        }
        // A floating title has no fixed alignment, so index -1 clears the selection instead of
        // showing a stored align.
        if (!title.isFloating()) {
            alignPane.setSelectedItem(title.getAlign());
        } else {
            alignPane.setSelectedIndex(-1);
        }

        if (textAttrPane != null) {
            textAttrPane.populate(title.getTextStyle());
        }
        if (backgroundPane != null) {
            // The background pane reads from the title's general info object rather than from the
            // title itself.
            backgroundPane.populate(title.getGeneralInfo());
        }
    }

    @Override
    public void updateBean(AbstractECharts ob) {
        ETitle eTitle = ob.getETitle();
        // A chart without a title gains one on its first update.
        if (eTitle == null) {
            eTitle = new ETitle();
            ob.setETitle(eTitle);
        }
        if (textPane != null) {
            eTitle.getTitleFormula().setContent(textPane.updateBean());
        }
        // When no button is selected, as after loading a floating title, the stored align is left
        // as it was rather than overwritten.
        if (alignPane != null && alignPane.getSelectedIndex() != -1) {
            eTitle.setAlign(alignPane.getSelectedItem());
        }
        if (textAttrPane != null) {
            eTitle.setTextStyle(textAttrPane.updateFRFont());
        }
        if (backgroundPane != null) {
            // Writes into the same general info object that populateBean read from.
            backgroundPane.update(eTitle.getGeneralInfo());
        }
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title");
    }
}
