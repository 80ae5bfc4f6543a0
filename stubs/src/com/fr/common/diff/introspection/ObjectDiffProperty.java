// Stand-in for the host's per-property diff setting: only the members the plug-in uses.
package com.fr.common.diff.introspection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a getter: {@code excluded} leaves the property out of the diff; {@code equalsOnly} compares
 * its value as a whole with equals instead of looking into it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ObjectDiffProperty {

    boolean excluded() default false;

    boolean equalsOnly() default false;
}
