// Stand-in for the host's session registry: only the members the plug-in calls.
package com.fr.web.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The sessions of the templates open in browsers, by session ID.
 */
public class SessionPoolManager {

    private static final Map<String, TemplateSessionIDInfo> SESSIONS = new ConcurrentHashMap<String, TemplateSessionIDInfo>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private SessionPoolManager() {
    }

    /**
     * Registers a session and returns its new ID.
     */
    public static String addSessionIDInfor(TemplateSessionIDInfo info) {
        String id = String.valueOf(NEXT_ID.getAndIncrement());
        SESSIONS.put(id, info);
        return id;
    }

    /**
     * The session of that ID if it is of the given class, else null (also for a null ID).
     */
    public static <T> T getSessionIDInfor(String sessionID, Class<T> clazz) {
        TemplateSessionIDInfo info = sessionID == null ? null : SESSIONS.get(sessionID);
        return clazz.isInstance(info) ? clazz.cast(info) : null;
    }
}
