// Stand-in for the host's designer DesignerContext: only the members the plug-in calls.
package com.fr.design.mainframe;

public class DesignerContext {

    private static DesignerFrame designerFrame;

    /**
     * The designer's main window; the stand-in sets none, so null.
     */
    public static DesignerFrame getDesignerFrame() {
        return designerFrame;
    }
}
