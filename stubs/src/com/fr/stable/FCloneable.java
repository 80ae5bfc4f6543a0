// Stand-in for the host's public-clone contract: only the members the plug-in calls.
package com.fr.stable;

public interface FCloneable extends Cloneable {

    Object clone() throws CloneNotSupportedException;
}
