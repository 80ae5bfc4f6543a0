// Stand-in for the host's summary function contract: only the members the plug-in calls.
package com.fr.data.util.function;

/**
 * Summarises the values of a group: {@link #reset()}, {@link #addData(Object)} for each value,
 * then {@link #getResult()}. Implementations need a public no-argument constructor: templates
 * store the function by class name.
 */
public interface DataFunction {

    void reset();

    void addData(Object value);

    Object getResult();
}
