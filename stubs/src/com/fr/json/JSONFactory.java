// Stand-in for the host's JSON factory: only the members the plug-in calls.
package com.fr.json;

import java.util.Collection;

public class JSONFactory {

    public static JSONObject createJSON(JSON.ObjectType type) {
        return new JSONObject();
    }

    public static JSONArray createJSON(JSON.ArrayType type) {
        return new JSONArray();
    }

    public static JSONArray createJSON(Collection<?> values) {
        return new JSONArray(values);
    }
}
