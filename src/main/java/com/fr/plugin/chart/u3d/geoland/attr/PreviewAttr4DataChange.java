/*
 * Previews a change by rebuilding the scene's data config, not by sending the stored value.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.FCloneable;

import java.io.Serializable;

public class PreviewAttr4DataChange<T> extends SinglePreviewAttr<T> implements FCloneable, Serializable {

    public PreviewAttr4DataChange(T t, String... keyChain) {
        super(t, keyChain);
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene u3DScene, Object entry) {
        // Without a data definition the preview gets an empty object; otherwise the data config is
        // filled first, then the style adds its marker style into it.
        if (u3DScene.getDataDefinition() == null){
            return new JSONObject();
        }
        JSONObject dataConfig = new JSONObject();
        u3DScene.getDataDefinition().addDataConfig(u3DScene.getGeoUrl(), u3DScene.getStyle(), dataConfig);
        u3DScene.getStyle().addMarkerStyle(dataConfig);
        return dataConfig;
    }
}
