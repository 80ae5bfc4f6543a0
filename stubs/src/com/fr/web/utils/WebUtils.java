// Stand-in for the host's web request helpers: only the members the plug-in calls.
package com.fr.web.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.PrintWriter;

public class WebUtils {

    /**
     * The request parameter of that name, or null.
     */
    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    /**
     * Answers the text as the whole response body, in UTF-8.
     */
    public static void printAsString(HttpServletResponse res, String text) throws IOException {
        res.setContentType("text/plain;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        writer.print(text);
        writer.flush();
    }
}
