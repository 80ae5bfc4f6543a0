// Stand-in for the host's designer UIObserver: only the members the plug-in calls.
package com.fr.design.event;

/**
 * A widget that tells one listener when the user changes it. A new registration replaces the
 * previous listener.
 */
public interface UIObserver {

    void registerChangeListener(UIObserverListener listener);

    boolean shouldResponseChangeListener();
}
