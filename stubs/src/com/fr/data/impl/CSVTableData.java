// Stand-in for the host's file table data: reads a CSV file; used by the example and the tests.
package com.fr.data.impl;

import com.fr.data.TableData;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A table data read from a UTF-8 CSV file each time it is computed. The first row holds the column
 * names; every value is kept as the text of its cell (numbers too). Fields may be quoted with
 * double quotes ("" inside stands for one quote, line breaks allowed); blank lines are skipped.
 */
public class CSVTableData implements TableData {

    private final File file;

    public CSVTableData(File file) {
        this.file = file;
    }

    @Override
    public DataModel createDataModel(Calculator calculator) throws TableDataException {
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new TableDataException("Cannot read " + file + ": " + e.getMessage(), e);
        }
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        List<List<String>> rows = parse(text);
        List<String> header = rows.isEmpty() ? new ArrayList<String>() : rows.remove(0);
        return new Model(header, rows);
    }

    static List<List<String>> parse(String text) {
        List<List<String>> rows = new ArrayList<List<String>>();
        List<String> row = new ArrayList<String>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        boolean cellStarted = false;
        int i = 0;
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < n && text.charAt(i + 1) == '"') {
                        cell.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    cell.append(c);
                }
            } else if (c == '"') {
                quoted = true;
                cellStarted = true;
            } else if (c == ',') {
                row.add(cell.toString());
                cell.setLength(0);
                cellStarted = true;
            } else if (c == '\r' || c == '\n') {
                if (c == '\r' && i + 1 < n && text.charAt(i + 1) == '\n') {
                    i++;
                }
                endRow(rows, row, cell, cellStarted);
                row = new ArrayList<String>();
                cellStarted = false;
            } else {
                cell.append(c);
                cellStarted = true;
            }
            i++;
        }
        endRow(rows, row, cell, cellStarted);
        return rows;
    }

    private static void endRow(List<List<String>> rows, List<String> row, StringBuilder cell, boolean cellStarted) {
        if (cellStarted || !row.isEmpty()) {
            row.add(cell.toString());
            rows.add(row);
        }
        cell.setLength(0);
    }

    private static class Model implements DataModel {
        private final List<String> header;
        private final List<List<String>> rows;

        Model(List<String> header, List<List<String>> rows) {
            this.header = header;
            this.rows = rows;
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return header.size();
        }

        @Override
        public String getColumnName(int columnIndex) throws TableDataException {
            if (columnIndex < 0 || columnIndex >= header.size()) {
                throw new TableDataException("No column " + columnIndex);
            }
            return header.get(columnIndex);
        }

        /**
         * A row shorter than the header reads "" in its missing cells.
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) throws TableDataException {
            if (rowIndex < 0 || rowIndex >= rows.size() || columnIndex < 0 || columnIndex >= header.size()) {
                throw new TableDataException("No cell at row " + rowIndex + ", column " + columnIndex);
            }
            List<String> row = rows.get(rowIndex);
            return columnIndex < row.size() ? row.get(columnIndex) : "";
        }
    }
}
