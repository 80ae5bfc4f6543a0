/*
 * Edits a slide show map's data config from report cells through four formula boxes. formulaPanes
 * builds the boxes once and hands them to the base class beside the labels of fieldLabel, matched
 * by position. populate copies the config's four fields into the boxes, and update builds a fresh
 * config from them. Both read the fields directly, so formulaPanes must have run before either of
 * them.
 */
package com.fr.plugin.chart.designer.slideshowmap;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapDataConfig;

/**
 * Report data pane for the slide show map: longitude, latitude, area name and description
 * formulas, in the same order as the table data pane.
 */
public class SlideShowMapReportDataPane extends AbstractExtendedChartReportDataPane<SlideShowMapDataConfig> {

    /**
     * Null until the first formulaPanes call, which creates all four boxes together.
     */
    private TinyFormulaPane longitude;
    private TinyFormulaPane latitude;
    private TinyFormulaPane areaName;
    private TinyFormulaPane description;

    @Override
    protected String[] fieldLabel() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Longitude"),
                Toolkit.i18nText("Fine-Design_Chart_Latitude"),
                Toolkit.i18nText("Fine-Design_Chart_Area_Name"),
                Toolkit.i18nText("FR-Plugin_Design_Description")
        };
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        // Longitude stands for all four because they are only set together here, so later calls
        // reuse the same boxes.
        if (longitude == null) {
            longitude = new TinyFormulaPane();
            latitude = new TinyFormulaPane();
            areaName = new TinyFormulaPane();
            description = new TinyFormulaPane();
        }
        return new TinyFormulaPane[]{longitude, latitude, areaName, description};
    }

    @Override
    protected void populate(SlideShowMapDataConfig dataConfig) {
        populateField(longitude, dataConfig.getLongitude());
        populateField(latitude, dataConfig.getLatitude());
        populateField(areaName, dataConfig.getAreaName());
        populateField(description, dataConfig.getDescription());
    }

    @Override
    protected SlideShowMapDataConfig update() {
        // A new config on each call; the four boxes are the only fields this method fills.
        SlideShowMapDataConfig dataConfig = new SlideShowMapDataConfig();
        updateField(longitude, dataConfig.getLongitude());
        updateField(latitude, dataConfig.getLatitude());
        updateField(areaName, dataConfig.getAreaName());
        updateField(description, dataConfig.getDescription());
        return dataConfig;
    }
}
