// Stand-in for the host's diff-tree visit state: only the members the plug-in uses.
package com.fr.common.diff.node;

/**
 * Handed to a {@link DiffNode.Visitor} with each node of one walk over a diff tree.
 */
public final class Visit {

    Visit() {
    }
}
