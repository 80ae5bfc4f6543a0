// Stand-in for the host's base of plug-in providers: only the members the plug-in calls or overrides.
package com.fr.stable.fun.impl;

/**
 * A provider the host loads from a plug-in. The mark tells providers apart; the API level says
 * which host interface version it was written against.
 */
public abstract class AbstractProvider {

    public abstract int currentAPILevel();

    public String mark4Provider() {
        return getClass().getName();
    }
}
