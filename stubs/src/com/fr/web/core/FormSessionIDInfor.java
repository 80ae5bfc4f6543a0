// Stand-in for the host's form session: only the members the plug-in calls.
package com.fr.web.core;

/**
 * The session of a form template.
 */
public class FormSessionIDInfor extends WidgetSessionIDInfor {
}
