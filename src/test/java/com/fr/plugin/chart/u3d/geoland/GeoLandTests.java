/*
 * Shared helpers for the geoland tests. openMaps builds a temporary GeoJSON folder and points the
 * fr.geojson.dir system property at it; closeMaps restores the property and deletes the folder, so
 * the two must be called in that order around a test class. view runs a chart through the host's
 * web steps against CSV data, and byId indexes the resulting markers by id. The folder path and
 * the saved property are static, so two classes opening maps at the same time would overwrite each
 * other's state.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.chart.ChartWebPara;
import com.fr.extended.chart.ChartTests;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The example template and data (examples/ugeoland.*), a map folder of the tests' own as the
 * GeoJSON folder, and the web step the host runs on a UGeoLand chart.
 */
final class GeoLandTests {

    /**
     * These are map paths as the chart reports them, with a leading slash. substring(1) makes them
     * relative to the temporary folder, where the Guangdong map sits in a "China" folder beside
     * China.json.
     */
    static final String CHINA = "/assets/map/geographic/world/China.json";
    static final String GUANGDONG = "/assets/map/geographic/world/China/Guangdong.json";

    private static Path maps;
    /**
     * Holds the property's value before openMaps, or null when it was unset; closeMaps clears the
     * property on null instead of setting it.
     */
    private static String savedDir;

    private GeoLandTests() {
    }

    /**
     * The example's China.json and, below Guangdong, two cities: a temp folder as fr.geojson.dir.
     */
    static void openMaps() throws IOException {
        maps = Files.createTempDirectory("geojson");
        Path china = maps.resolve(CHINA.substring(1));
        // The "China" folder must exist before the Guangdong child map can be written. The source
        // China.json is read relative to the working directory, from examples/maps.
        Files.createDirectories(china.getParent().resolve("China"));
        Files.copy(Paths.get("examples/maps" + CHINA), china);
        // Guangdong's map holds two cities, Guangzhou at longitude 113 and Shenzhen at 114.
        Files.write(maps.resolve(GUANGDONG.substring(1)), ("{\"type\":\"FeatureCollection\",\"features\":["
                + area("Guangzhou", 113) + "," + area("Shenzhen", 114) + "]}").getBytes(StandardCharsets.UTF_8));
        savedDir = System.getProperty("fr.geojson.dir");
        System.setProperty("fr.geojson.dir", maps.toString());
    }

    static void closeMaps() throws IOException {
        if (savedDir == null) {
            System.clearProperty("fr.geojson.dir");
        } else {
            System.setProperty("fr.geojson.dir", savedDir);
        }
        try (Stream<Path> files = Files.walk(maps)) {
            // Reverse order deletes files and deeper folders before their parents; File.delete
            // would fail on a folder that is not empty, and its result is ignored.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private static String area(String name, int lng) {
        // Builds a closed triangle from (lng,22) to (lng+1,22) to (lng+1,23) and back to (lng,22).
        // For example, lng 113 gives [[113,22],[114,22],[114,23],[113,22]].
        return "{\"type\":\"Feature\",\"properties\":{\"name\":\"" + name + "\"},\"geometry\":{\"type\":\"Polygon\","
                + "\"coordinates\":[[[" + lng + ",22],[" + (lng + 1) + ",22],[" + (lng + 1) + ",23],[" + lng + ",22]]]}}";
    }

    static String example(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("examples", name)), StandardCharsets.UTF_8);
    }

    static UGeoLandChart read(String xml) {
        return (UGeoLandChart) ChartTests.readTemplate(xml).getSelectedChart();
    }

    /**
     * The host's web step: beforeView, then createAttributeConfig; scene picks the shown scene
     * through the "__sceneIndex__" parameter (null: none).
     */
    static JSONObject view(UGeoLandChart chart, String csv, Integer scene) throws Exception {
        Calculator calculator = ChartTests.calculator(csv);
        if (scene != null) {
            calculator.setAttribute("__sceneIndex__", scene);
        }
        ChartWebPara para = new ChartWebPara(new Repository(), calculator);
        // dealFormula runs between beforeView and createAttributeConfig, so the returned JSON
        // reflects both preparation steps.
        chart.beforeView(para);
        chart.dealFormula(calculator);
        return chart.createAttributeConfig(para);
    }

    static Map<String, org.json.JSONObject> byId(JSONArray markers) {
        // A LinkedHashMap keeps the markers' order. A repeated id keeps the later marker, so the
        // map can be smaller than the array.
        Map<String, org.json.JSONObject> map = new LinkedHashMap<String, org.json.JSONObject>();
        for (int i = 0; i < markers.length(); i++) {
            map.put(markers.getJSONObject(i).getString("id"), markers.getJSONObject(i));
        }
        return map;
    }
}
