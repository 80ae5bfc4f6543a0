/*
 * Implemented by attributes that can build their own preview JSON for a scene.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;

public interface PreviewAttrProvider {
    JSONObject completeAttributeConfig(UGeoLandScene u3DScene, Object entry);
}
