/*
 * Keeps one shared, synchronized registry of data types keyed by their XML key. Every instance
 * adds itself from the constructor, so a later instance with an equal key replaces the earlier
 * entry. parse only looks a key up. build also makes an anonymous type for an unknown key, and
 * that type passes through the same constructor. Equality and hash use the key alone, and clone
 * hands back the same instance.
 */
package com.fr.plugin.chart.groupdata;

import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class DataType implements FCloneable, Serializable {

    private static Map<String, DataType> allTypes = Collections.synchronizedMap(new HashMap<String, DataType>());

    public static void addType(DataType type){
        allTypes.put(type.getXMLKey(), type);
    }

    public static DataType parse(String key){
        return allTypes.get(key);
    }

    /**
     * 根据字符串构建出一个对应的type对象
     */
    public static DataType build(final String key){
        DataType type = allTypes.get(key);

        if(type == null){
            type = new DataType() {
                @Override
                public String getXMLKey() {
                    return key;
                }
            };
        }

        return type;
    }

    public DataType(){
        addType(this);
    }

    public abstract String getXMLKey();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DataType && AssistUtils.equals(this.getXMLKey(), ((DataType)obj).getXMLKey());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.getXMLKey());
    }
}
