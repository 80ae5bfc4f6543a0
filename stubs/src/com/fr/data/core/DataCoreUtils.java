// Stand-in for the host's data helpers: only the members the plug-in calls.
package com.fr.data.core;

import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;

public class DataCoreUtils {

    /**
     * The index of the column with this name (case ignored when no exact match), or -1.
     */
    public static int getColumnIndexByName(DataModel model, String name) throws TableDataException {
        if (model == null || name == null) {
            return -1;
        }
        int count = model.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(model.getColumnName(i))) {
                return i;
            }
        }
        for (int i = 0; i < count; i++) {
            if (name.equalsIgnoreCase(model.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }
}
