package com.fr.plugin.chart.designer.comps;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ibutton.UIButtonGroup;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabs over a row of head buttons, one per pane, each named by its pane's title. Only the selected
 * pane is shown; subclasses hear every switch in tabChanged.
 */
public class UIHeadGroupPane extends JPanel {

    private UIButtonGroup<Integer> headGroup;
    private JPanel cardPane;
    private BasicBeanPane[] panes;

    public UIHeadGroupPane(BasicBeanPane[] panes) {
        this.panes = panes;
        initComps();
    }

    private void initComps() {
        // Titles and cards are filled in one loop, so head button i and card "i" always name the
        // same pane.
        String[] titles = new String[panes.length];
        cardPane = new JPanel(new CardLayout());
        for (int i = 0; i < panes.length; i++) {
            titles[i] = panes[i].getTitle();
            cardPane.add(panes[i], String.valueOf(i));
        }
        headGroup = new UIButtonGroup<Integer>(titles);
        // Selected before the listener is attached, so tabChanged is not called while a subclass
        // is still being built. The CardLayout already shows the first card added, which is pane
        // 0.
        headGroup.setSelectedIndex(0);
        headGroup.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                tabChanged();
            }
        });
        // 6 px between the head buttons and the pane.
        headGroup.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));

        setLayout(new BorderLayout());
        add(headGroup, BorderLayout.NORTH);
        add(cardPane, BorderLayout.CENTER);
    }

    /**
     * Index of the pane shown.
     */
    public int getSelectedIndex() {
        return headGroup.getSelectedIndex();
    }

    /**
     * Shows the pane of the selected head button; overriders call super first so the new pane is
     * showing when they fill it.
     */
    protected void tabChanged() {
        int index = getSelectedIndex();
        if (index >= 0 && index < panes.length) {
            ((CardLayout) cardPane.getLayout()).show(cardPane, String.valueOf(index));
        }
        revalidate();
        repaint();
    }
}
