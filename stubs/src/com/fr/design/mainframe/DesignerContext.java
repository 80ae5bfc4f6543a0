// Stand-in for the host's designer DesignerContext: only the members the plug-in calls.
package com.fr.design.mainframe;

public class DesignerContext {

    private static DesignerFrame designerFrame;

    private DesignerContext() {
    }

    /**
     * The designer's main window, or null before the example sets one.
     */
    public static DesignerFrame getDesignerFrame() {
        return designerFrame;
    }

    /**
     * Stand-in's own: the example sets the window it shows the chart editor in.
     */
    public static void setDesignerFrame(DesignerFrame frame) {
        designerFrame = frame;
    }
}
