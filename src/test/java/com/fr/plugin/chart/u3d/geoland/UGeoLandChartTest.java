/*
 * Tests the UGeoLand chart end to end over the temporary maps that GeoLandTests opens before the
 * class and closes after it. It covers a fresh chart of the registered type, the example template
 * viewed for each of its scenes, and the example preview chosen by a request parameter. It also
 * checks XML round trips, including an older form without the newer attributes, and that a clone's
 * edits stay its own.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.extended.chart.ChartTests;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.map.server.ChartGEOJSONHelper;
import com.fr.plugin.chart.u3d.geoland.attr.PointType;
import com.fr.plugin.chart.u3d.geoland.data.AreaGeoLandDataDefinition;
import com.fr.start.Example;
import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UGeoLandChartTest {

    @BeforeClass
    public static void maps() throws Exception {
        GeoLandTests.openMaps();
    }

    @AfterClass
    public static void restore() throws Exception {
        GeoLandTests.closeMaps();
    }

    @Test
    public void aNewChartOfTheRegisteredTypeHoldsOneSceneOnTheDefaultMap() throws Exception {
        Chart[] types = ChartTests.registry().getChartTypes("UGeoLandChart");
        // Exactly one chart type is registered under the id.
        assertEquals(1, types.length);
        UGeoLandChart chart = (UGeoLandChart) types[0].clone();
        assertEquals(1, chart.getNameAndSceneList().size());
        UGeoLandScene scene = chart.getNameAndSceneList().get(0).getChart();
        assertEquals(ChartGEOJSONHelper.getDefaultJSONURL(), scene.getGeoUrl());
        // A fresh scene has no data definition, which is why the view below has no markers.
        assertNull(scene.getDataDefinition());
        JSONObject json = GeoLandTests.view(chart, "a\n1\n", null);
        // The scene keeps the helper's default URL, while the view reports it as the China map
        // path.
        assertEquals(GeoLandTests.CHINA, json.getString("geoUrl"));
        assertEquals(0, json.getJSONArray("markers").length());
        assertEquals("[\"Scene1\"]", json.getJSONObject("switch").getJSONArray("nameList").toString());
    }

    @Test
    public void theTemplateGivesTheShownSceneWithItsStylesLabelsAndMatchedData() throws Exception {
        UGeoLandChart chart = GeoLandTests.read(GeoLandTests.example("ugeoland.xml"));
        String csv = GeoLandTests.example("ugeoland.csv");
        // With no scene index the first scene is viewed.
        JSONObject json = GeoLandTests.view(chart, csv, null);
        // similar compares JSON content regardless of key order.
        assertTrue(json.getJSONObject("switch").similar(new org.json.JSONObject(
                "{\"nameList\":[\"Sales\",\"Sites\"],\"type\":\"carousel\",\"intervalTime\":10000}")));
        assertEquals("blue", json.getString("themeType"));
        assertEquals(30000, json.getInt("refreshTime"));
        assertEquals(8000, json.getInt("interval"));
        assertTrue(json.getJSONObject("environment").getBoolean("backgroundTransparent"));
        assertFalse(json.has("trialLicenseWater"));
        org.json.JSONObject pyramid = json.getJSONObject("markerStyles").getJSONObject("pyramid4");
        assertEquals(1.5, pyramid.getDouble("markerScale"), 0);
        assertFalse(pyramid.getBoolean("labelAlwaysShow"));

        Map<String, org.json.JSONObject> markers = GeoLandTests.byId(json.getJSONArray("markers"));
        // Bj is matched to Beijing by the template's own match, "Guangdong Province" to the area whose
        // name it contains; Atlantis is on no map and left out
        assertEquals("[\"Phones: 150\",\"Laptops: 80\"]", markers.get("area-Beijing-").getJSONArray("content").toString());
        org.json.JSONObject guangdong = markers.get("area-Guangdong-");
        assertEquals("Guangdong", guangdong.getString("areaName"));
        assertEquals("Guangdong Province", guangdong.getString("title"));
        // points stand on the area centres, their label without the series
        org.json.JSONObject beijing = markers.get("pyramid4-116.5-40.25-");
        assertEquals(150, beijing.getInt("value"));
        assertEquals("[\"150.0\"]", beijing.getJSONArray("content").toString());
        // Line ids hold both ends, from longitude/latitude to longitude/latitude.
        assertTrue(markers.containsKey("line-116.5-40.25-113.5-23.0-"));
        assertTrue(markers.containsKey("line-121.5-31.2-103.0-30.0-"));
        // This is the total marker count for the first scene.
        assertEquals(9, markers.size());
        assertFalse(json.getJSONArray("markers").toString().contains("Atlantis"));

        // Index 1 selects the second scene, named Sites.
        json = GeoLandTests.view(chart, csv, 1);
        assertEquals("cyan", json.getString("themeType"));
        assertFalse(json.has("interval"));
        markers = GeoLandTests.byId(json.getJSONArray("markers"));
        // points by longitude and latitude: the three rows that have both
        assertEquals("HQ", markers.get("lightSpot-116.4-39.9-").getString("title"));
        assertEquals("[\"Phones: 300\"]", markers.get("lightSpot-113.3-23.1-").getJSONArray("content").toString());
        // Beijing and Bj stand on the same place: one cylinder with both series
        JSONArray content = markers.get("cylinder-116.5-40.25-").getJSONArray("content");
        // Unlike the first scene's area labels, these values are shown with a decimal part.
        assertEquals("[\"Phones: 150.0\",\"Laptops: 80.0\"]", content.toString());
        assertEquals(6, markers.size());
    }

    /**
     * The example's preview hands the request's parameters to the chart: __sceneIndex__=1 shows the
     * second scene (its lights by longitude and latitude), no parameter the first.
     */
    @Test
    public void theExamplePreviewShowsTheSceneTheRequestNames() throws Exception {
        File template = new File("examples/ugeoland.xml");
        File csv = new File("examples/ugeoland.csv");
        // An empty parameter map gives the first scene.
        String first = Example.preview(template, csv, Collections.<String, String>emptyMap());
        String second = Example.preview(template, csv, Collections.singletonMap("__sceneIndex__", "1"));
        assertFalse(GeoLandTests.byId(new org.json.JSONObject(first).getJSONArray("markers")).containsKey("lightSpot-116.4-39.9-"));
        assertEquals("HQ", GeoLandTests.byId(new org.json.JSONObject(second).getJSONArray("markers"))
                .get("lightSpot-116.4-39.9-").getString("title"));
        // a scene the chart does not have shows the first
        assertEquals(first, Example.preview(template, csv, Collections.singletonMap("__sceneIndex__", "2")));
    }

    @Test
    public void writtenAndReadBackTheChartIsEqualAndSoIsItsOlderForm() throws Exception {
        UGeoLandChart chart = GeoLandTests.read(GeoLandTests.example("ugeoland.xml"));
        ChartCollection collection = new ChartCollection();
        collection.addChart(chart);
        String xml = ChartTests.writeXML(collection);
        UGeoLandChart back = GeoLandTests.read(xml);
        assertEquals(chart, back);
        assertEquals(chart.hashCode(), back.hashCode());
        // Writing, reading and writing again must give identical XML.
        assertEquals(xml, ChartTests.writeXML(ChartTests.readTemplate(xml)));

        // written before points and lines could stand on longitude and latitude, before map
        // matching and before drilling: no such settings at all
        String older = xml.replace(" useAreaName=\"true\"", "").replaceAll("\\s*<matchResult/>", "")
                .replace(" fromBottomData=\"true\" drill=\"false\"", "");
        assertFalse(older.contains("useAreaName=\"true\"") || older.contains("drill=") || older.contains("<matchResult/>"));
        assertEquals(chart, GeoLandTests.read(older));
        String csv = GeoLandTests.example("ugeoland.csv");
        assertTrue(GeoLandTests.view(chart, csv, null).similar(GeoLandTests.view(GeoLandTests.read(older), csv, null)));

        UGeoLandChart copy = chart.clone();
        assertEquals(chart, copy);
        AreaGeoLandDataDefinition area = copy.getNameAndSceneList().get(0).getChart().getDataDefinition().getAreaData();
        // Editing the copy's custom match map makes it differ, which shows the clone holds its own
        // map. Removing the entry again leaves drill as the only difference for the next check.
        area.getNormalData().getMapMatch().getCustomResult().put("Atlantis", "Sichuan");
        assertNotEquals(chart, copy);
        area.getNormalData().getMapMatch().getCustomResult().remove("Atlantis");
        area.setDrill(true);
        assertNotEquals(chart, copy);
        // a copy's point type is its own
        UGeoLandChart other = chart.clone();
        // Changing the copy's point type must not change the original.
        other.getNameAndSceneList().get(0).getChart().getStyle().getPointGraphic().setPointType(PointType.LIGHT_SPOT);
        assertNotEquals(chart, other);
    }
}
