// Stand-in for the host's operating system lookup: only the members the plug-in calls.
package com.fr.stable.os;

import java.util.Locale;

public class OperatingSystem {

    public static boolean isLinux() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).contains("linux");
    }
}
