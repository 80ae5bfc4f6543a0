// Stand-in for the host's JSON object: only the members the plug-in calls. The work is org.json's.
package com.fr.json;

import java.util.Collection;
import java.util.Map;

/**
 * An org.json object whose put methods return this type, so chained puts keep it.
 */
public class JSONObject extends org.json.JSONObject implements JSON {

    public JSONObject() {
        super();
    }

    @Override
    public JSONObject put(String key, boolean value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, Collection<?> value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, double value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, float value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, int value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, long value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, Map<?, ?> value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JSONObject put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
