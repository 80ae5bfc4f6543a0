/*
 * Binds a slide-show map's table data. It supplies four field combo boxes, for longitude,
 * latitude, area name and description, which the extended chart base class pairs with matching
 * labels. It also copies column selections between those boxes and a SlideShowMapDataConfig.
 */
package com.fr.plugin.chart.designer.slideshowmap;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartTableDataPane;
import com.fr.extended.chart.ExtendedCustomFieldComboBoxPane;
import com.fr.plugin.chart.designer.comps.UIComboBoxDefaultNone;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapDataConfig;

public class SlideShowMapTableDataPane extends AbstractExtendedChartTableDataPane<SlideShowMapDataConfig> {

    private UIComboBox longitude;
    private UIComboBox latitude;
    private UIComboBox areaName;
    private UIComboBoxDefaultNone description;

    @Override
    protected ExtendedCustomFieldComboBoxPane createExtendedCustomFieldComboBoxPane() {
        // Returning true makes the custom field pane's value combo boxes offer a none entry.
        return new ExtendedCustomFieldComboBoxPane() {
            @Override
            protected boolean valueComboBoxHasNone(){
                return true;
            }
        };
    }

    @Override
    protected String[] fieldLabels() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Chart_Longitude"),
                Toolkit.i18nText("Fine-Design_Chart_Latitude"),
                Toolkit.i18nText("Fine-Design_Chart_Area_Name"),
                Toolkit.i18nText("FR-Plugin_Design_Description")};
    }

    @Override
    protected UIComboBox[] filedComboBoxes() {
        // The boxes are created lazily on the first call. All four are built together, so checking
        // longitude alone is enough, and later calls return the same instances.
        if(longitude == null){
            longitude = new UIComboBox();
            latitude = new UIComboBox();
            areaName = new UIComboBox();
            description = new UIComboBoxDefaultNone();
        }

        // The order must match fieldLabels so that each label sits beside its own combo box.
        return new UIComboBox[]{longitude, latitude, areaName, description};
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
        // A fresh config is built on each call, and updateField fills the field objects its
        // getters return, so nothing from the populated config carries over.
        SlideShowMapDataConfig dataConfig = new SlideShowMapDataConfig();
        updateField(longitude, dataConfig.getLongitude());
        updateField(latitude, dataConfig.getLatitude());
        updateField(areaName, dataConfig.getAreaName());
        updateField(description, dataConfig.getDescription());

        return dataConfig;
    }
}
