// Stand-in for the host's request helper: only the members the plug-in calls.
package com.fr.data;

import javax.servlet.http.HttpServletRequest;

public class NetworkHelper {

    /**
     * Name of the request parameter that carries the report session ID.
     */
    private static final String SESSION_ID = "sessionID";

    /**
     * The session ID the request names (parameter "sessionID"), or null.
     */
    public static String getHTTPRequestSessionIDParameter(HttpServletRequest request) {
        return request == null ? null : request.getParameter(SESSION_ID);
    }
}
