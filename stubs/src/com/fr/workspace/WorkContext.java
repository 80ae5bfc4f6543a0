// Stand-in for the host's workspace access: only the members the plug-in calls.
package com.fr.workspace;

/**
 * The workspace the designer works in. The stand-in always works on the local machine.
 */
public class WorkContext {

    private static final WorkContext CURRENT = new WorkContext();

    private WorkContext() {
    }

    public static WorkContext getCurrent() {
        return CURRENT;
    }

    /**
     * True: the stand-in has no remote workspace.
     */
    public boolean isLocal() {
        return true;
    }
}
