// Stand-in for the host's designer main window: only the members the plug-in calls.
package com.fr.design.mainframe;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.file.FileNodeFILE;

import javax.swing.JFrame;

public class DesignerFrame extends JFrame {

    /**
     * Opens the template stored under the file's path as the one being edited.
     */
    public void openTemplate(FileNodeFILE file) {
        HistoryTemplateListCache.getInstance().reopen(file.getPath());
    }
}
