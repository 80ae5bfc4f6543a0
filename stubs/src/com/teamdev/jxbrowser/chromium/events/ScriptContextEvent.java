// Stand-in for the embedded browser's script context event (JxBrowser): only the members the plug-in calls.
package com.teamdev.jxbrowser.chromium.events;

import com.teamdev.jxbrowser.chromium.Browser;

/**
 * A page's script context was created in the browser.
 */
public class ScriptContextEvent {

    /**
     * Never set, so getBrowser gives null here, unlike JxBrowser, which gives the event's browser.
     */
    private Browser browser;

    public Browser getBrowser() {
        return browser;
    }
}
