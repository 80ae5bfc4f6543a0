/*
 * Scene tab that edits only the scene's geo URL, through a GeoUrlPane inside a "Basic" expandable
 * section. updateBean saves the old URL, stores the one from the pane and compares the two with
 * ComparatorUtils.equals. It refreshes every preview with the scene only when they differ, so
 * saving an unchanged URL causes no refresh.
 */
package com.fr.plugin.chart.u3d.designer.geoland;

import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.designer.comps.geo.GeoUrlPane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.van.chart.designer.AbstractVanChartScrollPane;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UGeoLandStatePane extends AbstractVanChartScrollPane<UGeoLandScene> {

    private GeoUrlPane geoUrlPane;

    @Override
    protected JPanel createContentPane() {
        return createGeoUrlPane();
    }

    private JPanel createGeoUrlPane() {
        geoUrlPane = new GeoUrlPane();
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(geoUrlPane, BorderLayout.CENTER);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Report_Basic"), panel);
    }

    @Override
    public void populateBean(UGeoLandScene ob) {
        geoUrlPane.populate(ob.getGeoUrl());
    }

    @Override
    public void updateBean(UGeoLandScene ob) {
        String oldGeo = ob.getGeoUrl();
        ob.setGeoUrl(geoUrlPane.update());
        if (!ComparatorUtils.equals(oldGeo, ob.getGeoUrl())) {
            ChartPreviewPaneManager.refreshAll(ob);
        }
    }

    @Override
    public UGeoLandScene updateBean() {
        // Returns null; the scene is written only through updateBean(ob).
        return null;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Plugin_State");
    }
}
