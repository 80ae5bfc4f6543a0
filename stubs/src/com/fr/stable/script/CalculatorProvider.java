// Stand-in for the host's formula calculator contract: only the members the plug-in calls.
package com.fr.stable.script;

public interface CalculatorProvider {

    /**
     * The value of an expression (with or without its leading "=").
     */
    Object eval(String expression);

    void setAttribute(Object key, Object value);

    Object getAttribute(Object key);
}
