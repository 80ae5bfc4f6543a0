// Stand-in for the host's designer ConditionAttributesPane: only the members the plug-in calls.
package com.fr.design.condition;

import com.fr.design.beans.BasicBeanPane;

/**
 * The pane for a plot's conditional attributes (the plug-in supplies none).
 */
public abstract class ConditionAttributesPane<T> extends BasicBeanPane<T> {
}
