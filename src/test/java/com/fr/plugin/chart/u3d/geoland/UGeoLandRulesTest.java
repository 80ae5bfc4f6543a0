/*
 * Checks the rules beneath the UGeoLand chart. These are area-name matching, the drill tree and
 * how its values add up, reading point and line field XML in its older and newer shapes, running
 * several series/value pairs into one pair of columns, and the scene switch configuration and
 * link. Maps are opened once for the class because the drill and view checks need the China and
 * Guangdong maps. The helpers fields and names build field collections from XML fragments and list
 * their field names.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.chartx.data.field.AbstractColumnFieldCollection;
import com.fr.chartx.data.field.ColumnField;
import com.fr.chartx.data.field.ColumnFieldType;
import com.fr.chartx.data.field.SeriesValueField;
import com.fr.data.impl.NameTableData;
import com.fr.extended.chart.ChartTests;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.js.JavaScriptImpl;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.u3d.geoland.attr.SceneSwitchAttr;
import com.fr.plugin.chart.u3d.geoland.data.AreaDrillDataHelper;
import com.fr.plugin.chart.u3d.geoland.data.compatible.AreaMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.LineMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.PointMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.execute.ExecuteDataSetHelper;
import com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch.CompatibleMapMatchResult;
import com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch.CompatibleMapMatchResultHelper;
import com.fr.stable.xml.XMLableReader;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class UGeoLandRulesTest {

    /**
     * Holds one series/value pair with Kind as the series and Sales as the value, used as child
     * XML below.
     */
    private static final String PAIR = "<SeriesValueCorrelationDefinition><SeriesValueField><series fieldName=\"Kind\"/>"
            + "<value fieldName=\"Sales\"/></SeriesValueField></SeriesValueCorrelationDefinition>";

    @BeforeClass
    public static void maps() throws Exception {
        GeoLandTests.openMaps();
    }

    @AfterClass
    public static void restore() throws Exception {
        GeoLandTests.closeMaps();
    }

    @Test
    public void anAreaNameMatchesTheUsersOwnMatchThenTheSameNameThenTheClosestContainingName() {
        // "Guang" is contained in two map names, which lets the test see which of them is closest.
        Set<String> names = new HashSet<String>(Arrays.asList("Beijing", "Guangdong", "Guangdong Islands"));
        CompatibleMapMatchResult own = new CompatibleMapMatchResult();
        own.get().getCustomResult().put("Bj", "Beijing");
        // A user match also applies to a name the map has; here Beijing is sent elsewhere.
        own.get().getCustomResult().put("Beijing", "Guangdong");
        // Nowhere is matched to the localized "none" text.
        own.get().getCustomResult().put("Nowhere", InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Use_None"));
        assertEquals("Beijing", CompatibleMapMatchResultHelper.geoAreaName("Bj", names, own));
        assertEquals("Guangdong", CompatibleMapMatchResultHelper.geoAreaName("Beijing", names, own));
        // The map name Guangdong is contained in the data name. For "Guang" the data name is
        // contained in both Guangdong and Guangdong Islands, and the shorter one is chosen.
        assertEquals("Guangdong", CompatibleMapMatchResultHelper.geoAreaName("Guangdong Province", names, own));
        assertEquals("Guangdong", CompatibleMapMatchResultHelper.geoAreaName("Guang", names, own));
        // a match to "none" and a name on no map give no area
        assertEquals("", CompatibleMapMatchResultHelper.geoAreaName("Nowhere", names, own));
        assertEquals("", CompatibleMapMatchResultHelper.geoAreaName("Atlantis", names, own));
        assertEquals("", CompatibleMapMatchResultHelper.geoAreaName("", names, own));
    }

    @Test
    public void theDrillTreeFollowsTheChildMapsAndBottomValuesAddUpToEveryAncestor() throws Exception {
        assertEquals(GeoLandTests.GUANGDONG, AreaDrillDataHelper.calculateChildGeoUrl(GeoLandTests.CHINA, "Guangdong"));
        // The bottom nodes are the China areas with no child map, plus the two cities on
        // Guangdong's map. Guangdong itself is not among them because it has a child map.
        Map<String, AreaDrillDataHelper.Node> bottom = AreaDrillDataHelper.calculateDrill(GeoLandTests.CHINA).getSecond();
        assertEquals(new TreeSet<String>(Arrays.asList("Beijing", "Shanghai", "Sichuan", "Guangzhou", "Shenzhen")),
                new TreeSet<String>(bottom.keySet()));
        AreaDrillDataHelper.Node shenzhen = bottom.get("Shenzhen");
        AreaDrillDataHelper.Node guangdong = shenzhen.parent;
        assertEquals("Guangdong", guangdong.geoName);
        shenzhen.addValue("Phones", 2);
        // A number and a numeric string both add up: 2 + "3" gives 5.0, stored as a Double.
        shenzhen.addValue("Phones", "3");
        // The first child is Guangzhou, since Shenzhen keeps 5.0. Guangdong therefore sums 5 + 10
        // = 15.0.
        guangdong.children.get(0).addValue("Phones", 10);
        assertEquals(5.0, shenzhen.seriesValueMap.get("Phones"));
        assertEquals(15.0, guangdong.seriesValueMap.get("Phones"));
        // a value that is no number replaces the sum
        shenzhen.addValue("Phones", "n/a");
        // The non-numeric value is passed up to the parent as well.
        assertEquals("n/a", guangdong.seriesValueMap.get("Phones"));

        // the chart drills from the bottom data: provinces sum their cities, Guangdong's cities
        // are one level down under Guangdong's map
        String xml = GeoLandTests.example("ugeoland.xml").replaceFirst("drill=\"false\"", "drill=\"true\"")
                .replace("key=\"normal\"", "key=\"was-normal\"").replace("key=\"bottom\"", "key=\"normal\"")
                .replace("key=\"was-normal\"", "key=\"bottom\"");
        // Atlantis is on no map and is dropped.
        JSONObject json = GeoLandTests.view(GeoLandTests.read(xml), "Province,Kind,Sales\nGuangzhou,Phones,10\n"
                + "Shenzhen,Phones,5\nBeijing,Phones,7\nAtlantis,Phones,1\n", null);
        Map<String, org.json.JSONObject> markers = GeoLandTests.byId(json.getJSONArray("markers"));
        // Guangdong's value is Guangzhou 10 plus Shenzhen 5, which is 15. Sichuan has no row and
        // so gets no marker.
        assertEquals("[\"Phones: 15\"]", markers.get("area-Guangdong-").getJSONArray("content").toString());
        assertFalse(markers.containsKey("area-Sichuan-"));
        // Drill data is keyed by the child map's URL: the level of the Guangdong map, and the
        // markers of its two cities.
        assertEquals(1, json.getJSONObject("drillLevels").getInt(GeoLandTests.GUANGDONG));
        assertEquals(2, json.getJSONObject("drillMarkers").getJSONArray(GeoLandTests.GUANGDONG).length());
    }

    @Test
    public void pointAndLineFieldsReadTheOlderXMLAsAreaNamesAndTheNewerAsCoordinates() throws Exception {
        // With no useAreaName attribute the XML is read as the older form, so lng and lat are
        // ignored and the key fields are the series followed by the area name.
        PointMapColumnFieldCollection points = fields(PointMapColumnFieldCollection.class, "",
                "<ColumnField key=\"areaName\" fieldName=\"City\"/><ColumnField key=\"lng\" fieldName=\"X\"/>"
                + "<ColumnField key=\"lat\" fieldName=\"Y\"/>" + PAIR);
        assertTrue(points.isUseAreaName());
        assertEquals("[Kind, City]", names(points.getFields(ColumnFieldType.KEY_FIELD)));
        // With useAreaName="false" the coordinates X and Y are the key fields after the series.
        points = fields(PointMapColumnFieldCollection.class, " useAreaName=\"false\"", "<ColumnField key=\"lng\" fieldName=\"X\"/>"
                + "<ColumnField key=\"lat\" fieldName=\"Y\"/>" + PAIR);
        assertEquals("[Kind, X, Y]", names(points.getFields(ColumnFieldType.KEY_FIELD)));
        String ends = "<ColumnField key=\"fromAreaName\" fieldName=\"From\"/><ColumnField key=\"toAreaName\" fieldName=\"To\"/>"
                + "<ColumnField key=\"fromLng\" fieldName=\"X\"/>";
        // Line fields follow the same rule: area-name ends in the older form, and only the given
        // fromLng in the newer form.
        assertEquals("[From, To]", names(fields(LineMapColumnFieldCollection.class, "", ends).getFields(ColumnFieldType.KEY_FIELD)));
        assertEquals("[X]", names(fields(LineMapColumnFieldCollection.class, " useAreaName=\"false\"", ends)
                .getFields(ColumnFieldType.KEY_FIELD)));
    }

    @Test
    public void severalSeriesValuePairsRunIntoOneSeriesAndOneValueColumn() throws Exception {
        // Adds a second pair, Kind with Cost, to the area fields.
        AreaMapColumnFieldCollection areas = fields(AreaMapColumnFieldCollection.class, "",
                "<ColumnField key=\"areaName\" fieldName=\"Province\"/>" + PAIR.replace("</Series", "<SeriesValueField>"
                        + "<series fieldName=\"Kind\"/><value fieldName=\"Cost\"/></SeriesValueField></Series"));
        ExecuteDataSetHelper.execute(ChartTests.calculator("Province,Kind,Sales,Cost\nA,x,1,9\nB,y,2,8\nA,x,3,7\n"),
                areas, new NameTableData("ds1"));
        SeriesValueField result = areas.getSeriesValueCorrelationDefinition().getResultSeriesValue();
        // rows group by area and series; without a summary the last row of a group stands
        assertEquals("[x, y, x, y]", result.getSeries().getValues().toString());
        assertEquals("[3, 2, 7, 8]", result.getValue().getValues().toString());
        assertEquals("[A, B]", areas.getAreaName().getValues().toString());
    }

    @Test
    public void scenesSwitchByButtonsOrCarouselAndTheSwitchLinkIsSentWhenSet() throws Exception {
        SceneSwitchAttr attr = new SceneSwitchAttr();
        JSONObject json = new JSONObject();
        // A new attribute gives button switching with 30000 ms between scenes.
        attr.addAttributeConfig(json, new JSONArray().put("A").put("B"));
        assertTrue(json.getJSONObject("switch").similar(new org.json.JSONObject(
                "{\"type\":\"button\",\"intervalTime\":30000,\"nameList\":[\"A\",\"B\"]}")));

        // a missing number keeps the 30 seconds
        attr = (SceneSwitchAttr) XMLableReader.createXMLableReader("<SwitchSceneAttr><buttonOrCarouselInterval auto=\"false\"/>"
                + "</SwitchSceneAttr>").readXMLObject(new SceneSwitchAttr());
        attr.addAttributeConfig(json, new JSONArray());
        assertEquals("carousel", json.getJSONObject("switch").getString("type"));
        assertEquals(30000, json.getJSONObject("switch").getInt("intervalTime"));

        NameJavaScriptGroup group = new NameJavaScriptGroup();
        group.addNameHyperlink("go", new JavaScriptImpl("alert(1)"));
        attr.setNameJavaScriptGroup(group);
        JSONObject links = new JSONObject();
        // The link is written under SWITCH_SCENE_LINK_KEY, and its parameter passes the scene name
        // through the SCENE_NAME formula and the sceneName property.
        attr.addLink(links);
        org.json.JSONObject para = links.getJSONArray(SceneSwitchAttr.SWITCH_SCENE_LINK_KEY).getJSONObject(0)
                .getJSONArray("paras").getJSONObject(0);
        assertEquals("SCENE_NAME", para.getString("formula"));
        assertEquals("[\"sceneName\"]", para.getJSONArray("props").toString());
        SceneSwitchAttr back = (SceneSwitchAttr) XMLableReader.createXMLableReader(ChartTests.writeXML(attr))
                .readXMLObject(new SceneSwitchAttr());
        assertEquals(attr, back);
        UGeoLandChart chart = new UGeoLandChart();
        chart.setSceneSwitchAttr(back);
        // The chart hands out the very group set on its switch attribute for the "switchScene"
        // name.
        assertSame(back.getNameJavaScriptGroup(), chart.getHotHyperlink("switchScene"));
    }

    /**
     * Fields of that class read from XML with those attributes and children.
     */
    private static <T extends AbstractColumnFieldCollection> T fields(Class<T> type, String attrs, String children) {
        // readXMLable picks the class from the class attribute of the wrapping element; the cast
        // fails if a different type is read.
        return type.cast(GeneralXMLTools.readXMLable(XMLableReader.createXMLableReader("<ColumnFieldCollection class=\""
                + type.getName() + "\"" + attrs + ">" + children + "</ColumnFieldCollection>")));
    }

    private static String names(List<ColumnField> fields) {
        List<String> names = new ArrayList<String>();
        for (ColumnField field : fields) {
            names.add(field.getFieldName());
        }
        // List.toString gives the names in order, as "[a, b]".
        return names.toString();
    }
}
