// Stand-in for the host's server settings: only the members the plug-in calls.
package com.fr.base;

public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    private final String servletName = "decision";

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The servlet path segment after the application name, "decision" by default.
     */
    public String getServletName() {
        return servletName;
    }
}
