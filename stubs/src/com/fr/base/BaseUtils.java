// Stand-in for the host's base helpers: only the members the plug-in calls.
package com.fr.base;

import com.fr.general.IOUtils;

import javax.swing.Icon;

public class BaseUtils {

    /**
     * The class path image as an icon, or null when it is missing.
     */
    public static Icon readIcon(String path) {
        return IOUtils.readIcon(path);
    }
}
