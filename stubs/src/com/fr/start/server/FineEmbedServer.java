// Stand-in for the designer's embedded web server: only the members the plug-in calls.
// The server itself is not rebuilt; this only records whether it was started.
package com.fr.start.server;

/**
 * Whether the designer's embedded web server runs. {@link #start()} marks it running.
 */
public class FineEmbedServer {

    private static volatile boolean running = false;

    public static boolean isRunning() {
        return running;
    }

    public static void start() {
        running = true;
    }
}
