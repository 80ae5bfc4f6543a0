// Stand-in for the host's loaded GeoJSON map: only the members the plug-in calls.
package com.fr.decision.webservice.v10.map.geojson.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A GeoJSON feature collection read from a map file. Areas are named by the "name" property of
 * their features. A top-level "image" entry (the background picture an image map carries) is
 * kept out of the text sent to the browser.
 */
public class JSONMapper {

    private static final String IMAGE_KEY = "image";

    private final JSONObject geoJSON;

    public JSONMapper(JSONObject geoJSON) {
        this.geoJSON = geoJSON;
    }

    /**
     * The area names of the features, in file order, without repeats.
     */
    public Set<String> calculateAreaNames() {
        Set<String> names = new LinkedHashSet<String>();
        JSONArray features = features();
        for (int i = 0; i < features.length(); i++) {
            String name = name(features.optJSONObject(i));
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Each named feature's point as {longitude, latitude}: a point feature's own coordinates
     * (the first point of a multi-point); for an area its "center" or "cp" property when it has
     * one, else the middle of its bounding box. The first feature of a name wins.
     */
    public Map<String, double[]> calculatePointAreaNameLngLat() {
        Map<String, double[]> points = new LinkedHashMap<String, double[]>();
        JSONArray features = features();
        for (int i = 0; i < features.length(); i++) {
            JSONObject feature = features.optJSONObject(i);
            String name = name(feature);
            if (name == null || points.containsKey(name)) {
                continue;
            }
            double[] lngLat = lngLat(feature);
            if (lngLat != null) {
                points.put(name, lngLat);
            }
        }
        return points;
    }

    /**
     * The GeoJSON text without the "image" entry.
     */
    public String toStringWithOutImage() {
        if (!geoJSON.has(IMAGE_KEY)) {
            return geoJSON.toString();
        }
        JSONObject copy = new JSONObject(geoJSON.toString());
        copy.remove(IMAGE_KEY);
        return copy.toString();
    }

    private JSONArray features() {
        JSONArray features = geoJSON.optJSONArray("features");
        return features == null ? new JSONArray() : features;
    }

    private static String name(JSONObject feature) {
        if (feature == null) {
            return null;
        }
        JSONObject properties = feature.optJSONObject("properties");
        if (properties == null || properties.isNull("name")) {
            return null;
        }
        return String.valueOf(properties.get("name"));
    }

    private static double[] lngLat(JSONObject feature) {
        JSONObject geometry = feature.optJSONObject("geometry");
        String type = geometry == null ? "" : geometry.optString("type");
        if ("Point".equals(type)) {
            return pair(geometry.optJSONArray("coordinates"));
        }
        if ("MultiPoint".equals(type)) {
            JSONArray coordinates = geometry.optJSONArray("coordinates");
            return coordinates == null ? null : pair(coordinates.optJSONArray(0));
        }
        JSONObject properties = feature.optJSONObject("properties");
        if (properties != null) {
            double[] center = pair(properties.optJSONArray("center"));
            if (center == null) {
                center = pair(properties.optJSONArray("cp"));
            }
            if (center != null) {
                return center;
            }
        }
        if (geometry == null) {
            return null;
        }
        // {minLng, minLat, maxLng, maxLat}
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        addToBox(geometry.opt("coordinates"), box);
        return box[0] > box[2] ? null : new double[]{(box[0] + box[2]) / 2, (box[1] + box[3]) / 2};
    }

    /**
     * Walks nested coordinate arrays down to the [lng, lat] pairs and widens the box by each.
     */
    private static void addToBox(Object coordinates, double[] box) {
        if (!(coordinates instanceof JSONArray)) {
            return;
        }
        JSONArray array = (JSONArray) coordinates;
        double[] pair = pair(array);
        if (pair != null) {
            box[0] = Math.min(box[0], pair[0]);
            box[1] = Math.min(box[1], pair[1]);
            box[2] = Math.max(box[2], pair[0]);
            box[3] = Math.max(box[3], pair[1]);
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            addToBox(array.opt(i), box);
        }
    }

    /**
     * {lng, lat} from an array whose first two entries are numbers, else null.
     */
    private static double[] pair(JSONArray array) {
        if (array == null || array.length() < 2 || !(array.opt(0) instanceof Number) || !(array.opt(1) instanceof Number)) {
            return null;
        }
        return new double[]{array.getDouble(0), array.getDouble(1)};
    }
}
