/*
 * Edits the time unit and theme colours of a chart's EGraphics. createContentPane lays out
 * whatever rows components() returns. Building those rows is what creates the combo box and the
 * colour boxes and stores them in the fields. populateBean copies the EGraphics values into each
 * box that exists, and updateBean writes them back, so before the content pane is built both skip
 * every section.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.style.color.ColorSelectBox;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.EGraphics;
import com.fr.plugin.chart.type.TimeUnit;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Graphics page of a chart's EGraphics: by default the time unit and one theme colour. Subclasses
 * choose their sections in components(); a section left out keeps its field null and is skipped
 * on populate and update.
 */
public class GraphicsPane extends ExtendedScrollPane<AbstractECharts> {

    /**
     * Filled with TimeUnit.values(), which is what lets updateBean cast the selection to TimeUnit.
     */
    private UIComboBox timeUnit;
    private ColorSelectBox themeColorFirst;
    /**
     * Only createMultipleThemeColorPane sets this, so with the default components() it stays null
     * and the chart's second theme colour is neither shown nor changed.
     */
    private ColorSelectBox themeColorSecond;

    @Override
    protected JPanel createContentPane() {
        JPanel contentPane = TableLayout4VanChartHelper.createTableLayoutPane(components());
        JPanel pane = new JPanel(new BorderLayout(0, 4));
        pane.add(contentPane, BorderLayout.CENTER);
        return pane;
    }

    /**
     * Overriders return their own rows, each with one pane in the first column and null beside it.
     * Every create method called here sets its fields as a side effect, which is what makes that
     * section take part in populate and update.
     */
    protected Component[][] components() {
        return new Component[][]{
                new Component[]{null, null},
                new Component[]{createTimeUnitPane(), null},
                new Component[]{TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(
                        Toolkit.i18nText("FR-Plugin_Design_Theme_Color"), createSingleThemeColorPane()), null}
        };
    }

    private JPanel createTimeUnitPane() {
        timeUnit = new UIComboBox(TimeUnit.values());
        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Unit")), timeUnit}
        });
        // The time unit row gets its own expandable section under the pattern title.
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Pattern"), panel);
    }

    /**
     * One colour: the first theme colour.
     */
    private JPanel createSingleThemeColorPane() {
        themeColorFirst = new ColorSelectBox(100);
        return TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Color")), themeColorFirst}
        });
    }

    /**
     * Two colours: the first and the second theme colour, one under the other.
     */
    protected JPanel createMultipleThemeColorPane() {
        // Both colour boxes are rebound here, so if a subclass also calls
        // createSingleThemeColorPane, the box made last is the one that is read and written.
        themeColorFirst = new ColorSelectBox(100);
        themeColorSecond = new ColorSelectBox(100);
        return TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Color")), themeColorFirst},
                new Component[]{null, themeColorSecond}
        });
    }

    /**
     * The chart must have its EGraphics.
     */
    @Override
    public void populateBean(AbstractECharts chart) {
        EGraphics graphics = chart.getEGraphics();
        if (timeUnit != null) {
            timeUnit.setSelectedItem(graphics.getTimeUnit());
        }
        if (themeColorFirst != null) {
            themeColorFirst.setSelectObject(graphics.getThemeColorFirst());
        }
        if (themeColorSecond != null) {
            themeColorSecond.setSelectObject(graphics.getThemeColorSecond());
        }
    }

    @Override
    public void updateBean(AbstractECharts chart) {
        EGraphics graphics = chart.getEGraphics();
        // A null selection leaves the chart's time unit as it was, while the colours are written
        // with whatever their boxes return.
        if (timeUnit != null && timeUnit.getSelectedItem() != null) {
            graphics.setTimeUnit((TimeUnit) timeUnit.getSelectedItem());
        }
        if (themeColorFirst != null) {
            graphics.setThemeColorFirst(themeColorFirst.getSelectObject());
        }
        if (themeColorSecond != null) {
            graphics.setThemeColorSecond(themeColorSecond.getSelectObject());
        }
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }
}
