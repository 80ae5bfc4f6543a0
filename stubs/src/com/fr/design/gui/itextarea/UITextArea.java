// Stand-in for the host's designer UITextArea: only the members the plug-in calls.
package com.fr.design.gui.itextarea;

import javax.swing.JTextArea;

public class UITextArea extends JTextArea {

    public UITextArea() {
        super();
    }
}
