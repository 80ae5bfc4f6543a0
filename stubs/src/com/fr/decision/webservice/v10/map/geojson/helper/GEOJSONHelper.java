// Stand-in for the host's GeoJSON reader: only the members the plug-in calls.
package com.fr.decision.webservice.v10.map.geojson.helper;

import com.fr.decision.webservice.v10.map.geojson.bean.JSONMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the GeoJSON map files that resource paths name (see {@link GEOJSONUtils} for where they
 * are). A file that is missing or not a JSON object gives null.
 */
public class GEOJSONHelper {

    private static final GEOJSONHelper INSTANCE = new GEOJSONHelper();

    private GEOJSONHelper() {
    }

    public static GEOJSONHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The whole map file.
     */
    public JSONMapper getGeoJSON(String resourcePath) {
        JSONObject geoJSON = read(resourcePath);
        return geoJSON == null ? null : new JSONMapper(geoJSON);
    }

    /**
     * The map's area features (polygons and multi-polygons); null when the file is missing or has
     * none.
     */
    public JSONMapper getAreaGeoJSON(String resourcePath) {
        JSONObject geoJSON = read(resourcePath);
        if (geoJSON == null) {
            return null;
        }
        JSONArray areas = new JSONArray();
        JSONArray features = geoJSON.optJSONArray("features");
        for (int i = 0; features != null && i < features.length(); i++) {
            JSONObject feature = features.optJSONObject(i);
            JSONObject geometry = feature == null ? null : feature.optJSONObject("geometry");
            String type = geometry == null ? "" : geometry.optString("type");
            if ("Polygon".equals(type) || "MultiPolygon".equals(type)) {
                areas.put(feature);
            }
        }
        if (areas.length() == 0) {
            return null;
        }
        geoJSON.put("features", areas);
        return new JSONMapper(geoJSON);
    }

    /**
     * The map for placing points by area name: every feature gives a point (a point feature its
     * own, an area its centre; see {@link JSONMapper#calculatePointAreaNameLngLat()}), so this is
     * the whole file.
     */
    public JSONMapper getPointGeoJSON(String resourcePath) {
        return getGeoJSON(resourcePath);
    }

    private static JSONObject read(String resourcePath) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            return null;
        }
        File file = GEOJSONUtils.getLocalFile(resourcePath);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // a byte order mark some editors put first is not JSON
            return new JSONObject(text.startsWith("\uFEFF") ? text.substring(1) : text);
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
