// Stand-in for the host's JSON array: only the members the plug-in calls. The work is org.json's.
package com.fr.json;

import java.util.Collection;
import java.util.Map;

/**
 * An org.json array whose put methods return this type, so chained puts keep it.
 */
public class JSONArray extends org.json.JSONArray implements JSON {

    public JSONArray() {
        super();
    }

    public JSONArray(Collection<?> values) {
        super(values);
    }

    /**
     * Appends the value, like {@link #put(Object)}.
     */
    public JSONArray add(Object value) {
        return put(value);
    }

    @Override
    public JSONArray put(boolean value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(Collection<?> value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(double value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(float value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(int value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(long value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(Map<?, ?> value) {
        super.put(value);
        return this;
    }

    @Override
    public JSONArray put(Object value) {
        super.put(value);
        return this;
    }
}
