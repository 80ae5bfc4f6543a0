package com.fr.plugin.chart.designer.comps.geo;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.chart.base.GisLayer;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Chooses the base layer of a GIS map. The box lists the layers by their shown (localized) names;
 * the name stored in the GisLayer is the one registered for that shown name, so the shown names
 * must be registered before a pane is used. By default a WMS entry follows the layers, with a
 * field for the server URL.
 */
public class GisLayerPane extends JPanel {

    /**
     * Shown layer name to the layer name stored in the template.
     */
    private static final Map<String, String> LOCALE_TO_XML = new HashMap<String, String>();

    private UIComboBox layerBox;
    private String wmsItem;
    private UITextField wmsUrl;
    private JPanel wmsPane;
    private GisLayer populatedLayer;

    /**
     * Registers the stored name of a layer under the name the box shows for it.
     */
    public static void registerXmlLocaleString(String localeString, String xmlString) {
        // Registering a shown name again replaces its stored name.
        LOCALE_TO_XML.put(localeString, xmlString);
    }

    public GisLayerPane(String... layerNames) {
        layerBox = new UIComboBox(layerNames);
        wmsUrl = new UITextField();
        wmsPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Server_Url")), wmsUrl}
        });
        // Called from the constructor, so an override runs before subclass fields are set. Leaving
        // wmsItem null turns off every WMS branch.
        addWMSItem();
        layerBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                checkWMSPane();
            }
        });
        // Sets the URL row's visibility for the initial selection, which the listener has not yet
        // seen.
        checkWMSPane();

        setLayout(new BorderLayout(0, 6));
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Gis_Layer")), layerBox}
        }), BorderLayout.NORTH);
        add(wmsPane, BorderLayout.CENTER);
    }

    /**
     * Adds the custom WMS entry after the named layers; override with an empty body to offer the
     * named layers only.
     */
    protected void addWMSItem() {
        wmsItem = Toolkit.i18nText("Fine-Design_Chart_Custom_WMS");
        layerBox.addItem(wmsItem);
    }

    private boolean isWMSSelected() {
        // With no WMS entry offered, this is always false.
        return wmsItem != null && ComparatorUtils.equals(wmsItem, layerBox.getSelectedItem());
    }

    private void checkWMSPane() {
        wmsPane.setVisible(isWMSSelected());
        // The URL row appears and disappears, so the layout is redone.
        revalidate();
    }

    /**
     * Selects the entry of the layer: the WMS entry for a WMS layer (when offered), otherwise the
     * shown name registered for the layer's stored name. An unknown name selects the first entry.
     */
    public void populate(GisLayer gisLayer) {
        populatedLayer = gisLayer;
        // A null layer keeps the current selection, and update then starts from a new GisLayer.
        if (gisLayer == null) {
            return;
        }
        // A WMS layer in a pane that offers no WMS entry falls through to the name lookup.
        if (wmsItem != null && gisLayer.getGisLayerType() == GisLayer.GisLayerType.CUSTOM_WMS_LAYER) {
            layerBox.setSelectedItem(wmsItem);
            wmsUrl.setText(gisLayer.getWmsUrl());
        } else {
            // Falls back to the first entry before the lookup. An empty box gets −1, meaning no
            // selection.
            layerBox.setSelectedIndex(layerBox.getItemCount() > 0 ? 0 : -1);
            for (Map.Entry<String, String> entry : LOCALE_TO_XML.entrySet()) {
                if (ComparatorUtils.equals(entry.getValue(), gisLayer.getLayerName())) {
                    layerBox.setSelectedItem(entry.getKey());
                    break;
                }
            }
        }
        checkWMSPane();
    }

    /**
     * A copy of the populated layer (so its other settings are kept) set to the chosen entry.
     */
    public GisLayer update() {
        // Works on a copy, so the populated layer is not changed by reading the pane.
        GisLayer gisLayer = copyOfPopulated();
        if (isWMSSelected()) {
            gisLayer.setGisLayerType(GisLayer.GisLayerType.CUSTOM_WMS_LAYER);
            gisLayer.setWmsUrl(wmsUrl.getText().trim());
        } else {
            // Null when nothing is selected.
            String shown = layerBox.getSelectedItem() == null ? null : layerBox.getSelectedItem().toString();
            gisLayer.setGisLayerType(GisLayer.GisLayerType.LAYER_NAME);
            // A shown name with no registration is stored as it is shown.
            gisLayer.setLayerName(LOCALE_TO_XML.containsKey(shown) ? LOCALE_TO_XML.get(shown) : shown);
        }
        return gisLayer;
    }

    private GisLayer copyOfPopulated() {
        if (populatedLayer != null) {
            try {
                return populatedLayer.clone();
            } catch (CloneNotSupportedException e) {
                // If cloning fails, the error is logged and a new layer is used, so the populated
                // layer's other settings are not carried over.
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
        return new GisLayer();
    }
}
