/*
 * Supplies the single UGeoLandChart variant offered for this chart type, together with the script
 * and style files it needs and the name of its JavaScript wrapper.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.chart.impl.AbstractChartType;
import com.fr.chart.impl.AbstractChartWithData;
import com.fr.general.ComparatorUtils;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.map.server.ChartGEOJSONHelper;

public class UGeoLandChartType extends AbstractChartType {

    @Override
    public AbstractChartWithData[] getChartTypes() {
        // Every call builds a fresh chart, so callers never share an instance.
        return new AbstractChartWithData[]{createNewChart()};
    }

    private UGeoLandChart createNewChart() {
        UGeoLandChart chart = new UGeoLandChart();
        UGeoLandScene scene1 = new UGeoLandScene();
        // A new chart starts with one scene pointing at the default GeoJSON URL.
        scene1.setGeoUrl(ChartGEOJSONHelper.getDefaultJSONURL());
        // String concatenation appends 1 to the localized scene label, so the first scene's name
        // ends in "1".
        chart.getNameAndSceneList().add(new NameAndScene(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Scene") + 1, scene1));
        return chart;
    }

    @Override
    public String[] getRequiredJS() {
        // If any frame on the current call stack is a method named getUsedJSFiles, no scripts are
        // reported. Otherwise the full list is returned in this fixed order.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement ele : stackTrace) {
            if (ComparatorUtils.equals(ele.getMethodName(), "getUsedJSFiles")) {
                return new String[0];
            }
        }
        return new String[]{
                "com/fr/plugin/chart/js/objectDiff.js",
                "com/fr/plugin/chart/u3d/UnityLoader.js",
                "com/fr/plugin/chart/js/EventDispatcherBridge.js",
                "com/fr/plugin/chart/js/UGeoLandBridge.js",
                "com/fr/plugin/chart/js/drill.min.js",
                "com/fr/plugin/chart/js/switch.min.js",
                "com/fr/plugin/chart/u3d/modules.js",
                "com/fr/plugin/chart/u3d/mapshaper.js",
                "com/fr/plugin/chart/u3d/geoland-formatter.js"
        };
    }

    @Override
    public String[] getRequiredCss() {
        return new String[]{
                "com/fr/plugin/chart/css/switch.min.css"
        };
    }

    @Override
    public String getWrapperName() {
        // Matches the UGeoLandBridge.js script listed in getRequiredJS.
        return "UGeoLandBridge";
    }
}
