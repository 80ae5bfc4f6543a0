// Stand-in for the host's plain map GeoJSON web service: only the members the plug-in calls.
package com.fr.plugin.chart.service;

import com.fr.decision.webservice.v10.map.geojson.bean.JSONMapper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONHelper;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers the GeoJSON file that the request's "resourcepath" names, without its image; a map that
 * does not exist is answered with 404.
 */
public class MapGetJsonService {

    /**
     * The request's "op" this service answers.
     */
    public String actionOP() {
        return "get_json_data";
    }

    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID, String actionName) throws Exception {
        JSONMapper geoJson = GEOJSONHelper.getInstance().getGeoJSON(WebUtils.getHTTPRequestParameter(req, "resourcepath"));
        if (geoJson == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, "no map at that resource path");
            return;
        }
        WebUtils.printAsString(res, geoJson.toStringWithOutImage());
    }
}
