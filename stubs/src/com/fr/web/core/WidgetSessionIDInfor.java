// Stand-in for the host's widget session: only the members the plug-in calls.
package com.fr.web.core;

import com.fr.form.main.Form;

/**
 * The session of a template made of widgets: the form it shows.
 */
public class WidgetSessionIDInfor extends TemplateSessionIDInfo {

    /**
     * Nothing in this stub ever sets this field, so getForm always returns null, unlike the host's
     * session, which holds its form.
     */
    private Form form;

    public Form getForm() {
        return form;
    }
}
