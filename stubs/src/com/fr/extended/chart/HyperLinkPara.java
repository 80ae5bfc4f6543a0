// Stand-in for the host's hyperlink parameter of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

/**
 * A value of a clicked data point that a hyperlink can use: its display name, the keyword that
 * stands for it in link formulas, and the property path to it in the point's data.
 */
public abstract class HyperLinkPara {

    private static final String VALUE_TAG_KEY = "value";
    private static final String STRING_TAG_KEY = "string";

    public abstract String getName();

    /**
     * The keyword standing for the value in a link formula, such as "NAME".
     */
    public abstract String getFormulaContent();

    /**
     * The path to the value in a data point, such as {"value", "0"}.
     */
    public abstract String[] getProps();

    /**
     * How the value goes into a link formula: by default as a plain value ("value"); parameters
     * whose values are text answer {@link #getStringTagKey()}.
     */
    public String getTagKeyWhenChartParaInFormula() {
        return VALUE_TAG_KEY;
    }

    /**
     * The tag key for a value that goes into formulas as quoted text: "string".
     */
    public String getStringTagKey() {
        return STRING_TAG_KEY;
    }
}
