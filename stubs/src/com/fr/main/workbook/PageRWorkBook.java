// Stand-in for the host's paged result workbook: only the members the plug-in calls.
package com.fr.main.workbook;

import com.fr.report.report.PageReport;

import java.util.ArrayList;
import java.util.List;

/**
 * A calculated workbook shown page by page: its sheets in order.
 */
public class PageRWorkBook implements ResultWorkBook {

    /**
     * Nothing ever adds to this list, so getPageReport always returns null here, unlike the host's
     * workbook.
     */
    private final List<PageReport> reports = new ArrayList<PageReport>();

    /**
     * The sheet at that index, or null when there is none.
     */
    public PageReport getPageReport(int index) {
        return index >= 0 && index < reports.size() ? reports.get(index) : null;
    }
}
