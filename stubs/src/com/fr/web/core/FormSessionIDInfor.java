// Stand-in for the host's form session: only the members the plug-in calls.
package com.fr.web.core;

import com.fr.form.main.Form;

/**
 * The session of a form template.
 */
public class FormSessionIDInfor extends WidgetSessionIDInfor {

    public FormSessionIDInfor(Form form) {
        super(form);
    }
}
