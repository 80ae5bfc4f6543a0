package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.background.VanChartBackgroundPane;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * 图表背景
 * Background of a chart: the opacity on top (the north pane), then the fill settings. Subclasses
 * may leave out the north pane and show the opacity with the fill settings instead.
 *
 * @param <T> the chart whose background is edited
 */
public class EBackgroundPane<T extends AbstractECharts> extends ExtendedScrollPane<T> {

    private VanChartBackgroundPane backgroundPane;
    private JPanel transparencyPane;
    private UINumberDragPane transparency;

    @Override
    protected JPanel createContentPane() {
        backgroundPane = createVanChartBackgroundPane();
        // The opacity pane is always built, even when addNorthPane leaves it out, so populateBean
        // can always set the transparency.
        transparencyPane = createTransparencyPane();

        JPanel pane = new JPanel(new BorderLayout(0, 6));
        pane.add(backgroundPane, BorderLayout.CENTER);
        // Whether the opacity pane gets a parent here decides, through transparencyShown, whether
        // updateBean writes the alpha.
        addNorthPane(pane, transparencyPane);

        JPanel contentPane = TableLayout4VanChartHelper.createTableLayoutPane(new Component[][]{
                {TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Background"), pane), null}
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentPane, BorderLayout.CENTER);
        return panel;
    }

    private JPanel createTransparencyPane() {
        // Opacity is edited in percent, 0 to 100, while the chart keeps a fraction from 0 to 1.
        transparency = new UINumberDragPane(0, 100);
        return TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), transparency}
        });
    }

    /**
     * Puts the opacity pane above the fill settings; overriders may add another pane or none.
     */
    protected void addNorthPane(JPanel backgroundPane, JPanel transparencyPane) {
        backgroundPane.add(transparencyPane, BorderLayout.NORTH);
    }

    /**
     * The fill settings without opacity (shown in the north pane) and without shadow (charts draw
     * none).
     */
    protected VanChartBackgroundPane createVanChartBackgroundPane() {
        return new VanChartBackgroundPane() {
            @Override
            protected Component[][] getPaneComponents() {
                return new Component[][]{
                        new Component[]{null, null},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Fill")), typeComboBox},
                        new Component[]{null, centerPane},
                };
            }
        };
    }

    /**
     * Whether the opacity pane was placed by addNorthPane.
     */
    private boolean transparencyShown() {
        // A pane never added to a container has no parent. An overrider that drops the opacity
        // pane therefore turns off the alpha write.
        return transparencyPane.getParent() != null;
    }

    @Override
    public void populateBean(T chart) {
        // A chart keeps its own background and opacity (it is a GeneralInfo).
        backgroundPane.populate(chart);
        // Fraction to percent: an alpha of 0.5 shows as 50.
        transparency.populateBean((double) (chart.getAlpha() * 100));
    }

    @Override
    public void updateBean(T chart) {
        backgroundPane.update(chart);
        // If the opacity pane is not on screen, its value was never edited, so the chart keeps its
        // own alpha.
        if (transparencyShown()) {
            // Percent back to fraction: 50 becomes 0.5.
            chart.setAlpha((float) (transparency.updateBean() / 100.0));
        }
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Background");
    }
}
