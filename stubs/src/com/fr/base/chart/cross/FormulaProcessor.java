// Stand-in for the host's chart formula visitor: only the members the plug-in calls.
package com.fr.base.chart.cross;

/**
 * Handed to each formula holder of a chart. A {@link Type#CALCULATE} processor evaluates the
 * formulas (the holder keeps the results).
 */
public interface FormulaProcessor {

    enum Type {
        /**
         * Evaluates each formula.
         */
        CALCULATE
    }

    Type getType();

    /**
     * The value of a formula (with or without its leading "=").
     */
    Object eval(String formula);
}
