package com.fr.plugin.chart.designer.comps;

import com.fr.chartx.attr.NameAndObject;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.i18n.Toolkit;
import com.fr.general.ComparatorUtils;
import com.fr.stable.StringUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * One toggle button per named item (for example the scenes of a chart), with buttons to add and
 * delete items and to open a settings dialog; double-clicking an item renames it. The subclass
 * keeps its model in step through addNew, delete, rename and selectChange. At least one item is
 * always kept.
 *
 * @param <T> the named items
 */
public abstract class AbstractEditButtonGroupPane<T extends NameAndObject> extends JPanel {

    /**
     * With 0 rows, GridLayout adds rows as needed, three buttons to a row.
     */
    private static final int COLUMNS = 3;

    private final List<String> names = new ArrayList<String>();
    private final List<JToggleButton> itemButtons = new ArrayList<JToggleButton>();
    private JPanel itemPane;
    private ButtonGroup buttonGroup;
    /**
     * Index into names; populate, addItem and deleteSelectedItem keep it within range, or at 0 for
     * an empty list.
     */
    private int selectIndex = 0;

    public AbstractEditButtonGroupPane() {
        initComps();
    }

    private void initComps() {
        UIButton addButton = new UIButton("+");
        addButton.setToolTipText(Toolkit.i18nText("Fine-Plugin_Scene"));
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addItem();
            }
        });
        UIButton deleteButton = new UIButton("-");
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteSelectedItem();
            }
        });
        UIButton configButton = new UIButton(Toolkit.i18nText("Fine-Plugin_Scene_Switch"));
        configButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showConfigDialog();
            }
        });

        JPanel toolPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        toolPane.add(addButton);
        toolPane.add(deleteButton);
        toolPane.add(configButton);

        itemPane = new JPanel(new GridLayout(0, COLUMNS, 4, 4));

        setLayout(new BorderLayout(0, 6));
        add(toolPane, BorderLayout.NORTH);
        add(itemPane, BorderLayout.CENTER);
    }

    /**
     * Shows one button per item name. The selection stays where it was if that item still exists,
     * otherwise the first item is selected.
     */
    public void populate(List<T> list) {
        names.clear();
        for (T item : list) {
            names.add(item.getName());
        }
        // A list shorter than before moves the selection to the first item; an empty list leaves 0
        // with no button selected.
        if (selectIndex >= names.size()) {
            selectIndex = 0;
        }
        relayoutItems();
    }

    /**
     * Index of the selected item.
     */
    public int getSelectIndex() {
        return selectIndex;
    }

    private void relayoutItems() {
        itemPane.removeAll();
        itemButtons.clear();
        // A new ButtonGroup each time, since the old one still holds the removed buttons.
        buttonGroup = new ButtonGroup();
        for (int i = 0; i < names.size(); i++) {
            // Copied for the listeners; the buttons are rebuilt after every add and delete, so it
            // stays equal to the button's position.
            final int index = i;
            final JToggleButton button = new JToggleButton(names.get(i));
            button.setSelected(i == selectIndex);
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Clicking the button already selected does not repeat selectChange.
                    if (index != selectIndex) {
                        selectIndex = index;
                        selectChange(names.get(index));
                    }
                }
            });
            button.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        renameItem(index);
                    }
                }
            });
            buttonGroup.add(button);
            itemButtons.add(button);
            itemPane.add(button);
        }
        itemPane.revalidate();
        itemPane.repaint();
    }

    private void addItem() {
        String name = createUnrepeatedName();
        // The subclass hears of the item before it is shown; selectChange comes after
        // relayoutItems so the new button is already selected.
        addNew(name);
        names.add(name);
        selectIndex = names.size() - 1;
        relayoutItems();
        selectChange(name);
    }

    private void deleteSelectedItem() {
        // The last item cannot be deleted.
        if (names.size() <= 1) {
            return;
        }
        String name = names.get(selectIndex);
        delete(name);
        names.remove(selectIndex);
        // The item before the deleted one is selected, or the new first one. For example, deleting
        // index 2 of 4 selects index 1.
        selectIndex = Math.max(0, selectIndex - 1);
        relayoutItems();
        selectChange(names.get(selectIndex));
    }

    private void renameItem(int index) {
        Object input = JOptionPane.showInputDialog(this, Toolkit.i18nText("Fine-Plugin_Scene_Name"),
                Toolkit.i18nText("Fine-Plugin_Scene_Name"), JOptionPane.PLAIN_MESSAGE, null, null, names.get(index));
        // Cancel gives null, which the empty check below refuses.
        String newName = input == null ? null : input.toString().trim();
        // An empty name or one another item already has is refused.
        if (StringUtils.isEmpty(newName) || (names.contains(newName) && !ComparatorUtils.equals(newName, names.get(index)))) {
            return;
        }
        rename(index, newName);
        names.set(index, newName);
        // Only the button text changes; the buttons and the selection are kept.
        itemButtons.get(index).setText(newName);
    }

    /**
     * The item word followed by the first number no item name uses yet: Scene1, Scene2, ...
     */
    private String createUnrepeatedName() {
        String prefix = Toolkit.i18nText("Fine-Plugin_Scene");
        int i = 1;
        // For example, with Scene1 and Scene3 present this gives Scene2.
        while (names.contains(prefix + i)) {
            i++;
        }
        return prefix + i;
    }

    /**
     * A new item of this name was added at the end.
     */
    protected abstract void addNew(String name);

    /**
     * The item of this name was deleted.
     */
    protected abstract void delete(String name);

    /**
     * The item at this index was renamed.
     */
    protected abstract void rename(int index, String newName);

    /**
     * The user selected the item of this name.
     */
    protected abstract void selectChange(String currentName);

    /**
     * The settings button was pressed.
     */
    protected abstract void showConfigDialog();
}
