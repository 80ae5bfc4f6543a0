// Stand-in for the embedded browser's script context listener (JxBrowser): only the members the plug-in calls.
package com.teamdev.jxbrowser.chromium.events;

/**
 * Hears script context events; each method does nothing until overridden.
 */
public class ScriptContextAdapter {

    public void onScriptContextCreated(ScriptContextEvent event) {
    }
}
