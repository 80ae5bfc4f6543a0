// Stand-in for the host's sum function: only the members the plug-in calls.
package com.fr.data.util.function;

/**
 * Adds up the values that are numbers or text holding a number; other values are skipped.
 * The result is a Double (0 when nothing was added).
 */
public class SumFunction implements DataFunction {

    private double sum;

    @Override
    public void reset() {
        sum = 0;
    }

    @Override
    public void addData(Object value) {
        if (value instanceof Number) {
            sum += ((Number) value).doubleValue();
        } else if (value != null) {
            try {
                sum += Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                // not a number: not counted
            }
        }
    }

    @Override
    public Object getResult() {
        return sum;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SumFunction;
    }

    @Override
    public int hashCode() {
        return SumFunction.class.hashCode();
    }
}
