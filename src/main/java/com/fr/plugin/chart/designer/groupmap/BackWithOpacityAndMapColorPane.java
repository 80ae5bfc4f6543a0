package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.style.color.ColorSelectBox;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Background of the group map: the map colour on top, then the fill with its opacity.
 */
public class BackWithOpacityAndMapColorPane extends BackgroundPaneWithOpacity {

    /**
     * Created in addNorthPane, so populateBean and updateBean work only after the content is
     * built.
     */
    private ColorSelectBox mapColor;

    /**
     * Called while the content is built, so the colour box is made here.
     */
    @Override
    protected void addNorthPane(JPanel backgroundPane, JPanel transparencyPane) {
        mapColor = new ColorSelectBox(100);
        JPanel mapColorPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Map_Color")), mapColor}
        });
        // NORTH puts the map colour above the rest of the background.
        backgroundPane.add(mapColorPane, BorderLayout.NORTH);
    }

    /**
     * The map colour is loaded only for a group map; other charts get the background alone.
     */
    @Override
    public void populateBean(AbstractECharts chart) {
        // The background loads first, whatever the chart type.
        super.populateBean(chart);
        if (chart instanceof GroupMapChart) {
            mapColor.setSelectObject(((GroupMapChart) chart).getMapColor());
        }
    }

    @Override
    public void updateBean(AbstractECharts chart) {
        super.updateBean(chart);
        // For any other chart nothing beyond the background is written, matching populateBean.
        if (chart instanceof GroupMapChart) {
            ((GroupMapChart) chart).setMapColor(mapColor.getSelectObject());
        }
    }
}
