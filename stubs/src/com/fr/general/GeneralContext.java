// Stand-in for the host's running-environment facts: only the members the plug-in calls.
package com.fr.general;

public class GeneralContext {

    /**
     * The web application name the host runs under ("webroot").
     */
    public static String getCurrentAppNameOfEnv() {
        return "webroot";
    }
}
