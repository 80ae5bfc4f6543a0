// Stand-in for the embedded browser (JxBrowser): only the members the plug-in calls.
// The browser is not rebuilt: there is no page, so scripts are kept, not run.
package com.teamdev.jxbrowser.chromium;

import java.util.ArrayList;
import java.util.List;

/**
 * A browser without a page: each script handed to it is kept in order, until it is disposed.
 */
public class Browser {

    private final List<String> scripts = new ArrayList<String>();
    private boolean disposed = false;

    public void executeJavaScript(String script) {
        if (!disposed) {
            scripts.add(script);
        }
    }

    public void dispose() {
        disposed = true;
        scripts.clear();
    }
}
