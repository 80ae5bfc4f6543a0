// Stand-in for the host's calculated worksheet: only the members the plug-in calls.
package com.fr.report.worksheet;

import com.fr.general.Background;
import com.fr.report.report.PageReport;

/**
 * A calculated worksheet and its report settings (which carry the sheet background).
 */
public class PageRWorkSheet implements PageReport {

    private ReportSettings reportSettings;

    /**
     * The settings, or null when the sheet has none of its own.
     */
    public ReportSettings getReportSettings() {
        return reportSettings;
    }

    public static class ReportSettings {
        private Background background;

        public Background getBackground() {
            return background;
        }
    }
}
