package com.fr.plugin.chart.designer.comps;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A button group over a stack of panes: button i shows pane i, so names, values and panes are
 * matched by position. With values the group can be populated and read as a value (for example
 * Boolean false/true for normal/drill map); without values it only switches the panes.
 *
 * @param <T> the value each button stands for
 */
public class UIButtonGroupPane<T> extends JPanel {

    private UIButtonGroup<T> buttonGroup;
    private JPanel cardPane;
    private JPanel[] panes;

    public UIButtonGroupPane(String[] names, JPanel[] panes) {
        // No title and no values: the group only switches panes, and populate and update have no
        // values to match.
        this(null, names, null, panes);
    }

    public UIButtonGroupPane(String title, String[] names, T[] values, JPanel[] panes) {
        this.panes = panes;
        initComps(title, names, values);
    }

    private void initComps(String title, String[] names, T[] values) {
        buttonGroup = new UIButtonGroup<T>(names, values);
        cardPane = new JPanel(new CardLayout()) {
            @Override
            public Dimension getPreferredSize() {
                // Only the pane shown takes space, so a short pane does not get the height of the
                // tallest one.
                Component shown = selectedPane();
                // With nothing selected, the stack's own size is used. For a CardLayout that is
                // the size of its largest pane.
                return shown == null ? super.getPreferredSize() : shown.getPreferredSize();
            }
        };
        for (int i = 0; i < panes.length; i++) {
            // Card names are the indices as text ("0", "1", …), so the selected button index finds
            // its card.
            cardPane.add(panes[i], String.valueOf(i));
        }

        JComponent northPane = title == null ? buttonGroup
                : TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                        new Component[]{new UILabel(title), buttonGroup}
                });
        // Called from the constructor, so an override runs before the subclass's own fields are
        // set and must not rely on them.
        setNorthBorder(northPane);

        buttonGroup.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                showSelectedPane();
            }
        });
        // Pane 0 is shown explicitly as well, because selecting an index that is already selected
        // need not fire a change.
        buttonGroup.setSelectedIndex(0);
        showSelectedPane();

        setLayout(new BorderLayout(0, 6));
        add(northPane, BorderLayout.NORTH);
        add(cardPane, BorderLayout.CENTER);
    }

    /**
     * Hook for the border around the title and buttons; none by default.
     */
    protected void setNorthBorder(JComponent northPane) {
    }

    private Component selectedPane() {
        int index = buttonGroup.getSelectedIndex();
        return index >= 0 && index < panes.length ? panes[index] : null;
    }

    private void showSelectedPane() {
        int index = buttonGroup.getSelectedIndex();
        if (index >= 0 && index < panes.length) {
            ((CardLayout) cardPane.getLayout()).show(cardPane, String.valueOf(index));
        }
        // The preferred size depends on the pane shown, so the layout is redone on every switch.
        revalidate();
        repaint();
    }

    /**
     * Selects the button of the value and shows its pane; an unknown value keeps the first pane.
     */
    public void populate(T value) {
        buttonGroup.setSelectedItem(value);
        // A value that matched no button leaves no selection, so the first button and pane are
        // chosen instead.
        if (buttonGroup.getSelectedIndex() < 0) {
            buttonGroup.setSelectedIndex(0);
        }
        showSelectedPane();
    }

    public T update() {
        return buttonGroup.getSelectedItem();
    }
}
