// Stand-in for the host's licence refusal: only the members the plug-in calls.
package com.fr.license.exception;

import com.fr.license.function.VT4FR;

/**
 * Thrown when the licence does not cover a function the code needs (unchecked).
 */
public class RegistEditionException extends RuntimeException {

    public RegistEditionException(VT4FR function) {
        super("The licence does not support the function " + function);
    }
}
