/*
 * Chart-type pane for the geo-land chart that places an edit-scene button under the panel the base
 * pane supplies. The first click builds one UGeoLandScenePane, later clicks reuse it, and each
 * click opens it in a new dialog. populateBean stores the chart being edited so the scene pane can
 * be filled from it, and updateBean writes back only once that pane exists. The change listener
 * registered by the designer is handed to the scene pane on every click.
 */
package com.fr.plugin.chart.u3d.designer.geoland;

import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.mainframe.DesignerContext;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.u3d.designer.DefaultChartTypePane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.plugin.chart.u3d.geoland.UGeoLandChart;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class UGeoLandChartTypePane extends DefaultChartTypePane<UGeoLandChart> implements UIObserver {

    private UGeoLandScenePane scenePane;
    private UIObserverListener listener;
    private UGeoLandChart editingChart;

    @Override
    protected Component[][] getPaneComponents(JPanel panel) {
        UIButton button = new UIButton(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Edit_Scene"));
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // When checkEmbedServer returns true, the click ends here: no pane is built and no
                // dialog opens.
                if (ChartPreviewPaneManager.checkEmbedServer()) {
                    return;
                }
                if (scenePane == null) {
                    // The loaded flag is read before the scene pane is constructed, so it reflects
                    // the state from before construction. Only in that case is the last preview
                    // cleared and refreshed with the scene the new pane has selected.
                    boolean browserFirst = ChartPreviewPaneManager.getBrowserLoaded();
                    scenePane = new UGeoLandScenePane();
                    scenePane.populate(editingChart);
                    if (browserFirst) {
                        ChartPreviewPaneManager.clearLast();
                        ChartPreviewPaneManager.refreshAll(scenePane.getSelectScene(editingChart));
                    }
                } else {
                    // On later clicks the pane already holds the chart, so only the preview is
                    // refreshed to its selected scene.
                    ChartPreviewPaneManager.refreshAll(scenePane.getSelectScene(editingChart));
                }
                scenePane.setListener(listener);
                UGeoLandScenePaneDialog dialog = new UGeoLandScenePaneDialog(DesignerContext.getDesignerFrame(), scenePane);
                dialog.setVisible(true);
            }
        });
        return new Component[][]{
                new Component[]{panel},
                new Component[]{button}
        };
    }

    @Override
    public void populateBean(UGeoLandChart ob) {
        // Stored even when no scene pane exists yet, so the first click can populate the new pane
        // from this chart.
        editingChart = ob;
        if (scenePane != null) {
            scenePane.populate(ob);
        }
    }

    @Override
    public void updateBean(UGeoLandChart ob) {
        // Before the first click there is no scene pane, so updateBean leaves the chart untouched.
        if (scenePane != null) {
            scenePane.update(ob);
        }
    }

    @Override
    public void registerChangeListener(UIObserverListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldResponseChangeListener() {
        return true;
    }
}
