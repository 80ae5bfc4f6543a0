package com.fr.design;

import com.fr.data.impl.CSVTableData;
import com.fr.data.impl.SimpleTableDataSource;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import static org.junit.Assert.assertNotNull;

/**
 * Drives the designer's Swing panes as a user does: finds widgets in a component tree, chooses
 * combo box items, clicks; and opens a template holding table data as the example's designer
 * command does.
 */
public final class DesignerTests {

    private DesignerTests() {
    }

    /**
     * Makes a template whose table data "ds1" is the CSV text the one being edited.
     */
    public static void editTemplateWith(String csv) throws Exception {
        // The file is deleted when the JVM exits, and the text is written as UTF-8.
        File file = File.createTempFile("data", ".csv");
        file.deleteOnExit();
        Files.write(file.toPath(), csv.getBytes(StandardCharsets.UTF_8));
        SimpleTableDataSource source = new SimpleTableDataSource();
        source.putTableData("ds1", new CSVTableData(file));
        // The cache is a singleton, so every call replaces the template that later calls in the
        // same JVM see.
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(
                new JTemplate<SimpleTableDataSource, Object>(source, file.getPath()));
    }

    /**
     * The components of the type inside root, depth first in tree (layout) order.
     */
    public static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(Container container, Class<T> type, List<T> found) {
        // Depth first: a matching container is added before any matches nested inside it.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                collect((Container) component, type, found);
            }
        }
    }

    /**
     * The first component of the type inside root.
     */
    public static <T> T find(Container root, Class<T> type) {
        List<T> found = all(root, type);
        // An empty list is passed as null, so the failure names the type, and get(0) is only
        // reached when there is a match.
        assertNotNull("no " + type.getSimpleName(), found.isEmpty() ? null : found);
        return found.get(0);
    }

    /**
     * The first component of the type laid out after the label showing the text: among the
     * label's later siblings (or inside them), else among the later siblings of its ancestors.
     */
    public static <T> T beside(Container root, String labelText, Class<T> type) {
        // Labels are tried in tree order; a matching label with nothing of the type after it falls
        // through to the next label with that text.
        for (JLabel label : all(root, JLabel.class)) {
            if (labelText.equals(label.getText())) {
                Component from = label;
                // The climb stops once from is root, so root's own siblings are never searched.
                for (Container parent = label.getParent(); parent != null && from != root; parent = parent.getParent()) {
                    T found = after(parent, from, type);
                    if (found != null) {
                        return found;
                    }
                    from = parent;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " beside " + labelText);
    }

    private static <T> T after(Container parent, Component from, Class<T> type) {
        boolean past = false;
        for (Component sibling : parent.getComponents()) {
            if (past && type.isInstance(sibling)) {
                return type.cast(sibling);
            }
            // A later sibling is checked itself before its contents, and then the first match
            // inside it in tree order.
            List<T> inside = past && sibling instanceof Container ? all((Container) sibling, type) : new ArrayList<T>();
            if (!inside.isEmpty()) {
                return inside.get(0);
            }
            // past becomes true only after from has been passed, so from and its contents are
            // never returned.
            past |= sibling == from;
        }
        return null;
    }

    /**
     * Chooses the item (by equality) as the user does; fails when the box does not offer it.
     */
    public static void select(JComboBox box, Object item) {
        for (int i = 0; i < box.getItemCount(); i++) {
            // Items are compared with equals, so a null item throws NullPointerException instead
            // of failing the assertion.
            if (item.equals(box.getItemAt(i))) {
                box.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * A mouse click on the component.
     */
    public static void click(Component component) {
        long now = System.currentTimeMillis();
        // Pressed, released and clicked are sent in that order with one timestamp, a click count
        // of 1 and position (1,1), so listeners on any of the three see one click; dispatchEvent
        // delivers on the calling thread.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, now, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, now, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, now, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }
}
