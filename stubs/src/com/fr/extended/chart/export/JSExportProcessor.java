// Stand-in for the host's script based chart export: only the members the plug-in calls.
package com.fr.extended.chart.export;

/**
 * Export by running the chart's browser scripts in a headless page.
 */
public class JSExportProcessor extends ExportProcessor {
}
