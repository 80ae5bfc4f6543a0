/*
 * Swing panel for editing the area data of a 3D geo-land scene. A button group switches between a
 * single normal data set pane and a drill-map pane. Inside the drill pane, a combo box switches
 * between one bottom-level data set and a group holding one data set pane per map layer. The
 * number of layer panes comes from the GeoJSON tree depth at the parent's geo URL, and populate
 * rebuilds them when that depth has changed. populate copies an AreaGeoLandDataDefinition into the
 * panes and update writes the panes back into it.
 */
package com.fr.plugin.chart.u3d.designer.geoland.data;

import com.fr.design.chartx.single.DataSetPane;
import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.comps.UIButtonGroupPane;
import com.fr.plugin.chart.designer.comps.UIComboBoxGroupPane;
import com.fr.plugin.chart.map.server.CompatibleGeoJSONTreeHelper;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.AreaMapDataSetFieldsPane;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.CompatibleMapMatchResultPaneHelper;
import com.fr.plugin.chart.u3d.geoland.data.AreaGeoLandDataDefinition;
import com.fr.plugin.chart.u3d.geoland.data.DataSetDefinitionWithMapMatch;
import com.fr.plugin.chart.u3d.geoland.data.compatible.AreaMapColumnFieldCollection;
import com.fr.stable.StringUtils;
import com.fr.van.chart.map.designer.VanChartGroupPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

public class AreaGeoLandDataPane extends JPanel implements UIObserver {

    private UIButtonGroupPane<Boolean> normalOrDrillPane;
    private DataSetPane normalDataPane;
    private UIComboBoxGroupPane<Boolean> bottomOrEachLayerPane;
    private DataSetPane bottomDataPane;
    private JPanel allLayersWrapperPane;
    /**
     * Entry i edits layer data i and is labelled with number i + 1; the array length always equals
     * the depth computed when the panes were last built.
     */
    private DataSetPane[] allLayersDataPaneArray;
    /**
     * Owning pane that supplies the geo URL and the data definition; the constructor needs it to
     * be non-null, because the layer panes are sized from its URL.
     */
    private UGeoLandDataPane parent;
    /**
     * Set by registerChangeListener; it is attached only to components created when the layer
     * panes are rebuilt.
     */
    private UIObserverListener listener;

    public String getGeoUrl() {
        return parent.getGeoUrl();
    }

    /**
     * Before the parent has a scene, this returns the area data of a freshly created
     * UGeoLandDataDefinition, not null.
     */
    public AreaGeoLandDataDefinition getAreaData() {
        return parent.getDataDefinition().getAreaData();
    }

    /**
     * When the parent has no scene yet, getGeoUrl gives an empty string, so the panel starts with
     * exactly one layer pane.
     */
    public AreaGeoLandDataPane(UGeoLandDataPane parent) {
        this.parent = parent;
        initComps();
    }

    private void initComps() {
        normalDataPane = new DataSetPane(new AreaMapDataSetFieldsPane() {
            @Override
            public JPanel createAreaPanel(UIComboBox uiComboBox) {
                // Each fields pane overrides createAreaPanel so the match pane knows which area
                // slot it serves; this panel and the fields pane are passed along.
                return CompatibleMapMatchResultPaneHelper.createNormalAreaMapMatchPane(uiComboBox, AreaGeoLandDataPane.this, this);
            }
        });
        JPanel drillMapDataPane = createDrillDataPane();

        // The values false and true line up with data.isDrill(), which populate passes in to
        // select the normal or the drill pane.
        normalOrDrillPane = new UIButtonGroupPane<Boolean>(Toolkit.i18nText("Fine-Plugin_Map_Type"),
                new String[]{
                        Toolkit.i18nText("Fine-Plugin_Map_Normal"),
                        Toolkit.i18nText("Fine-Design_Chart_Drill_Map")
                }, new Boolean[]{false, true},
                new JPanel[]{
                        normalDataPane,
                        drillMapDataPane,
                }) {
            protected void setNorthBorder(JComponent northPane) {
                northPane.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 10));
            }
        };

        setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
        setLayout(new BorderLayout(0, 6));
        add(normalOrDrillPane, BorderLayout.CENTER);
    }

    /**
     * allLayersWrapperPane and bottomDataPane must exist before the combo group is built, because
     * the group's pane array holds references to them.
     */
    private JPanel createDrillDataPane() {
        bottomDataPane = new DataSetPane(new AreaMapDataSetFieldsPane() {
            @Override
            public JPanel createAreaPanel(UIComboBox uiComboBox) {
                return CompatibleMapMatchResultPaneHelper.createBottomAreaMapMatchPane(
                        uiComboBox, AreaGeoLandDataPane.this, this);
            }
        });
        initAllLayerPane();
        // true selects the summed bottom data and false selects data for each layer, matching
        // data.isFromBottomData().
        bottomOrEachLayerPane = new UIComboBoxGroupPane<Boolean>(
                Toolkit.i18nText("Fine-Plugin_Drill_Map_Data_Layer"),
                new String[]{
                        Toolkit.i18nText("Fine-Design_Chart_Bottom_Data_Sum"),
                        Toolkit.i18nText("Fine-Design_Chart_Each_Layer_Data_Special"),
                }, new Boolean[]{true, false},
                new JPanel[]{
                        bottomDataPane,
                        allLayersWrapperPane,
                }) {
            protected void setNorthBorder(JComponent northPane){
                northPane.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 10));
            }
        };
        return bottomOrEachLayerPane;
    }

    /**
     * An empty URL or an unknown path counts as one layer. Otherwise the result is the node's
     * distance to its deepest leaf plus one; for example, a node whose children have children
     * gives 2 + 1 = 3.
     */
    private int getDepth(String url) {
        if (StringUtils.isEmpty(url)) {
            return 1;
        }
        DefaultMutableTreeNode selectedNode = CompatibleGeoJSONTreeHelper.getNodeByJSONPath(url);
        return selectedNode == null ? 1 : selectedNode.getDepth() + 1;
    }

    private void initAllLayerPane() {
        int depth = getDepth(getGeoUrl());
        final String[] namesArray = new String[depth];
        allLayersDataPaneArray = new DataSetPane[depth];
        for (int i = 0; i < depth; i++) {
            final int level = i;
            // The label is formatted as prefix, layer number, suffix; for example, the second pane
            // gets the number 2.
            namesArray[i] = String.format("%s%d%s",
                    Toolkit.i18nText("Fine-Design_Chart_Index_Article"), i + 1, Toolkit.i18nText("Fine-Design_Chart_Index_Layer"));
            allLayersDataPaneArray[level] = new DataSetPane(new AreaMapDataSetFieldsPane() {
                @Override
                public JPanel createAreaPanel(UIComboBox uiComboBox) {
                    return CompatibleMapMatchResultPaneHelper.createEachLayerAreaMapMatchPane(
                            level, uiComboBox, AreaGeoLandDataPane.this, this);
                }
            });
        }
        VanChartGroupPane groupPane = new VanChartGroupPane(namesArray, allLayersDataPaneArray) {
            protected Border getButtonGroupBorder() {
                return BorderFactory.createEmptyBorder(0, 0, 0, 0);
            }
        };
        // The wrapper is created only once, so after a rebuild the instance already placed in
        // bottomOrEachLayerPane still shows the new group.
        if (allLayersWrapperPane == null) {
            allLayersWrapperPane = new JPanel();
        }
        allLayersWrapperPane.add(groupPane);
    }

    /**
     * Clearing the wrapper first keeps the old group from staying next to the new one. The rebuilt
     * components need the listener again, and validate lays them out.
     */
    private void relayoutAllLayerPane() {
        allLayersWrapperPane.removeAll();
        initAllLayerPane();
        addListener(allLayersWrapperPane);
        allLayersWrapperPane.validate();
    }

    /**
     * Visits the tree depth-first, registering the listener on every UIObserver at any nesting
     * level, containers included.
     */
    private void addListener(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                addListener((Container) component);
            }
            if (component instanceof UIObserver) {
                ((UIObserver) component).registerChangeListener(listener);
            }
        }
    }

    /**
     * If the geo URL's depth differs from the current number of panes, the layer panes are
     * rebuilt. For example, a panel built with depth 1 before any scene existed gets 3 panes when
     * the scene's URL has depth 3. Missing layer entries are created and stored into data, so this
     * method changes its argument.
     */
    public void populate(AreaGeoLandDataDefinition data) {
        normalOrDrillPane.populate(data.isDrill());
        bottomOrEachLayerPane.populate(data.isFromBottomData());
        normalDataPane.populateBean(data.getNormalData().getDataSetDefinition());
        bottomDataPane.populateBean(data.getBottomData().getDataSetDefinition());
        if (allLayersDataPaneArray.length != getDepth(getGeoUrl())) {
            relayoutAllLayerPane();
        }
        for (int i = 0, len = allLayersDataPaneArray.length; i < len; i++) {
            DataSetDefinitionWithMapMatch layerData = data.getLayerData(i);
            if (layerData == null) {
                layerData = new DataSetDefinitionWithMapMatch(new AreaMapColumnFieldCollection());
                data.setLayerData(i, layerData);
            }
            allLayersDataPaneArray[i].populateBean(layerData.getDataSetDefinition());
        }
    }

    /**
     * Only layers below the current pane count are written, so stored layer entries at higher
     * indices stay as they were.
     */
    public void update(AreaGeoLandDataDefinition data) {
        data.setDrill(normalOrDrillPane.update());
        data.setFromBottomData(bottomOrEachLayerPane.update());
        data.getNormalData().setDataSetDefinition(normalDataPane.updateBean());
        data.getBottomData().setDataSetDefinition(bottomDataPane.updateBean());
        for (int i = 0, len = allLayersDataPaneArray.length; i < len; i++) {
            DataSetDefinitionWithMapMatch layerData = data.getLayerData(i);
            // A missing layer entry is created and stored before the pane's data set is written
            // into it.
            if (layerData == null) {
                layerData = new DataSetDefinitionWithMapMatch();
                data.setLayerData(i, layerData);
            }
            layerData.setDataSetDefinition(allLayersDataPaneArray[i].updateBean());
        }
    }

    @Override
    public void registerChangeListener(UIObserverListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldResponseChangeListener() {
        // Always true, so this panel always takes part in change notification.
        return true;
    }
}
