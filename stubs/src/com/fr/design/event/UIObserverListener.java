// Stand-in for the host's designer UIObserverListener: only the members the plug-in calls.
package com.fr.design.event;

public interface UIObserverListener {

    void doChange();
}
