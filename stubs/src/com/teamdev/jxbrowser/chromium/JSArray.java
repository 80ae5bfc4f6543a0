// Stand-in for the embedded browser's script array (JxBrowser): only the members the plug-in calls.
package com.teamdev.jxbrowser.chromium;

/**
 * An array of numbers handed over from a page script.
 */
public class JSArray {

    /**
     * Never set, so get throws here, unlike JxBrowser, which returns the element.
     */
    private double[] numbers;

    public Value get(int index) {
        return new Value(numbers[index]);
    }

    /**
     * One element of the array.
     */
    public static class Value {

        private final double number;

        Value(double number) {
            this.number = number;
        }

        public double getNumberValue() {
            return number;
        }
    }
}
