/*
 * Maps an area name onto a set of known names. When the current context has map matching,
 * ChartGEOJSONHelper.matchArea decides using the provider's custom results, and the localized
 * "none" answer becomes the empty string. Without map matching only an exact member of names is
 * returned, otherwise the empty string.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible.mapmatch;

import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.map.server.ChartGEOJSONHelper;
import com.fr.stable.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompatibleMapMatchResultHelper {

    private static final String NONE = InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Use_None");

    //按地图匹配结果获取区域名，无匹配时返回空串
    public static String geoAreaName(String areaName, Set<String> names, MapMatchResultProvider mapMatchResult) {
        if (BigScreenUtils.currentHasMapMatch()) {
            Map<String, String> customResult = new HashMap<String, String>();
            // A null provider, or one holding no result, leaves an empty custom mapping for
            // matchArea.
            if (mapMatchResult != null && mapMatchResult.get() != null) {
                customResult = mapMatchResult.get().getCustomResult();
            }
            String matchedName = ChartGEOJSONHelper.matchArea(areaName, names, customResult);
            if (NONE.equals(matchedName)) {
                return StringUtils.EMPTY;
            }
            return matchedName;
        }
        if (names.contains(areaName)) {
            return areaName;
        }
        return StringUtils.EMPTY;
    }
}
