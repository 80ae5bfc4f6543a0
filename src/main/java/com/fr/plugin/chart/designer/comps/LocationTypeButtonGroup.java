package com.fr.plugin.chart.designer.comps;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.plugin.chart.type.GeographicLocationType;

import java.awt.Component;
import java.awt.Container;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * How the map data panes locate their data: by area name or by longitude and latitude. Only the
 * fields of the chosen way are enabled, a field that is a panel (such as a formula pane) with all
 * its parts. It starts on area names.
 */
public class LocationTypeButtonGroup extends UIButtonGroup<GeographicLocationType> {

    public LocationTypeButtonGroup(final Component[] areaNameFields, final Component[] lngLatFields) {
        super(new String[]{
                GeographicLocationType.AREANAME.toString(), GeographicLocationType.LongAndLat.toString()
        }, new GeographicLocationType[]{GeographicLocationType.AREANAME, GeographicLocationType.LongAndLat});
        // Every change of the selection, also one made by populating, switches the fields.
        addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Anything but LongAndLat, including no selection, counts as area names.
                boolean lngLat = getSelectedItem() == GeographicLocationType.LongAndLat;
                setEnabledDeep(areaNameFields, !lngLat);
                setEnabledDeep(lngLatFields, lngLat);
            }
        });
        // Selected after the listener is attached, so this first selection also sets which fields
        // are enabled.
        setSelectedItem(GeographicLocationType.AREANAME);
    }

    /**
     * Disabling a Swing container leaves its children enabled, so the whole tree is walked. For
     * example, a formula pane's text field and button are disabled along with the pane.
     */
    private static void setEnabledDeep(Component[] components, boolean enabled) {
        for (Component component : components) {
            component.setEnabled(enabled);
            if (component instanceof Container) {
                setEnabledDeep(((Container) component).getComponents(), enabled);
            }
        }
    }
}
