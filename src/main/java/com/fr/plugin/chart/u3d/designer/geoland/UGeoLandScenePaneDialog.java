/*
 * Dialog around the scene pane. It takes its title from the pane, uses the large size, is centered
 * and cannot be resized. OK, cancel and the validity check do nothing here.
 */
package com.fr.plugin.chart.u3d.designer.geoland;

import com.fr.design.dialog.BasicDialog;
import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.Frame;

public class UGeoLandScenePaneDialog extends BasicDialog {
    public UGeoLandScenePaneDialog(Frame parent, UGeoLandScenePane pane) {
        super(parent, pane, false);
        this.setTitle(pane.title4PopupWindow());
        this.setBasicDialogSize(BasicDialog.LARGE);
        GUICoreUtils.centerWindow(this);
        this.setResizable(false);
    }

    @Override
    public void doOK() {

    }

    @Override
    public void doCancel() {

    }

    @Override
    public void checkValid() throws Exception {

    }
}
