// Stand-in for the host's report session: only the members the plug-in calls.
package com.fr.web.core;

import com.fr.main.workbook.ResultWorkBook;

/**
 * The session of a report template: the calculated workbook it shows.
 */
public class ReportSessionIDInfor extends TemplateSessionIDInfo {

    /**
     * Nothing in this stub ever sets this field, so every sheet index gives null here.
     */
    private ResultWorkBook workBook;

    /**
     * The workbook shown for that sheet. The stand-in keeps one calculated workbook for all sheets.
     */
    public ResultWorkBook getWorkBook2Show(int sheetIndex) {
        return workBook;
    }
}
