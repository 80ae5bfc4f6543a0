// Stand-in for the host's designer ColorBackgroundQuickPane: only the members the plug-in calls.
package com.fr.design.mainframe.backgroundpane;

import com.fr.base.background.ColorBackground;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.i18n.Toolkit;
import com.fr.general.Background;

import java.awt.BorderLayout;

/**
 * A single colour background, picked with a colour button (a UIObserver).
 */
public class ColorBackgroundQuickPane extends BackgroundQuickPane {

    private final UIColorButton colorButton = new UIColorButton();

    public ColorBackgroundQuickPane() {
        setLayout(new BorderLayout());
        add(colorButton, BorderLayout.NORTH);
    }

    @Override
    public boolean accept(Background background) {
        return background instanceof ColorBackground;
    }

    @Override
    public void populateBean(Background background) {
        colorButton.setColor(((ColorBackground) background).getColor());
    }

    @Override
    public Background updateBean() {
        return ColorBackground.getInstance(colorButton.getColor());
    }

    @Override
    public String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Color");
    }
}
