// Stand-in for the host's licence access: only the members the plug-in calls.
package com.fr.regist;

/**
 * Gives the running licence. The stand-in licence is not a trial and grants no licensed function
 * (see {@link com.fr.license.function.VT4FR#isSupport()}); nothing changes that.
 */
public class FRCoreContext {

    private static final License LICENSE = new License();

    public static License getLicense() {
        return LICENSE;
    }

    public static final class License {

        private License() {
        }

        /**
         * Always false.
         */
        public boolean isOnTrial() {
            return false;
        }
    }
}
