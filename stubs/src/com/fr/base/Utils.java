// Stand-in for the host's value helpers: only the members the plug-in calls.
package com.fr.base;

import com.fr.general.GeneralUtils;

import java.math.BigDecimal;

public class Utils {

    public static String objectToString(Object o) {
        return GeneralUtils.objectToString(o);
    }

    public static Number objectToNumber(Object o, boolean returnNull) {
        return GeneralUtils.objectToNumber(o, returnNull);
    }

    /**
     * A number (or numeric text) written plainly, without exponent or trailing zeros: 12.0 gives
     * "12", 1.5E3 gives "1500". Null gives "", other text comes back as it is.
     */
    public static String convertNumberStringToString(Object value) {
        if (value == null) {
            return "";
        }
        Number n = GeneralUtils.objectToNumberReturnNull(value);
        if (n == null) {
            return value.toString();
        }
        try {
            return new BigDecimal(n.toString()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // NaN and the infinities have no decimal form
            return n.toString();
        }
    }
}
