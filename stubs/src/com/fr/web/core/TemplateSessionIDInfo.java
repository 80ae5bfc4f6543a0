// Stand-in for the host's template session: only the members the plug-in calls.
package com.fr.web.core;

/**
 * The server-side state of one template opened in the browser.
 */
public abstract class TemplateSessionIDInfo {
}
