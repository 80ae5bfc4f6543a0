// Stand-in for the host's CPU architecture lookup: only the members the plug-in calls.
package com.fr.stable.os;

import java.util.Locale;

public enum Arch {
    X86, ARM, OTHER;

    /**
     * The architecture of this JVM, from os.arch.
     */
    public static Arch getArch() {
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ENGLISH);
        if (arch.startsWith("arm") || arch.startsWith("aarch")) {
            return ARM;
        }
        if (arch.contains("86") || arch.contains("amd64")) {
            return X86;
        }
        return OTHER;
    }
}
