// Stand-in for the host's logging: only the members the plug-in calls. Lines go to stderr.
package com.fr.log;

public class FineLoggerFactory {

    private static final FineLogger LOGGER = new FineLogger();

    public static FineLogger getLogger() {
        return LOGGER;
    }

    public static class FineLogger {

        public void error(String message) {
            log("ERROR", message, null);
        }

        public void error(String message, Throwable e) {
            log("ERROR", message, e);
        }

        public void warn(String message, Throwable e) {
            log("WARN", message, e);
        }

        private void log(String level, String message, Throwable e) {
            System.err.println("[" + level + "] " + message);
            if (e != null) {
                e.printStackTrace(System.err);
            }
        }
    }
}
