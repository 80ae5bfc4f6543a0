// Stand-in for the host's locale provider lookup: only the members the plug-in calls.
package com.fr.locale;

import com.fr.general.Inter;

public class InterProviderFactory {

    private static final InterProvider PROVIDER = new InterProvider();

    public static InterProvider getProvider() {
        return PROVIDER;
    }

    /**
     * Hands every lookup to {@link Inter#getLocText(String)}.
     */
    public static class InterProvider {

        public String getLocText(String key) {
            return Inter.getLocText(key);
        }
    }
}
