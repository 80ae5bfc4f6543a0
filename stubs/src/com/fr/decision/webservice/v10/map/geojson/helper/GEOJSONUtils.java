// Stand-in for the host's GeoJSON path helpers: only the members the plug-in calls.
package com.fr.decision.webservice.v10.map.geojson.helper;

import java.io.File;
import java.nio.file.Path;

/**
 * GeoJSON resource paths such as {@code /assets/map/geographic/world/China.json}. A map's
 * sub-maps sit in the folder of the same name beside it ({@code .../world/China/Beijing.json}).
 * The files are read from the folder the system property {@code fr.geojson.dir} names (default:
 * {@code geojson} in the working directory); resource paths are resolved under it.
 */
public class GEOJSONUtils {

    public static final String ROOT_DIR_PROPERTY = "fr.geojson.dir";
    private static final String DEFAULT_ROOT_DIR = "geojson";
    private static final String JSON_SUFFIX = ".json";

    /**
     * The folder path of a map's sub-maps: the JSON path without ".json"
     * ({@code /a/China.json} gives {@code /a/China}).
     */
    public static String getDirURLWithJSONURL(String jsonURL) {
        return jsonURL.endsWith(JSON_SUFFIX) ? jsonURL.substring(0, jsonURL.length() - JSON_SUFFIX.length()) : jsonURL;
    }

    /**
     * The JSON path of a map given its path without suffix ({@code /a/China} gives
     * {@code /a/China.json}); a path that already ends in ".json" is kept.
     */
    public static String getJSONURLExcludeAreaPoint(String path) {
        return path.endsWith(JSON_SUFFIX) ? path : path + JSON_SUFFIX;
    }

    /**
     * The local file (or folder) a resource path names, under the root folder; null when the path
     * leads out of the root folder (such as {@code /../secret.json}).
     */
    public static File getLocalFile(String resourcePath) {
        File root = new File(System.getProperty(ROOT_DIR_PROPERTY, DEFAULT_ROOT_DIR)).getAbsoluteFile();
        String relative = resourcePath.replace('\\', '/');
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        File file = relative.isEmpty() ? root : new File(root, relative);
        Path normalized = file.toPath().normalize();
        return normalized.startsWith(root.toPath().normalize()) ? normalized.toFile() : null;
    }
}
