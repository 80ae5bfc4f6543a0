// Stand-in for the host's chart map helper: only the members the plug-in calls.
package com.fr.plugin.chart.map.server;

import com.fr.stable.StringUtils;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ChartGEOJSONHelper {

    /**
     * Resource path of the map a new map chart starts with.
     */
    private static final String DEFAULT_JSON_URL = "/assets/map/geographic/world/China.json";

    public static String getDefaultJSONURL() {
        return DEFAULT_JSON_URL;
    }

    /**
     * The map area a data area name stands for. The user's own match (customResult: data name to
     * area name) comes first, whatever it says; then an area of exactly that name; then the
     * closest area whose name contains the data name or is contained in it ("Beijing" finds
     * "Beijing City"), the one whose length differs least, the first in name order on a tie.
     * No match gives "".
     */
    public static String matchArea(String areaName, Set<String> names, Map<String, String> customResult) {
        if (areaName == null) {
            return StringUtils.EMPTY;
        }
        if (customResult != null && customResult.containsKey(areaName)) {
            return customResult.get(areaName);
        }
        if (names.contains(areaName)) {
            return areaName;
        }
        String best = StringUtils.EMPTY;
        int bestDifference = Integer.MAX_VALUE;
        if (areaName.isEmpty()) {
            return best;
        }
        for (String name : new TreeSet<String>(names)) {
            if (name.contains(areaName) || (!name.isEmpty() && areaName.contains(name))) {
                int difference = Math.abs(name.length() - areaName.length());
                if (difference < bestDifference) {
                    best = name;
                    bestDifference = difference;
                }
            }
        }
        return best;
    }
}
