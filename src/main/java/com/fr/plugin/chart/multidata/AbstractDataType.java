/*
 * Base for the map data kinds. Equality and hashing rest only on getXMLKey, so two instances with
 * the same XML key act as the same HashMap key.
 */
package com.fr.plugin.chart.multidata;

import com.fr.stable.AssistUtils;

import java.io.Serializable;

public abstract class AbstractDataType implements Serializable {

    public abstract String getLocaleString();

    public abstract Class getDataConfigClass();

    public abstract String getXMLKey();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AbstractDataType && AssistUtils.equals(getXMLKey(), ((AbstractDataType) obj).getXMLKey());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getXMLKey());
    }
}
