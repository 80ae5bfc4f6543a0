// Stand-in for the host's JSON marker type: only the members the plug-in calls.
package com.fr.json;

/**
 * Common type of {@link JSONObject} and {@link JSONArray}. The two constants choose what
 * {@link JSONFactory#createJSON} builds; each has its own type so that the factory can return the
 * matching class.
 */
public interface JSON {

    ObjectType OBJECT = new ObjectType();

    ArrayType ARRAY = new ArrayType();

    final class ObjectType {
        private ObjectType() {
        }
    }

    final class ArrayType {
        private ArrayType() {
        }
    }
}
