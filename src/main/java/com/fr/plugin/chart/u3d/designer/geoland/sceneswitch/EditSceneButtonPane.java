/*
 * Edits the list of named scenes held by a UGeoLandChart, plus the chart's scene-switch settings.
 * The base group pane calls addNew, delete, rename and selectChange as the user edits buttons, and
 * each call changes the chart's list directly, so populate must set editingChart before any of
 * them runs. Selecting a scene loads it into the parent scene pane and refreshes the previews. The
 * settings dialog edits the SceneSwitchAttr through one SceneSwitchPane that is reused.
 */
package com.fr.plugin.chart.u3d.designer.geoland.sceneswitch;

import com.fr.design.dialog.BasicDialog;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.designer.comps.AbstractEditButtonGroupPane;
import com.fr.plugin.chart.u3d.designer.geoland.UGeoLandScenePane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.plugin.chart.u3d.geoland.NameAndScene;
import com.fr.plugin.chart.u3d.geoland.UGeoLandChart;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class EditSceneButtonPane extends AbstractEditButtonGroupPane<NameAndScene> {
    private static final int CONFIG_DIALOG_W = 260;
    private static final int CONFIG_DIALOG_H = 400;

    private SceneSwitchPane sceneSwitchPane;
    private BasicDialog dialog;
    private UGeoLandChart editingChart;
    private UGeoLandScenePane parent;

    public EditSceneButtonPane(UGeoLandScenePane parent) {
        this.parent = parent;
        this.sceneSwitchPane = new SceneSwitchPane();
    }

    @Override
    protected void addNew(String sceneName) {
        NameAndScene nameAndScene = new NameAndScene(sceneName, new UGeoLandScene());
        // New scenes start from a default UGeoLandScene and are appended, so list order follows
        // creation order.
        editingChart.getNameAndSceneList().add(nameAndScene);
    }

    @Override
    protected void delete(String sceneName) {
        int index = -1;
        int size = editingChart.getNameAndSceneList().size();
        // Matches by name and stops at the first hit, so with duplicate names only the earliest
        // entry is removed; the name is expected to be in the list.
        for (int i = 0; i < size; i++) {
            // 找到要删除的场景名称对应的下标
            if (ComparatorUtils.equals(sceneName, editingChart.getNameAndSceneList().get(i).getName())) {
                index = i;
                break;
            }
        }

        editingChart.getNameAndSceneList().remove(index);
    }

    @Override
    protected void rename(int index, String newName) {
        // Unlike delete, rename works by position, so the index must follow the same order as the
        // chart's list.
        editingChart.getNameAndSceneList().get(index).setName(newName);
    }

    @Override
    protected void selectChange(String currentName) {
        // Only the first scene with a matching name is shown; if no name matches, nothing is
        // loaded or refreshed.
        for (NameAndScene nameAndScene : editingChart.getNameAndSceneList()) {
            if (ComparatorUtils.equals(currentName, nameAndScene.getName())) {
                this.parent.populateCurrentScene((UGeoLandScene) nameAndScene.getChart());
//                    图表更新
                ChartPreviewPaneManager.refreshAll((UGeoLandScene) nameAndScene.getChart());
                break;
            }
        }
    }

    @Override
    protected void showConfigDialog() {
        this.dialog = sceneSwitchPane.showWindowWithCustomSize(SwingUtilities.getWindowAncestor(this.parent),
                null,
                new Dimension(CONFIG_DIALOG_W, CONFIG_DIALOG_H));
        // The dialog is refilled from the chart on every opening, so edits from an earlier opening
        // reappear only if update stored them into the chart in between.
        sceneSwitchPane.populate(editingChart.getSceneSwitchAttr());
        dialog.setVisible(true);
    }

    public void populate(UGeoLandChart editingChart) {
        this.editingChart = editingChart;
        this.populate(this.editingChart.getNameAndSceneList());
        this.sceneSwitchPane.populate(editingChart.getSceneSwitchAttr());
    }

    //    更新只更新SceneSwitchAttr因为nameAndSceneList改变的时候就已经改了
    public void update(UGeoLandChart editingChart) {
        this.editingChart = editingChart;
        this.sceneSwitchPane.update(editingChart.getSceneSwitchAttr());
    }
}
