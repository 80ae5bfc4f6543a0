// Stand-in for the host's chart-designer group pane: only the members the plug-in calls.
package com.fr.van.chart.map.designer;

import com.fr.design.gui.ibutton.UIButtonGroup;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A row of buttons, one per name, over the panes: the pressed button's pane is shown. The first
 * one is shown at start.
 */
public class VanChartGroupPane extends JPanel {

    public VanChartGroupPane(String[] names, JPanel[] panes) {
        super(new BorderLayout(0, 4));
        final UIButtonGroup<Integer> buttonGroup = new UIButtonGroup<Integer>(names);
        final JPanel cardPane = new JPanel(new CardLayout());
        for (int i = 0; i < panes.length; i++) {
            cardPane.add(panes[i], String.valueOf(i));
        }
        buttonGroup.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (buttonGroup.getSelectedIndex() >= 0) {
                    ((CardLayout) cardPane.getLayout()).show(cardPane, String.valueOf(buttonGroup.getSelectedIndex()));
                }
            }
        });
        buttonGroup.setSelectedIndex(0);
        JPanel buttonPane = new JPanel(new BorderLayout());
        buttonPane.setBorder(getButtonGroupBorder());
        buttonPane.add(buttonGroup, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.NORTH);
        add(cardPane, BorderLayout.CENTER);
    }

    protected Border getButtonGroupBorder() {
        return BorderFactory.createEmptyBorder(0, 5, 0, 5);
    }
}
