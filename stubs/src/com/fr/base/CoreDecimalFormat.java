// Stand-in for the host's number format: only the members the plug-in calls.
package com.fr.base;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * A number format that keeps the pattern it was made from; formatting is the DecimalFormat's.
 */
public class CoreDecimalFormat extends Format {

    private final DecimalFormat format;
    private final String pattern;

    public CoreDecimalFormat(DecimalFormat format, String pattern) {
        this.format = format;
        this.pattern = pattern;
    }

    public String toPattern() {
        return pattern;
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        return format.format(obj, toAppendTo, pos);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return format.parseObject(source, pos);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CoreDecimalFormat && format.equals(((CoreDecimalFormat) obj).format)
                && pattern.equals(((CoreDecimalFormat) obj).pattern);
    }

    @Override
    public int hashCode() {
        return pattern.hashCode();
    }
}
