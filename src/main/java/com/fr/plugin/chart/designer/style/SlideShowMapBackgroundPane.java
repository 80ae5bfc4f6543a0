package com.fr.plugin.chart.designer.style;

import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapChart;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.border.VanChartBorderWithRadiusPane;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Background page of the slide show map. The map tiles fill the chart, so only its border (line
 * style, colour and corner radius) is set here.
 */
public class SlideShowMapBackgroundPane extends ExtendedScrollPane<SlideShowMapChart> {

    private VanChartBorderWithRadiusPane borderPane;

    @Override
    protected JPanel createContentPane() {
        // Built here and used by populateBean and updateBean, so those must run after
        // createContentPane.
        borderPane = new VanChartBorderWithRadiusPane();
        JPanel contentPane = TableLayout4VanChartHelper.createTableLayoutPane(new Component[][]{
                {TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Border"), borderPane), null}
        });
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentPane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The chart keeps its own border (it is a GeneralInfo).
     */
    @Override
    public void populateBean(SlideShowMapChart chart) {
        borderPane.populate(chart);
    }

    @Override
    public void updateBean(SlideShowMapChart chart) {
        // Writes the border straight into the chart, the same object populateBean reads from.
        borderPane.update(chart);
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Background");
    }
}
