// Stand-in for the host's designer BasicPane: only the members the plug-in calls.
package com.fr.design.dialog;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JPanel;

/**
 * A panel that can show itself in a dialog titled with {@link #title4PopupWindow()}.
 */
public abstract class BasicPane extends JPanel {

    protected abstract String title4PopupWindow();

    /**
     * The pane's title, as title4PopupWindow gives it.
     */
    public String getTitle() {
        return title4PopupWindow();
    }

    /**
     * Puts this pane in a modal dialog with OK and Cancel over the given window, sized as given.
     * The dialog is returned unshown; the listener (may be null) hears OK and Cancel.
     */
    public BasicDialog showWindowWithCustomSize(Window window, final DialogActionListener l, Dimension dimension) {
        BasicDialog dialog = new BasicDialog(window, this, true) {
            @Override
            public void checkValid() throws Exception {
            }

            @Override
            public void doOK() {
                if (l != null) {
                    l.doOk();
                }
            }

            @Override
            public void doCancel() {
                if (l != null) {
                    l.doCancel();
                }
            }
        };
        dialog.setBasicDialogSize(dimension);
        dialog.setLocationRelativeTo(window);
        return dialog;
    }
}
