/*
 * Scene editor shown in the dialog. The preview panel, loaded in the background, sits on the left,
 * and a fixed-width column on the right holds the scene picker above four tabs: state, data, style
 * and other. The scene in use is the chart's NameAndScene entry at the picker's selected index.
 * Only the selected tab is populated or written back, and changing tabs repopulates the new tab
 * from the current scene. Each populate detaches the attribute change listener, sets the manager's
 * current scene, fills the tab and reattaches the listener, so that loading controls does not
 * report changes to the designer.
 */
package com.fr.plugin.chart.u3d.designer.geoland;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.general.IOUtils;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.chart.designer.comps.UIHeadGroupPane;
import com.fr.plugin.chart.u3d.designer.geoland.data.UGeoLandDataPane;
import com.fr.plugin.chart.u3d.designer.geoland.preview.ChartPreviewPaneManager;
import com.fr.plugin.chart.u3d.designer.geoland.sceneswitch.EditSceneButtonPane;
import com.fr.plugin.chart.u3d.designer.geoland.style.UGeoLandStylePane;
import com.fr.plugin.chart.u3d.geoland.NameAndScene;
import com.fr.plugin.chart.u3d.geoland.UGeoLandChart;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

public class UGeoLandScenePane extends AbstractAttrNoScrollPane {

    /**
     * Preferred width of the right-hand edit column; its height still follows the content.
     */
    private static final int EDIT_PANE_W = 246;
    private EditSceneButtonPane editButtonPane;
    private UGeoLandStatePane statePane;
    private UGeoLandDataPane dataPane;
    private UGeoLandStylePane stylePane;
    private UGeoLandOtherPane otherPane;
    private List<BasicBeanPane<UGeoLandScene>> panes;
    private UIHeadGroupPane tabPane;
    private UGeoLandChart editingChart;
    private UIObserverListener listener;
    private AttributeChangeListener attributeChangeListener = new AttributeChangeListener() {
        @Override
        public void attributeChange() {
            // Forwards any attribute change to the listener set by setListener, which the type
            // pane supplies on each click.
            listener.doChange();
        }
    };

    public void setListener(UIObserverListener listener) {
        this.listener = listener;
    }

    @Override
    protected JPanel createContentPane() {
        JPanel root = new JPanel(new BorderLayout(10, 0));
        final JPanel loadingPane = new JPanel() {
            @Override
            public void paint(Graphics g) {
                // Fills the center with a loading image drawn at 626 by 520 until the preview
                // panel replaces it.
                g.drawImage(IOUtils.readImage("com/fr/plugin/chart/vanchart/export/loading.png"), 0, 0, 626, 520, null);
            }
        };
        root.add(loadingPane, BorderLayout.CENTER);

        SwingWorker<JPanel, Double> worker = new SwingWorker<JPanel, Double>() {
            @Override
            protected JPanel doInBackground() throws Exception {
                // Fetches the preview pane off the event thread, because this call may take time.
                return ChartPreviewPaneManager.getPreviewPane();
            }

            @Override
            protected void done() {
                try {
                    // done() runs on the event thread. If fetching failed, the exception is logged
                    // and the loading image stays.
                    JPanel preview = get();
                    root.remove(loadingPane);
                    root.add(preview, BorderLayout.CENTER);
                    root.revalidate();
                    // The preview may arrive after populate has already run. In that case it is
                    // refreshed here with the scene selected at that moment.
                    if (editingChart != null) {
                        ChartPreviewPaneManager.refreshAll(getSelectScene(editingChart));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    FineLoggerFactory.getLogger().error(e.getMessage(), e);
                }
            }
        };
        worker.execute();

        JPanel editPanel = new JPanel(new BorderLayout(0, 10)) {
            @Override
            public Dimension getPreferredSize() {
                return new Dimension(EDIT_PANE_W, super.getPreferredSize().height);
            }
        };
        root.add(editPanel, BorderLayout.EAST);

        editButtonPane = new EditSceneButtonPane(this);
        editPanel.add(editButtonPane, BorderLayout.NORTH);


        statePane = new UGeoLandStatePane();
        dataPane = new UGeoLandDataPane();
        stylePane = new UGeoLandStylePane();
        otherPane = new UGeoLandOtherPane();
        panes = new ArrayList<BasicBeanPane<UGeoLandScene>>();
        panes.add(statePane);
        panes.add(dataPane);
        panes.add(stylePane);
        panes.add(otherPane);
        tabPane = new UIHeadGroupPane(new BasicBeanPane[]{statePane, dataPane, stylePane, otherPane}) {
            @Override
            protected void tabChanged() {
                // After the base switch, the newly shown tab is filled from the selected scene,
                // provided a chart has been populated.
                super.tabChanged();
                if (editingChart != null) {
                    populateCurrentScene();
                }
            }
        };
        editPanel.add(tabPane, BorderLayout.CENTER);
        return root;
    }

    private int getSelectPaneIndex() {
        return tabPane.getSelectedIndex();
    }

    private int getSelectSceneIndex() {
        return editButtonPane.getSelectIndex();
    }

    public UGeoLandScene getSelectScene(UGeoLandChart chart) {
        // Uses the picker's index into the chart's scene list and casts the entry to NameAndScene,
        // then its chart to UGeoLandScene. An index outside the list throws.
        return (UGeoLandScene) ((NameAndScene) chart.getNameAndSceneList().get(getSelectSceneIndex())).getChart();
    }

    private void populateCurrentScene() {
        populateCurrentScene(getSelectScene(editingChart));
    }

    public void populateCurrentScene(UGeoLandScene scene) {
        removeAttributeChangeListener();
        ChartPreviewPaneManager.setCurrentScene(scene);
        // Only the visible tab is filled; the others are filled when they are selected.
        panes.get(getSelectPaneIndex()).populateBean(scene);
        addAttributeChangeListener(attributeChangeListener);
    }

    public void populate(UGeoLandChart ob) {
        // The listener is detached for the whole populate, including the picker, and reattached at
        // the end. The nested populateCurrentScene also reattaches it once it is done.
        removeAttributeChangeListener();
        editingChart = ob;
        editButtonPane.populate(ob);
        populateCurrentScene();
        addAttributeChangeListener(attributeChangeListener);
    }

    public void update(UGeoLandChart ob) {
        // The selected tab writes into the scene at the selected index before the picker saves its
        // own state.
        panes.get(getSelectPaneIndex()).updateBean(getSelectScene(ob));
        editButtonPane.update(ob);
        // The scene is looked up again after editButtonPane.update, so the manager receives the
        // entry at the index selected after that update.
        ChartPreviewPaneManager.setCurrentScene(getSelectScene(ob));
    }

    @Override
    public String title4PopupWindow() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Edit_Scene");
    }
}
