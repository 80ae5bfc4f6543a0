// Stand-in for the host's designer DesignerEnvManager: only the members the plug-in calls.
package com.fr.design;

/**
 * The designer's settings, kept in memory.
 */
public class DesignerEnvManager {

    private static final DesignerEnvManager INSTANCE = new DesignerEnvManager();

    private static final int EMBED_SERVER_PORT = 8075;
    private boolean openDebug;

    private DesignerEnvManager() {
    }

    public static DesignerEnvManager getEnvManager() {
        return INSTANCE;
    }

    /**
     * The port of the designer's embedded web server.
     */
    public int getEmbedServerPort() {
        return EMBED_SERVER_PORT;
    }

    public boolean isOpenDebug() {
        return openDebug;
    }

    public void setOpenDebug(boolean openDebug) {
        this.openDebug = openDebug;
    }
}
