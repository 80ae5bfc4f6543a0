// Stand-in for the host's value presentation: only the members the plug-in calls.
package com.fr.base.present;

import com.fr.script.Calculator;

/**
 * Turns a data value into the value shown for it (a dictionary lookup, a formula, ...).
 */
public interface Present {

    Object present(Object value, Calculator calculator);
}
