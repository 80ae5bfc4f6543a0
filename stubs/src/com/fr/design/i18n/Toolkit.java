// Stand-in for the host's designer i18n Toolkit: only the members the plug-in calls.
package com.fr.design.i18n;

import com.fr.general.Inter;

public class Toolkit {

    /**
     * The text for the key from the locale bundles (the key itself when unknown).
     */
    public static String i18nText(String key) {
        return Inter.getLocText(key);
    }
}
