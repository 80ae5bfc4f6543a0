// Stand-in for the host's calculated workbook: only the members the plug-in calls.
package com.fr.main.workbook;

/**
 * A workbook after calculation, as the web server shows it.
 */
public interface ResultWorkBook {
}
