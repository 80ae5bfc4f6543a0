// Stand-in for the host's manager of extra (plug-in supplied) classes: only the members the plug-in calls.
package com.fr.stable.plugin;

/**
 * Registered in {@link com.fr.stable.bridge.StableFactory} under {@link #XML_TAG} when present.
 */
public interface ExtraClassManagerProvider {

    String XML_TAG = "ExtraClassManager";

    /**
     * The single extra object registered under the mark, or null.
     */
    Object getSingle(String mark);
}
