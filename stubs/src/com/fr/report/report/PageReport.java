// Stand-in for the host's paged report sheet: only the members the plug-in calls.
package com.fr.report.report;

/**
 * One sheet of a calculated workbook shown page by page.
 */
public interface PageReport {
}
