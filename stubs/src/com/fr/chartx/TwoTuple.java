// Stand-in for the host's TwoTuple: only the members the plug-in calls.
package com.fr.chartx;

/**
 * An immutable pair of two values.
 */
public class TwoTuple<F, S> {

    private final F first;
    private final S second;

    public TwoTuple(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
