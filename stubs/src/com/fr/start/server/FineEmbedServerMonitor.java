// Stand-in for the monitor of the designer's embedded web server start: only the members the plug-in calls.
package com.fr.start.server;

/**
 * Called for one start of the embedded server: {@link #monitor()} when it begins,
 * {@link #setComplete()} when it has ended. The host shows the start's progress meanwhile; the
 * stand-in shows nothing, so both calls do nothing.
 */
public class FineEmbedServerMonitor {

    private static final FineEmbedServerMonitor INSTANCE = new FineEmbedServerMonitor();

    public static FineEmbedServerMonitor getInstance() {
        return INSTANCE;
    }

    public void monitor() {
    }

    public void setComplete() {
    }
}
