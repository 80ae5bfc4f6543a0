/*
 * Answers the "get_3d_json_data" action with 3D map geometry. The resourcepath request parameter
 * is rewritten by BigScreenUtils.getJSONURLWith3D, looked up through GEOJSONHelper, and written to
 * the response as text with the image left out.
 */
package com.fr.plugin.chart.u3d;

import com.fr.decision.webservice.v10.map.geojson.bean.JSONMapper;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONHelper;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.service.MapGetJsonService;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MapGet3dJSONService extends MapGetJsonService {
    public MapGet3dJSONService() {
    }

    @Override
    public String actionOP() {
        return "get_3d_json_data";
    }

    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID, String actionName) throws Exception {
        String filePath = WebUtils.getHTTPRequestParameter(req, "resourcepath");
        filePath = BigScreenUtils.getJSONURLWith3D(filePath);
        JSONMapper geoJson = GEOJSONHelper.getInstance().getGeoJSON(filePath);
        // If no GeoJSON exists for the rewritten path, the request goes to the parent map service
        // unchanged, with the same request, response, session and action name.
        if (geoJson != null) {
            WebUtils.printAsString(res, geoJson.toStringWithOutImage());
        } else {
            super.process(req, res, sessionID, actionName);
        }
    }
}
