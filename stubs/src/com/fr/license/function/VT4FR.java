// Stand-in for the host's licensed functions: only the members the plug-in calls.
package com.fr.license.function;

/**
 * Functions a licence may grant. The stand-in licence grants none of them.
 */
public enum VT4FR {

    ExtendedChart;

    /**
     * Always false: the stand-in licence supports no licensed function, and nothing changes that.
     */
    public boolean isSupport() {
        return false;
    }
}
