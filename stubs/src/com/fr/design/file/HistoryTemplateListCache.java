// Stand-in for the host's designer HistoryTemplateListCache: only the members the plug-in calls.
package com.fr.design.file;

import com.fr.design.mainframe.JTemplate;

import java.util.HashMap;
import java.util.Map;

/**
 * The templates of the designer: the one being edited, and the closed ones by path (the stand-in
 * keeps templates in memory, so a closed one can be opened again from its path).
 */
public class HistoryTemplateListCache {

    private static final HistoryTemplateListCache INSTANCE = new HistoryTemplateListCache();

    private JTemplate<?, ?> current;
    private final Map<String, JTemplate<?, ?>> closed = new HashMap<String, JTemplate<?, ?>>();

    private HistoryTemplateListCache() {
    }

    public static HistoryTemplateListCache getInstance() {
        return INSTANCE;
    }

    /**
     * The template being edited, or null when none is open.
     */
    public JTemplate<?, ?> getCurrentEditingTemplate() {
        return current;
    }

    /**
     * Stand-in's own: makes the template the one being edited (the example calls this when it
     * opens the chart editor).
     */
    public void setCurrentEditingTemplate(JTemplate<?, ?> template) {
        this.current = template;
    }

    /**
     * Closes the template: it is no longer the one being edited and can be opened again from its
     * path.
     */
    public void closeSelectedReport(JTemplate<?, ?> template) {
        if (current == template) {
            current = null;
        }
        closed.put(template.getPath(), template);
    }

    /**
     * Stand-in's own: opens the closed template stored under the path again (it becomes the one
     * being edited) and returns it, or null when none is stored there.
     */
    public JTemplate<?, ?> reopen(String path) {
        JTemplate<?, ?> template = closed.remove(path);
        if (template != null) {
            current = template;
        }
        return template;
    }
}
