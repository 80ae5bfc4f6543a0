// Stand-in for the host's object differ: only the members the plug-in calls.
package com.fr.common.diff;

import com.fr.common.diff.introspection.ObjectDiffProperty;
import com.fr.common.diff.node.DiffNode;

import java.awt.Color;
import java.awt.Font;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Compares two objects property by property (public getters), looking into nested beans, list
 * elements and map values, and builds a tree of what changed.
 */
public class ObjectDifferBuilder {

    public static ObjectDiffer buildDefault() {
        return new ObjectDiffer();
    }

    public static class ObjectDiffer {

        /**
         * The changes from {@code base} to {@code working}; the root node is changed when
         * anything is.
         */
        public DiffNode compare(Object working, Object base) {
            DiffNode root = DiffNode.newRootNode();
            root.setChanged(compareInto(root, working, base, false,
                    Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>())));
            return root;
        }

        private boolean compareInto(DiffNode node, Object working, Object base, boolean equalsOnly, Set<Object> path) {
            if (working == base) {
                return false;
            }
            if (working == null || base == null || working.getClass() != base.getClass()) {
                return true;
            }
            if (equalsOnly || isSimple(working)) {
                return !working.equals(base);
            }
            if (!path.add(working)) {
                // Already being compared further up: a cycle, looked at there.
                return false;
            }
            try {
                if (working instanceof List) {
                    return compareLists(node, (List<?>) working, (List<?>) base, path);
                }
                if (working instanceof Map) {
                    return compareMaps(node, (Map<?, ?>) working, (Map<?, ?>) base, path);
                }
                if (working instanceof Iterable || working.getClass().isArray()) {
                    return !Objects.deepEquals(working, base);
                }
                return compareBeans(node, working, base, path);
            } finally {
                path.remove(working);
            }
        }

        private boolean compareLists(DiffNode node, List<?> working, List<?> base, Set<Object> path) {
            boolean changed = working.size() != base.size();
            int n = Math.min(working.size(), base.size());
            for (int i = 0; i < n; i++) {
                DiffNode child = DiffNode.newIndexNode(node, i);
                changed |= addIfChanged(node, child, working.get(i), base.get(i), false, path);
            }
            return changed;
        }

        private boolean compareMaps(DiffNode node, Map<?, ?> working, Map<?, ?> base, Set<Object> path) {
            boolean changed = false;
            Set<Object> keys = new LinkedHashSet<Object>(working.keySet());
            keys.addAll(base.keySet());
            for (Object key : keys) {
                DiffNode child = DiffNode.newMapEntryNode(node, key);
                changed |= addIfChanged(node, child, working.get(key), base.get(key), false, path);
            }
            return changed;
        }

        private boolean compareBeans(DiffNode node, Object working, Object base, Set<Object> path) {
            PropertyDescriptor[] properties;
            try {
                properties = Introspector.getBeanInfo(working.getClass(), Object.class).getPropertyDescriptors();
            } catch (IntrospectionException e) {
                return !working.equals(base);
            }
            if (properties.length == 0) {
                return !working.equals(base);
            }
            boolean changed = false;
            for (PropertyDescriptor property : properties) {
                Method getter = property.getReadMethod();
                if (getter == null) {
                    continue;
                }
                ObjectDiffProperty setting = getter.getAnnotation(ObjectDiffProperty.class);
                if (setting != null && setting.excluded()) {
                    continue;
                }
                Object w;
                Object b;
                try {
                    getter.setAccessible(true);
                    w = getter.invoke(working);
                    b = getter.invoke(base);
                } catch (Exception e) {
                    continue;
                }
                DiffNode child = DiffNode.newPropertyNode(node, getter);
                changed |= addIfChanged(node, child, w, b, setting != null && setting.equalsOnly(), path);
            }
            return changed;
        }

        private boolean addIfChanged(DiffNode parent, DiffNode child, Object working, Object base,
                                     boolean equalsOnly, Set<Object> path) {
            boolean changed = compareInto(child, working, base, equalsOnly, path);
            if (changed) {
                child.setChanged(true);
                parent.addChild(child);
            }
            return changed;
        }

        private static boolean isSimple(Object value) {
            Class<?> type = value.getClass();
            return value instanceof Enum || Number.class.isAssignableFrom(type)
                    || type == String.class || type == Boolean.class || type == Character.class
                    || Color.class.isAssignableFrom(type) || Font.class.isAssignableFrom(type)
                    || java.util.Date.class.isAssignableFrom(type) || type == Class.class;
        }
    }
}
