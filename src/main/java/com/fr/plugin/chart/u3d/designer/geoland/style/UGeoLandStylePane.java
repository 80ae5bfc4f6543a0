/*
 * Top-level style tab for the 3D geo-land scene, switching between a graphics pane and a
 * background pane. populateBean fills both panes from the scene's style and remembers that style.
 * updateBean builds a fresh GeoLandStyle and sets it on the scene, then fills it from both panes.
 * It then passes the new and previous styles to ChartPreviewPaneManager.diffStyle before
 * remembering the new one.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.comps.UIButtonGroupPane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandStyle;
import com.fr.van.chart.designer.AbstractVanChartScrollPane;

import javax.swing.JPanel;

/**
 * 3D地理主题 样式
 */
public class UGeoLandStylePane extends AbstractVanChartScrollPane<UGeoLandScene> {

    private GraphicPane graphicPane;
    private GeoLandBackgroundPane backgroundPane;
    /**
     * Style last read or written; it is the baseline that the next updateBean compares against.
     */
    private GeoLandStyle lastStyle;

    @Override
    protected JPanel createContentPane() {
        graphicPane = new GraphicPane();
        backgroundPane = new GeoLandBackgroundPane();
        return new UIButtonGroupPane(
                new String[]{
                        Toolkit.i18nText("FR-Plugin_Design_Graphics"),
                        Toolkit.i18nText("Fine-Design_Chart_Background")
                },
                new JPanel[]{
                        graphicPane,
                        backgroundPane
                }
        );
    }

    @Override
    public void populateBean(UGeoLandScene ob) {
        GeoLandStyle geoLandStyle = ob.getStyle();
        // Records the loaded style so the first update has something to diff against.
        lastStyle = geoLandStyle;
        graphicPane.populate(geoLandStyle);
        backgroundPane.populate(geoLandStyle.getBackground());
    }

    @Override
    public void updateBean(UGeoLandScene ob) {
        // A new object on each update leaves lastStyle untouched, so the old and new states stay
        // separate for the comparison.
        GeoLandStyle geoLandStyle = new GeoLandStyle();
        ob.setStyle(geoLandStyle);
        graphicPane.update(geoLandStyle);
        backgroundPane.update(geoLandStyle.getBackground());
        // Must run before lastStyle is reassigned, or the new style would be compared with itself.
        ChartPreviewPaneManager.diffStyle(geoLandStyle, lastStyle);
        lastStyle = geoLandStyle;
    }

    @Override
    public UGeoLandScene updateBean() {
        // Always returns null; results are written through updateBean(UGeoLandScene) instead.
        return null;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Style_Name");
    }
}
