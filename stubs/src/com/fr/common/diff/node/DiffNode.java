// Stand-in for the host's diff tree node: only the members the plug-in calls.
package com.fr.common.diff.node;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One compared value: the root objects, a bean property (by getter), a list element (by index)
 * or a map value (by key). The tree holds only the nodes that changed, with their changed
 * ancestors.
 */
public class DiffNode {

    private final DiffNode parent;
    private final Method getter;
    private final Integer index;
    private final Object key;
    private final boolean keyed;
    private final List<DiffNode> children = new ArrayList<DiffNode>();
    private boolean changed;

    private DiffNode(DiffNode parent, Method getter, Integer index, Object key, boolean keyed) {
        this.parent = parent;
        this.getter = getter;
        this.index = index;
        this.key = key;
        this.keyed = keyed;
    }

    public static DiffNode newRootNode() {
        return new DiffNode(null, null, null, null, false);
    }

    public static DiffNode newPropertyNode(DiffNode parent, Method getter) {
        return new DiffNode(parent, getter, null, null, false);
    }

    public static DiffNode newIndexNode(DiffNode parent, int index) {
        return new DiffNode(parent, null, index, null, false);
    }

    public static DiffNode newMapEntryNode(DiffNode parent, Object key) {
        return new DiffNode(parent, null, null, key, true);
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public void addChild(DiffNode child) {
        children.add(child);
    }

    public DiffNode getParentNode() {
        return parent;
    }

    /**
     * The value this node stands for inside {@code root} (an object of the same shape as the one
     * compared), or null when the path through it has a null on the way.
     */
    public Object canonicalGet(Object root) {
        if (parent == null) {
            return root;
        }
        Object owner = parent.canonicalGet(root);
        if (owner == null) {
            return null;
        }
        if (getter != null) {
            try {
                return getter.invoke(owner);
            } catch (Exception e) {
                return null;
            }
        }
        if (keyed) {
            return owner instanceof Map ? ((Map<?, ?>) owner).get(key) : null;
        }
        if (owner instanceof List && index < ((List<?>) owner).size()) {
            return ((List<?>) owner).get(index);
        }
        return null;
    }

    /**
     * Walks this node and its descendants, parents before children.
     */
    public void visit(Visitor visitor) {
        walk(visitor, new Visit());
    }

    /**
     * This stub always visits every node, unlike java-object-diff, where a visitor can cut the
     * walk short through Visit's stop and dontGoDeeper.
     */
    private void walk(Visitor visitor, Visit visit) {
        visitor.node(this, visit);
        for (DiffNode child : children) {
            child.walk(visitor, visit);
        }
    }

    /**
     * The path from the root, such as "/getStyle/getItems[0]"; the root is "/".
     */
    @Override
    public String toString() {
        if (parent == null) {
            return "/";
        }
        String step = getter != null ? "/" + getter.getName() : keyed ? "{" + key + "}" : "[" + index + "]";
        return (parent.parent == null ? "" : parent.toString()) + step;
    }

    public interface Visitor {

        void node(DiffNode node, Visit visit);
    }
}
