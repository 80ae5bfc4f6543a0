// Stand-in for the host's table data contract: only what the stand-in's data step needs.
package com.fr.data;

import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;

/**
 * A source of rows (a query, a file, ...) that a {@link TableDataSource} holds under a name.
 */
public interface TableData {

    DataModel createDataModel(Calculator calculator) throws TableDataException;
}
