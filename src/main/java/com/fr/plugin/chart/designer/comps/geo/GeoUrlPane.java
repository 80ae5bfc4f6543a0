package com.fr.plugin.chart.designer.comps.geo;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.stable.StringUtils;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Edits the path of the map's GeoJSON file (for example "/assets/map/geographic/world/中国.json"),
 * which the map service reads the areas from.
 */
public class GeoUrlPane extends JPanel {

    private UITextField geoUrl;

    public GeoUrlPane() {
        geoUrl = new UITextField();
        setLayout(new BorderLayout());
        // The first row is left empty, above the label and field.
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Map_Area")), geoUrl}
        }), BorderLayout.CENTER);
    }

    /**
     * A null path shows as empty.
     */
    public void populate(String url) {
        geoUrl.setText(url == null ? StringUtils.EMPTY : url);
    }

    public String update() {
        // Surrounding spaces are dropped from the path, so a path of only spaces gives an empty
        // string.
        return geoUrl.getText().trim();
    }
}
