// Stand-in for the host's table data result: only the members the plug-in calls.
package com.fr.general.data;

/**
 * The rows of a table data: named columns, values addressed by row and column index.
 */
public interface DataModel {

    /**
     * The model of a table data that could not be found: no rows, no columns.
     */
    DataModel EMPTY_DATAMODEL = new DataModel() {
        @Override
        public int getRowCount() {
            return 0;
        }

        @Override
        public int getColumnCount() {
            return 0;
        }

        @Override
        public String getColumnName(int columnIndex) throws TableDataException {
            throw new TableDataException("No column " + columnIndex + " in an empty data model");
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) throws TableDataException {
            throw new TableDataException("No row " + rowIndex + " in an empty data model");
        }
    };

    int getRowCount() throws TableDataException;

    int getColumnCount() throws TableDataException;

    String getColumnName(int columnIndex) throws TableDataException;

    Object getValueAt(int rowIndex, int columnIndex) throws TableDataException;
}
