// Stand-in for the host's designer DesignerContext: only the members the plug-in calls.
package com.fr.design.mainframe;

public class DesignerContext {

    private static DesignerFrame designerFrame;

    /**
     * The designer's main window, as the start set it; null outside the designer.
     */
    public static DesignerFrame getDesignerFrame() {
        return designerFrame;
    }

    public static void setDesignerFrame(DesignerFrame frame) {
        designerFrame = frame;
    }
}
