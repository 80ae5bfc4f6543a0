// Stand-in for the host's designer JTemplate: only the members the plug-in calls.
package com.fr.design.mainframe;

/**
 * A template open in the designer: its target (the template object, e.g. a TableDataSource
 * holding the template's table data) and the path it is stored under. The stand-in keeps the
 * template in memory.
 *
 * @param <T> type of the target
 * @param <U> type of the undo state (unused by the stand-in)
 */
public class JTemplate<T, U> {

    private final T target;
    private final String path;

    public JTemplate(T target, String path) {
        this.target = target;
        this.path = path;
    }

    public T getTarget() {
        return target;
    }

    public String getPath() {
        return path;
    }

    /**
     * The stand-in keeps templates in memory, under their path, so saving leaves nothing to write;
     * it tells whether the save succeeded.
     */
    public boolean saveTemplate() {
        return true;
    }
}
