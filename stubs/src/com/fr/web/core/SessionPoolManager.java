// Stand-in for the host's session registry: only the members the plug-in calls.
package com.fr.web.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sessions of the templates open in browsers, by session ID.
 */
public class SessionPoolManager {

    /**
     * Nothing in this stub ever fills this map, so every lookup returns null, unlike the host's
     * registry, which holds the sessions of open templates.
     */
    private static final Map<String, TemplateSessionIDInfo> SESSIONS = new ConcurrentHashMap<String, TemplateSessionIDInfo>();

    /**
     * The session of that ID if it is of the given class, else null (also for a null ID).
     */
    public static <T> T getSessionIDInfor(String sessionID, Class<T> clazz) {
        TemplateSessionIDInfo info = sessionID == null ? null : SESSIONS.get(sessionID);
        return clazz.isInstance(info) ? clazz.cast(info) : null;
    }
}
