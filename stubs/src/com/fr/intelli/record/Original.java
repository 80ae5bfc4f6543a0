// Stand-in for the host's record origins: only the members the plug-in uses.
package com.fr.intelli.record;

/**
 * Who a recorded use comes from.
 */
public enum Original {
    PLUGIN
}
