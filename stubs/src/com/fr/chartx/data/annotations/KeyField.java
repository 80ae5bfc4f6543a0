// Stand-in for the host's KeyField annotation: only the members the plug-in calls.
package com.fr.chartx.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a ColumnField of a column field collection as a key (grouping) field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KeyField {
}
