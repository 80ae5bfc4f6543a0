// Stand-in for the host's shared data model pool: only the members the plug-in calls.
package com.fr.stable.fun;

import com.fr.general.data.DataModel;
import com.fr.script.Calculator;

/**
 * Hands out the data models a server has already loaded, by table data name.
 */
public interface DataSourcePoolProcessor {

    /**
     * The loaded model of the named table data, or null when it is not loaded.
     */
    DataModel getLoadedDataModel(Calculator calculator, String tableDataName);
}
