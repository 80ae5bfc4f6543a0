// Stand-in for the embedded browser's script context event (JxBrowser): only the members the plug-in calls.
package com.teamdev.jxbrowser.chromium.events;

import com.teamdev.jxbrowser.chromium.Browser;

/**
 * A page's script context was created in the browser.
 */
public class ScriptContextEvent {

    private final Browser browser;

    public ScriptContextEvent(Browser browser) {
        this.browser = browser;
    }

    public Browser getBrowser() {
        return browser;
    }
}
