// Stand-in for the host's JSON exception: only the members the plug-in calls.
package com.fr.json;

/**
 * Unchecked, like org.json's exception it extends.
 */
public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
