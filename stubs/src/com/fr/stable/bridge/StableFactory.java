// Stand-in for the host's registry of marked objects and classes: only the members the plug-in calls, plus registration.
package com.fr.stable.bridge;

import com.fr.js.FormHyperlinkProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects and classes the host makes available under a mark (a name). The stand-in host marks
 * its form hyperlink class as "FormHyperlink".
 */
public class StableFactory {

    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<String, Object>();
    private static final Map<String, Class<?>> CLASSES = new ConcurrentHashMap<String, Class<?>>();

    static {
        registerMarkedClass("FormHyperlink", FormHyperlinkProvider.class);
    }

    public static void registerMarkedClass(String mark, Class<?> type) {
        CLASSES.put(mark, type);
    }

    /**
     * The object registered under the mark, or null when there is none of that type.
     */
    public static <T> T getMarkedObject(String mark, Class<T> type) {
        Object o = OBJECTS.get(mark);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    /**
     * A new instance of the class registered under the mark, or null when there is none of that
     * type.
     */
    public static <T> T getMarkedInstanceObjectFromClass(String mark, Class<T> type) {
        Class<?> c = CLASSES.get(mark);
        if (c == null || !type.isAssignableFrom(c)) {
            return null;
        }
        try {
            return type.cast(c.newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + c.getName(), e);
        }
    }
}
