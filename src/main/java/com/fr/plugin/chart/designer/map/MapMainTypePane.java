/*
 * Builds the type pane for map charts: a row of subtype icons above a source panel that holds a
 * slideshow-map chooser and a group-map chooser. Populate and update first run the base logic,
 * then show only the chooser matching the chart's class and pass the chart to it. The choosers
 * exist only after getPaneComponents has run, so populate and update depend on that order.
 */
package com.fr.plugin.chart.designer.map;

import com.fr.extended.chart.AbstractChart;
import com.fr.plugin.chart.designer.AbstractMainTypePane;
import com.fr.plugin.chart.designer.groupmap.GroupMapSourceChoosePane;
import com.fr.plugin.chart.designer.slideshowmap.SlideShowMapSourceChoosePane;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapChart;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;
import com.fr.plugin.chart.type.SubChartType;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class MapMainTypePane extends AbstractMainTypePane {

    private SlideShowMapSourceChoosePane slideShowMapSourceChoosePane;
    private GroupMapSourceChoosePane groupMapSourceChoosePane;

    @Override
    protected String[] getTypeIconPath() {
        // getTypeIndex returns the subtype's enum ordinal, so this array is indexed by ordinal.
        // Reordering the icons or the enum constants shifts the mapping.
        return new String[]{
                "com/fr/plugin/chart/designer/image/icon/typeIconSlideShowMap.png",
                "com/fr/plugin/chart/designer/image/icon/typeIconGroupMap.png"
        };
    }

    @Override
    protected int getTypeIndex(SubChartType subChartType) {
        return subChartType.ordinal();
    }

    protected Component[][] getPaneComponents(JPanel typeIconPane) {
        // Two rows: the type icons first, then the source choosers.
        return new Component[][]{{typeIconPane}, {createSourceChoosePane()}};
    }

    /**
     * New choosers replace the fields on every call, and checkVisible, populate and update act on
     * the latest ones.
     */
    private JPanel createSourceChoosePane() {
        slideShowMapSourceChoosePane = new SlideShowMapSourceChoosePane();
        groupMapSourceChoosePane = new GroupMapSourceChoosePane();
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(slideShowMapSourceChoosePane, BorderLayout.NORTH);
        panel.add(groupMapSourceChoosePane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * A chart of neither class hides both choosers.
     */
    private void checkVisible(AbstractChart chart){
        slideShowMapSourceChoosePane.setVisible(chart instanceof SlideShowMapChart);
        groupMapSourceChoosePane.setVisible(chart instanceof GroupMapChart);
    }

    @Override
    protected void populate(AbstractChart chart) {
        super.populate(chart);
        checkVisible(chart);
        // Two separate instanceof checks guard the casts, so each chooser only receives a chart of
        // its own class.
        if(chart instanceof SlideShowMapChart) {
            slideShowMapSourceChoosePane.populateBean((SlideShowMapChart)chart);
        }
        if(chart instanceof GroupMapChart){
            groupMapSourceChoosePane.populateBean((GroupMapChart)chart);
        }
    }

    @Override
    protected void update(AbstractChart chart) {
        super.update(chart);
        // Visibility is rechecked on update too, so the shown chooser matches the chart being
        // saved.
        checkVisible(chart);
        if(chart instanceof SlideShowMapChart) {
            slideShowMapSourceChoosePane.updateBean((SlideShowMapChart) chart);
        }
        if(chart instanceof GroupMapChart){
            groupMapSourceChoosePane.updateBean((GroupMapChart) chart);
        }
    }
}
