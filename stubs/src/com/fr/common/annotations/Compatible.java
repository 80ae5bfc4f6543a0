// Stand-in for the host's marker of code kept for older versions: only the members the plug-in uses.
package com.fr.common.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks code that exists to stay compatible with older hosts or templates.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Compatible {
}
