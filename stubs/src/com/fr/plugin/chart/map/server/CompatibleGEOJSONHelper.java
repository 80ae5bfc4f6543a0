// Stand-in for the host's check of old map paths: only the members the plug-in calls.
package com.fr.plugin.chart.map.server;

import com.fr.stable.StringUtils;

public class CompatibleGEOJSONHelper {

    /**
     * Map files live under this resource folder; a template's map path outside it is an old one.
     */
    private static final String MAP_ROOT = "/assets/map/";

    /**
     * Whether a stored map path is of the old kind (set, but not under /assets/map/), which the
     * map chooser cannot show.
     */
    public static boolean isDeprecated(String geoUrl) {
        return StringUtils.isNotEmpty(geoUrl) && !geoUrl.replace('\\', '/').startsWith(MAP_ROOT);
    }
}
