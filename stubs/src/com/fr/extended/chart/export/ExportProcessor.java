// Stand-in for the host's chart export step: only the members the plug-in calls.
package com.fr.extended.chart.export;

/**
 * How the host turns a plug-in chart into an image when a report is exported. The stand-in has no
 * export; a chart only names the kind it needs.
 */
public abstract class ExportProcessor {
}
