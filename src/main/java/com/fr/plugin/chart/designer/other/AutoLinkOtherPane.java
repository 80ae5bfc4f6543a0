/*
 * Builds the designer panel for the auto-play settings of the selected main-type chart. It has an
 * expandable auto-refresh section, with on/off buttons and a seconds spinner, and an expandable
 * play section, with a play-interval spinner above a hyperlink list. populate copies into the
 * widgets the sub-chart's EAutoLink interval and link group, its hyperlink editor map, and its
 * refresh flag and time; update writes the same values back. Both methods first resolve the
 * selected chart from the ChartCollection again and change nothing when none is found. Subclasses
 * adjust labels, spinner, rows and relayout through the protected hooks.
 */
package com.fr.plugin.chart.designer.other;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.AbstractMainTypeChart;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.attr.AutoCustomNumber;
import com.fr.plugin.chart.attr.EAutoLink;
import com.fr.plugin.chart.designer.comps.UIIntervalSpinner;
import com.fr.plugin.chart.designer.style.auto.AutoCustomNumberPane;
import com.fr.plugin.chart.type.SubChartType;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * 特有动画特效属性（包括动画播放时间以及链接）
 *
 */
public class AutoLinkOtherPane extends AbstractChartAttrPane {
    private AutoCustomNumberPane refreshIntervalPane;
    private UISpinner intervalTime;
    private AutoHyperLinkPane autoHyperLinkPane;

    /**
     * Set by populate and update; it stays null until one of them has run and found a chart.
     */
    private AbstractMainTypeChart mainTypeChart;

    private static final double LABEL_WIDTH = 59;
    private static final double SPINNER_WIDTH = 127;

    /**
     * With no chart resolved yet, the default is the bar-3D-on-globe subtype.
     */
    protected SubChartType getSubChartType() {
        return mainTypeChart == null ? SubChartType.MAP_ECHARTS_BAR_3D_ON_GLOBE : mainTypeChart.getSubChartType();
    }

    @Override
    protected JPanel createContentPane() {
        double f = TableLayout.FILL;
        double p = TableLayout.PREFERRED;

        // The sections fill the first column, and the second is a fixed 155-wide column that stays
        // empty because every row passes null there. The row count follows mainComps, so
        // subclasses can add or drop rows.
        double[] columnSize = {f, 155};
        Component[][] mainComps = mainComps();
        double[] rowSize = new double[mainComps.length];
        Arrays.fill(rowSize, p);

        JPanel jPanel = TableLayoutHelper.createTableLayoutPane(mainComps, rowSize, columnSize);
        // A matte border in the panel's own background colour works as 5 of left padding and 10 of
        // right padding.
        jPanel.setBorder(BorderFactory.createMatteBorder(0, 5, 0, 10, this.getBackground()));
        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add(jPanel, BorderLayout.CENTER);
        return contentPane;
    }

    protected Component[][] mainComps() {
        return new Component[][]{
                new Component[]{createRefreshPane(), null},
                new Component[]{createTimeAndLinkPane(), null},
        };
    }

    protected JPanel createRefreshPane() {
        // In this anonymous subclass the "auto" button reads On and the "custom" button reads Off,
        // so auto=true stands for refresh enabled.
        refreshIntervalPane = new AutoCustomNumberPane(Toolkit.i18nText("Fine-Design_Chart_Auto_Refresh")) {

            // This field is assigned only in addContentPane, and check uses it, so check must not
            // run before the content has been built.
            JPanel panel;

            @Override
            protected String autoString() {
                return Toolkit.i18nText("Fine-Design_Chart_On");
            }

            @Override
            protected String customString() {
                return Toolkit.i18nText("Fine-Design_Chart_Off");
            }

            @Override
            protected void check(JComponent jcomp, boolean checked) {
                panel.setVisible(checked);
            }

            @Override
            protected boolean visibleCustomPane(int index) {
                // Only button index 0 counts as showing the custom seconds spinner.
                return index == 0;
            }

            @Override
            protected UISpinner createCustomPane() {
                return new UISpinner(1d, Integer.MAX_VALUE, 5d, 60d);
            }

            @Override
            protected void addContentPane(UILabel titleLabel, UIButtonGroup<Integer> buttonGroup) {
                panel = new JPanel(new BorderLayout(10, 0));
                panel.add(new UILabel(Toolkit.i18nText("FR-Plugin_Design_Refresh_Interval")), BorderLayout.WEST);
                panel.add(getCustomPane(), BorderLayout.CENTER);
                panel.add(new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Second")), BorderLayout.EAST);

                // The two-row grid puts the title and the buttons on the first row and the
                // interval row under the buttons, leaving the first cell empty.
                add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                        new Component[]{titleLabel, buttonGroup},
                        new Component[]{null, panel}
                }));
            }
        };

        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Use_Refresh"), refreshIntervalPane);
    }

    private JPanel createIntervalTimePane() {
        intervalTime = createIntervalTime();
        double[] rowSize = {TableLayout.PREFERRED};
        // The columns are 59 for the label, 127 for the spinner and 12 for the seconds unit label.
        double[] columnSize = {LABEL_WIDTH, SPINNER_WIDTH, 12};
        JPanel jPanel = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                        new Component[]{new UILabel(intervalTimeLabelText()), intervalTime, new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Second"))}
                }, rowSize, columnSize
        );
        return jPanel;
    }

    protected String intervalTimeLabelText() {
        return Toolkit.i18nText("FR-Plugin_Design_Play_Interval");
    }

    protected UISpinner createIntervalTime() {
        return new UIIntervalSpinner(6d, Double.MAX_VALUE, 1d, 6d);
    }

    protected JPanel createTimeAndLinkPane() {
        // This anonymous subclass routes the add-button text through hyperlinkAddItemText, so
        // subclasses can relabel it without replacing the pane.
        autoHyperLinkPane = new AutoHyperLinkPane() {
            @Override
            protected String getAddItemText() {
                return hyperlinkAddItemText();
            }
        };

        JPanel jPanel = new JPanel(new BorderLayout(0, 10));

        jPanel.add(createIntervalTimePane(), BorderLayout.NORTH);
        jPanel.add(autoHyperLinkPane, BorderLayout.CENTER);

        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(hyperlinkPaneTitle(), jPanel);
    }

    protected String hyperlinkAddItemText() {
        return Toolkit.i18nText("FR-Plugin_Design_Play_Link");
    }

    protected String hyperlinkPaneTitle() {
        return Toolkit.i18nText("FR-Plugin_Design_Play");
    }

    //populate时是否需要重新布局
    protected boolean needRelayout() {
        return false;
    }

    @Override
    public String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Animation_Special");
    }

    @Override
    public void populate(ChartCollection chartCollection) {
        // The chart is resolved on every call, so getSubChartType follows the current selection;
        // with no matching chart the widgets keep their previous values.
        this.mainTypeChart = BigScreenUtils.getSelectedChart(AbstractMainTypeChart.class, chartCollection);
        if (mainTypeChart != null) {
            // The children are rebuilt before any value is written, because the fields below must
            // point at the newly built widgets, not at the removed ones.
            if (needRelayout()) {
                this.removeAll();
                initAll();
                validate();
            }
            AbstractECharts echarts = mainTypeChart.getSubChart();
            EAutoLink autoLink = echarts.getAutoLink();
            // The null checks let subclasses whose mainComps leave out a section skip that part
            // here and in update.
            if (intervalTime != null) {
                intervalTime.setValue(autoLink.getInterval());
            }
            if (autoHyperLinkPane != null) {
                // The editor map is handed over before the link group is loaded into the list.
                autoHyperLinkPane.setParaEditorMap(echarts.getHyperLinkEditorMap());
                autoHyperLinkPane.populateBean(autoLink.getLinkGroup());
            }
            if (refreshIntervalPane != null) {
                // The refresh flag and time are packed into an AutoCustomNumber: auto carries the
                // on/off state, and number carries the refresh seconds.
                AutoCustomNumber refreshInterval = new AutoCustomNumber();
                refreshInterval.setAuto(echarts.isRefreshEnabled());
                refreshInterval.setNumber(echarts.getAutoRefreshTime());
                refreshIntervalPane.populateBean(refreshInterval);
            }
        }
    }

    @Override
    public void update(ChartCollection chartCollection) {
        // This uses the same resolution as populate. Values are written into the sub-chart's
        // existing EAutoLink, which is changed in place rather than replaced.
        this.mainTypeChart = BigScreenUtils.getSelectedChart(AbstractMainTypeChart.class, chartCollection);
        if (mainTypeChart != null) {
            AbstractECharts echarts = mainTypeChart.getSubChart();
            EAutoLink autoLink = echarts.getAutoLink();
            if (intervalTime != null) {
                autoLink.setInterval(intervalTime.getValue());
            }
            if (autoHyperLinkPane != null) {
                autoLink.setLinkGroup(autoHyperLinkPane.updateBean());
            }
            if (refreshIntervalPane != null) {
                // Both values are read from a single AutoCustomNumber. The seconds are stored even
                // when refresh is off.
                AutoCustomNumber refreshInterval = refreshIntervalPane.updateBean();
                echarts.setRefreshEnabled(refreshInterval.isAuto());
                echarts.setAutoRefreshTime(refreshInterval.getNumber());
            }
        }
    }
}
