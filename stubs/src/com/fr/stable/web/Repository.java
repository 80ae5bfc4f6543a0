// Stand-in for the host's per-request context: only the members the plug-in calls, plus constructors.
package com.fr.stable.web;

import javax.servlet.http.HttpServletRequest;

/**
 * What the host knows about one web request while it builds a page or JSON for it. Without a
 * request (a preview outside a server) parameters are null.
 */
public class Repository {

    private final HttpServletRequest request;

    public Repository() {
        this(null);
    }

    public Repository(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletRequest getHttpServletRequest() {
        return request;
    }

    public String getHTTPRequestParameter(String name) {
        return request == null ? null : request.getParameter(name);
    }
}
