/*
 * Wraps one value with a chain of JSON keys, so completeAttributeConfig can hand both to
 * ExtendedHelper.addDeepJSON, ignoring the scene and entry.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.extended.chart.ExtendedHelper;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.FCloneable;

import java.io.Serializable;

public class SinglePreviewAttr<T> implements PreviewAttrProvider, FCloneable, Serializable {
    private T t;
    private String[] keyChain;

    public SinglePreviewAttr(T t, String... keyChain) {
        this.t = t;
        this.keyChain = keyChain;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene u3DScene, Object entry) {
        return ExtendedHelper.addDeepJSON(this.t, keyChain);
    }

    @Override
    public SinglePreviewAttr<T> clone() throws CloneNotSupportedException {
        SinglePreviewAttr<T> clone = (SinglePreviewAttr<T>) super.clone();
        // Values that are FCloneable are cloned; any other value, and the key chain array, are
        // shared with the copy.
        if (getT() instanceof FCloneable){
            clone.setT((T)((FCloneable) getT()).clone());
        }
        clone.keyChain = this.keyChain;
        return clone;
    }
}
