/*
 * Bean pane for editing the data of a UGeoLandScene through four tabs: point, line, column
 * (cylinder) and area. The area tab delegates to AreaGeoLandDataPane, which calls back into this
 * pane for the geo URL and data definition. populateBean remembers the scene and fills every tab
 * from its definition. updateBean(scene) writes every tab into a copy of the definition, refreshes
 * the preview style when the copy differs, and then replaces the scene's definition.
 */
package com.fr.plugin.chart.u3d.designer.geoland.data;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chartx.single.DataSetPane;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.CompatibleMapMatchResultPaneHelper;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.LineMapDataSetFieldsPane;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.PointMapDataSetFieldsPane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.plugin.chart.u3d.geoland.data.UGeoLandDataDefinition;
import com.fr.van.chart.map.designer.VanChartGroupPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UGeoLandDataPane extends BasicBeanPane<UGeoLandScene> {

    private DataSetPane pointMapDataSetFieldsPane;
    private DataSetPane cylinderDataSetFieldsPane;
    private AreaGeoLandDataPane areaGeoLandDataPane;
    private DataSetPane lineMapDataSetFieldsPane;

    /**
     * Null until populateBean or updateBean(scene) runs; the getters below fall back to defaults
     * while it is null.
     */
    private UGeoLandScene editingScene;

    /**
     * The empty string is what AreaGeoLandDataPane treats as a single layer.
     */
    public String getGeoUrl() {
        return editingScene == null ? "" : editingScene.getGeoUrl();
    }

    public UGeoLandDataDefinition getDataDefinition() {
        // The fallback definition is not stored on any scene, so changes made to it are not kept.
        if (editingScene == null || editingScene.getDataDefinition() == null) {
            return new UGeoLandDataDefinition();
        }
        return editingScene.getDataDefinition();
    }

    public UGeoLandDataPane() {
        initComps();
    }

    private void initComps() {
        pointMapDataSetFieldsPane = new DataSetPane(new PointMapDataSetFieldsPane() {
            @Override
            public JPanel createAreaPanel(UIComboBox uiComboBox) {
                return CompatibleMapMatchResultPaneHelper.createPointMapMatchPane(uiComboBox, UGeoLandDataPane.this, this);
            }
        });

        // Uses the same fields pane type as the point tab and differs only in the match pane it
        // creates.
        cylinderDataSetFieldsPane = new DataSetPane(new PointMapDataSetFieldsPane() {
            @Override
            public JPanel createAreaPanel(UIComboBox uiComboBox) {
                return CompatibleMapMatchResultPaneHelper.createCylinderMapMatchPane(uiComboBox, UGeoLandDataPane.this, this);
            }
        });

        // Built while editingScene is still null, so its layer panes start at a depth of one until
        // populate rebuilds them.
        areaGeoLandDataPane = new AreaGeoLandDataPane(this);

        lineMapDataSetFieldsPane = new DataSetPane(new LineMapDataSetFieldsPane() {

            @Override
            protected JPanel createCenterPane() {
                getSeriesValueFieldComboBoxPane();
                return null;
            }

            @Override
            public JPanel createAreaPanel(UIComboBox uiComboBox) {
                return CompatibleMapMatchResultPaneHelper.createLineMapMatchPane(uiComboBox, UGeoLandDataPane.this, this);
            }
        });

        // Labels and panes are matched by position, so the Column label shows the cylinder pane.
        VanChartGroupPane chartMapControlPane = new VanChartGroupPane(
                new String[]{
                        Toolkit.i18nText("FR-Plugin_Design_Point"),
                        Toolkit.i18nText("FR-Plugin_Design_Line"),
                        Toolkit.i18nText("FR-Plugin_Design_Column"),
                        Toolkit.i18nText("FR-Plugin_Design_Area")
                },
                new JPanel[]{
                        pointMapDataSetFieldsPane,
                        lineMapDataSetFieldsPane,
                        cylinderDataSetFieldsPane,
                        areaGeoLandDataPane
                }) {
        };

        this.setLayout(new BorderLayout());
        this.add(chartMapControlPane, BorderLayout.CENTER);
    }

    @Override
    public void populateBean(UGeoLandScene scene) {
        this.editingScene = scene;

        UGeoLandDataDefinition dataDefinition = scene.getDataDefinition();
        if (dataDefinition == null) {
            dataDefinition = new UGeoLandDataDefinition();
            scene.setDataDefinition(dataDefinition);
        }
        pointMapDataSetFieldsPane.populateBean(dataDefinition.getPointData().getDataSetDefinition());
        cylinderDataSetFieldsPane.populateBean(dataDefinition.getCylinderData().getDataSetDefinition());
        areaGeoLandDataPane.populate(dataDefinition.getAreaData());
        lineMapDataSetFieldsPane.populateBean(dataDefinition.getLineData().getDataSetDefinition());
    }

    @Override
    public void updateBean(UGeoLandScene scene) {
        UGeoLandDataDefinition dataDefinition = scene.getDataDefinition();
        UGeoLandDataDefinition newDataDefinition;
        try {
            // Editing a clone leaves the scene's definition unchanged for the comparison below. If
            // cloning throws, including when the definition is null, editing starts from an empty
            // definition and only what the panes write is kept.
            newDataDefinition = (UGeoLandDataDefinition) dataDefinition.clone();
        } catch (Exception e) {
            newDataDefinition = new UGeoLandDataDefinition();
        }
        newDataDefinition.getPointData().setDataSetDefinition(pointMapDataSetFieldsPane.updateBean());
        newDataDefinition.getCylinderData().setDataSetDefinition(cylinderDataSetFieldsPane.updateBean());
        areaGeoLandDataPane.update(newDataDefinition.getAreaData());
        newDataDefinition.getLineData().setDataSetDefinition(lineMapDataSetFieldsPane.updateBean());
        // The preview style is updated only when the edited data actually differs from what the
        // scene held.
        if (!ComparatorUtils.equals(newDataDefinition, scene.getDataDefinition())) {
            ChartPreviewPaneManager.updateStyle(newDataDefinition);
        }
        scene.setDataDefinition(newDataDefinition);
        this.editingScene = scene;
    }

    /**
     * Always returns null; callers must use updateBean(scene) to get edits applied.
     */
    @Override
    public UGeoLandScene updateBean() {
        return null;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Basic_Data");
    }
}
