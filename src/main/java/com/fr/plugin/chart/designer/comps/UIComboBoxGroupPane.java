package com.fr.plugin.chart.designer.comps;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.general.ComparatorUtils;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A titled combo box over a stack of panes: item i shows pane i and stands for value i, so names,
 * values and panes are matched by position.
 *
 * @param <T> the value each item stands for
 */
public class UIComboBoxGroupPane<T> extends JPanel {

    private UIComboBox comboBox;
    private JPanel cardPane;
    private T[] values;
    private JPanel[] panes;

    public UIComboBoxGroupPane(String title, String[] names, T[] values, JPanel[] panes) {
        this.values = values;
        this.panes = panes;
        initComps(title, names);
    }

    private void initComps(String title, String[] names) {
        // The names must be in the same order as values and panes.
        comboBox = new UIComboBox(names);
        cardPane = new JPanel(new CardLayout()) {
            @Override
            public Dimension getPreferredSize() {
                // Only the pane shown takes space.
                int index = comboBox.getSelectedIndex();
                // Uses the shown pane's height rather than the tallest pane's, so a short pane
                // leaves no gap below it.
                return index >= 0 && index < panes.length ? panes[index].getPreferredSize() : super.getPreferredSize();
            }
        };
        for (int i = 0; i < panes.length; i++) {
            cardPane.add(panes[i], String.valueOf(i));
        }

        JComponent northPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{new UILabel(title), comboBox}
        });
        setNorthBorder(northPane);

        comboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // A change fires DESELECTED for the old item and SELECTED for the new one; acting
                // on SELECTED only switches once.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    showSelectedPane();
                }
            }
        });
        // Shows the pane of the initial selection, which is item 0 when names are given.
        showSelectedPane();

        setLayout(new BorderLayout(0, 6));
        add(northPane, BorderLayout.NORTH);
        add(cardPane, BorderLayout.CENTER);
    }

    /**
     * Hook for the border around the title and combo box; none by default.
     */
    protected void setNorthBorder(JComponent northPane) {
    }

    private void showSelectedPane() {
        int index = comboBox.getSelectedIndex();
        if (index >= 0 && index < panes.length) {
            ((CardLayout) cardPane.getLayout()).show(cardPane, String.valueOf(index));
        }
        revalidate();
        repaint();
    }

    /**
     * Selects the item of the value and shows its pane; an unknown value keeps the current item.
     */
    public void populate(T value) {
        for (int i = 0; i < values.length; i++) {
            // The first matching value wins if values repeat.
            if (ComparatorUtils.equals(values[i], value)) {
                comboBox.setSelectedIndex(i);
                break;
            }
        }
        // Called even when nothing matched, so the stack still agrees with the selection.
        showSelectedPane();
    }

    /**
     * The value of the selected item, or null when nothing is selected.
     */
    public T update() {
        int index = comboBox.getSelectedIndex();
        // Names beyond the end of values give null.
        return index >= 0 && index < values.length ? values[index] : null;
    }
}
