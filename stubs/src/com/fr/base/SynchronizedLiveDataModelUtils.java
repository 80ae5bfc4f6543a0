// Stand-in for the host's shared live data models: only the members the plug-in calls.
package com.fr.base;

import com.fr.general.data.DataModel;
import com.fr.script.Calculator;

/**
 * The stand-in host shares no live data models between requests, so there is never one to reuse.
 */
public class SynchronizedLiveDataModelUtils {

    public static DataModel getSELiveDataModel4Share(Calculator calculator, String tableDataName) {
        return null;
    }
}
