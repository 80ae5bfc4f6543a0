/*
 * Keeps a list model of LinkItems, each holding a name, a link object and an editor pane made on
 * first use. populateBean fills the model from a NameJavaScriptGroup and selects the first link.
 * Selecting a link commits the shown link's pane into its link through updateBean, then shows the
 * pane of the first creator that accepts the new link. updateBean commits the shown pane and
 * rebuilds a group in list order. Panes receive the parameter map when they are built, so
 * setParaEditorMap must come before the links are shown.
 */
package com.fr.plugin.chart.designer.comps;

import com.fr.base.BaseFormula;
import com.fr.chart.web.ChartHyperRelateCellLink;
import com.fr.chart.web.ChartHyperRelateFloatLink;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chart.series.SeriesCondition.impl.ChartHyperRelateCellLinkPane;
import com.fr.design.chart.series.SeriesCondition.impl.ChartHyperRelateFloatLinkPane;
import com.fr.design.chart.series.SeriesCondition.impl.FormHyperlinkPane;
import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.controlpane.NameObjectCreator;
import com.fr.design.gui.controlpane.NameableCreator;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.i18n.Toolkit;
import com.fr.design.javascript.JavaScriptImplPane;
import com.fr.design.javascript.ParameterJavaScriptPane;
import com.fr.js.FormHyperlinkProvider;
import com.fr.js.JavaScriptImpl;
import com.fr.js.NameJavaScriptGroup;
import com.fr.js.ParameterJavaScript;
import com.fr.log.FineLoggerFactory;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of named hyperlinks. The add button offers one kind of link per creator; the selected link
 * is edited below the list in the creator's pane, which gets the parameter editor map (the
 * parameters the chart hands to a link). Double-clicking a link renames it. Every add, removal,
 * rename or edit is told to the change listener.
 */
public class DefaultHyperlinkPane extends BasicBeanPane<NameJavaScriptGroup> implements UIObserver {

    /**
     * Never null, because refreshNameableCreator turns null into an empty array, so the loops over
     * it need no check.
     */
    private NameableCreator[] creators = new NameableCreator[0];
    /**
     * Kept as a raw HashMap because createEditor looks for a pane constructor that takes a
     * HashMap; it holds a copy of the map given to setParaEditorMap.
     */
    private HashMap paraEditorMap = new HashMap();
    private DefaultListModel<LinkItem> model;
    private JList<LinkItem> list;
    private JPanel editorHolder;
    /**
     * The link whose pane is shown; that pane's contents are written back into this link before
     * another link is shown or the bean is read.
     */
    private LinkItem editingItem;
    /**
     * Only one listener is kept, and registering another replaces it.
     */
    private UIObserverListener changeListener;

    public DefaultHyperlinkPane() {
        initComps();
        // Called from the constructor, so a subclass override of createNameableCreators runs
        // before the subclass's own fields are set.
        refreshNameableCreator(createNameableCreators());
    }

    private void initComps() {
        model = new DefaultListModel<LinkItem>();
        list = new JList<LinkItem>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Acting only on the final event of a selection change keeps the pane from being
                // committed and swapped several times for one click.
                if (!e.getValueIsAdjusting()) {
                    showEditor(list.getSelectedValue());
                }
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // renameSelected reads the selected item without a null check, so a selection must
                // exist first.
                if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                    renameSelected();
                }
            }
        });

        final UIButton addButton = new UIButton(getAddItemText());
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showAddMenu(addButton);
            }
        });
        UIButton removeButton = new UIButton("-");
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeSelected();
            }
        });
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        buttonPane.add(addButton);
        buttonPane.add(removeButton);

        editorHolder = new JPanel(new BorderLayout());

        JPanel listPane = new JPanel(new BorderLayout(0, 4));
        listPane.add(buttonPane, BorderLayout.NORTH);
        listPane.add(new JScrollPane(list), BorderLayout.CENTER);

        setLayout(new BorderLayout(0, 6));
        add(listPane, BorderLayout.NORTH);
        add(editorHolder, BorderLayout.CENTER);
    }

    /**
     * The kinds of link offered: dynamic parameters, JavaScript, related cell, related float
     * element and form link.
     */
    public NameableCreator[] createNameableCreators() {
        // The form link class is looked up at run time under the mark "FormHyperlink".
        FormHyperlinkProvider formHyperlink = StableFactory.getMarkedInstanceObjectFromClass("FormHyperlink", FormHyperlinkProvider.class);
        return new NameableCreator[]{
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Basic_JavaScript_Dynamic_Parameters"),
                        ParameterJavaScript.class, ParameterJavaScriptPane.class),
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Report_JavaScript"),
                        JavaScriptImpl.class, JavaScriptImplPane.class),
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Cell"),
                        ChartHyperRelateCellLink.class, ChartHyperRelateCellLinkPane.ChartNoRename.class),
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Float"),
                        ChartHyperRelateFloatLink.class, ChartHyperRelateFloatLinkPane.ChartNoRename.class),
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Chart_Hyperlink_Form_Link"),
                        formHyperlink.getClass(), FormHyperlinkPane.ChartNoRename.class)
        };
    }

    /**
     * Sets the kinds of link the add button offers.
     */
    public void refreshNameableCreator(NameableCreator[] creators) {
        this.creators = creators == null ? new NameableCreator[0] : creators;
    }

    protected String getAddItemText() {
        return Toolkit.i18nText("Fine-Design_Report_Hyperlink");
    }

    /**
     * The parameters the links may use (name to formula); set it before populateBean so the link
     * panes get it.
     */
    public void setParaEditorMap(Map<String, BaseFormula> paraEditorMap) {
        // A null map becomes empty; the copy keeps later changes to the caller's map away from
        // panes built from this one.
        this.paraEditorMap = paraEditorMap == null ? new HashMap() : new HashMap(paraEditorMap);
        // Panes made for the old map are dropped; each link gets a new one when shown.
        for (int i = 0; i < model.size(); i++) {
            model.get(i).editor = null;
        }
    }

    /**
     * A null group shows an empty list.
     */
    @Override
    public void populateBean(NameJavaScriptGroup group) {
        // Cleared before model.clear, so the selection events the clear fires commit nothing into
        // a link that is being removed.
        editingItem = null;
        editorHolder.removeAll();
        model.clear();
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                model.addElement(new LinkItem(group.getName(i), group.getJavaScript(i)));
            }
        }
        if (!model.isEmpty()) {
            // Selecting index 0 fires the selection listener, which sets editingItem to the first
            // link through showEditor.
            list.setSelectedIndex(0);
        }
        // For an empty or null group, editingItem is still null here, so this just empties the
        // editor area.
        refreshEditor();
    }

    @Override
    public NameJavaScriptGroup updateBean() {
        // Writes the shown pane's edits into its link first, so the group includes them.
        commitEditor();
        NameJavaScriptGroup group = new NameJavaScriptGroup();
        for (int i = 0; i < model.size(); i++) {
            // Links go into the group in the order they appear in the list.
            group.addNameHyperlink(model.get(i).name, model.get(i).link);
        }
        return group;
    }

    private void showAddMenu(UIButton addButton) {
        JPopupMenu menu = new JPopupMenu();
        for (final NameableCreator creator : creators) {
            JMenuItem item = new JMenuItem(creator.menuName());
            item.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    addLink(creator);
                }
            });
            menu.add(item);
        }
        menu.show(addButton, 0, addButton.getHeight());
    }

    private void addLink(NameableCreator creator) {
        // The name is the kind's menu name plus the first free number: if a link named K1 exists,
        // a new link of kind K is named K2.
        LinkItem item = new LinkItem(createUnrepeatedName(creator.menuName()), creator.createObject());
        model.addElement(item);
        // Selecting the new item fires the listener, which commits the previously shown link and
        // shows the new link's pane.
        list.setSelectedValue(item, true);
        fireChange();
    }

    private void removeSelected() {
        int index = list.getSelectedIndex();
        if (index < 0) {
            return;
        }
        // Cleared before the removal, so the selection events from model.remove do not commit the
        // deleted link's pane.
        editingItem = null;
        model.remove(index);
        if (!model.isEmpty()) {
            // Selects the link now at the removed index, or the new last one: removing index 2 of
            // 3 selects index 1.
            list.setSelectedIndex(Math.min(index, model.size() - 1));
        } else {
            // With no link left, setSelectedIndex cannot be used, so the editor area is emptied
            // directly.
            showEditor(null);
        }
        fireChange();
    }

    private void renameSelected() {
        LinkItem item = list.getSelectedValue();
        Object input = JOptionPane.showInputDialog(this, getAddItemText(), getAddItemText(),
                JOptionPane.PLAIN_MESSAGE, null, null, item.name);
        String newName = input == null ? null : input.toString().trim();
        // Cancel (null), a blank name, the unchanged name and a name another link already uses are
        // all ignored.
        if (StringUtils.isEmpty(newName) || newName.equals(item.name) || hasName(newName)) {
            return;
        }
        item.name = newName;
        // The list draws each item through its toString, and the model was not told of the change,
        // so it is repainted by hand.
        list.repaint();
        fireChange();
    }

    private boolean hasName(String name) {
        for (int i = 0; i < model.size(); i++) {
            if (name.equals(model.get(i).name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The kind's name followed by the first number no link uses yet.
     */
    private String createUnrepeatedName(String prefix) {
        int i = 1;
        while (hasName(prefix + i)) {
            i++;
        }
        return prefix + i;
    }

    /**
     * Keeps the edits of the link shown so far, then shows the pane of the given link.
     */
    private void showEditor(LinkItem item) {
        // Committing before editingItem changes sends the edits to the link they were made on.
        commitEditor();
        editingItem = item;
        refreshEditor();
    }

    private void refreshEditor() {
        editorHolder.removeAll();
        if (editingItem != null) {
            BasicBeanPane editor = editorOf(editingItem);
            if (editor != null) {
                editorHolder.add(editor, BorderLayout.CENTER);
            }
        }
        editorHolder.revalidate();
        editorHolder.repaint();
    }

    private void commitEditor() {
        if (editingItem != null && editingItem.editor != null) {
            Object link = editingItem.editor.updateBean();
            // When the pane returns null, the link keeps its previous value.
            if (link != null) {
                editingItem.link = link;
            }
        }
    }

    /**
     * The pane of the creator that accepts the link, made once per link and filled with it.
     */
    private BasicBeanPane editorOf(LinkItem item) {
        if (item.editor == null) {
            for (NameableCreator creator : creators) {
                // The first creator in the array that accepts the link wins; if none does, editor
                // stays null, the area stays empty and the search runs again on the next show.
                if (creator.acceptObject2Populate(item.link) != null) {
                    // createEditor may return null, in which case the pane is neither filled nor
                    // kept, and the search is repeated the next time this link is shown.
                    item.editor = createEditor(creator.getUpdatePane());
                    if (item.editor != null) {
                        item.editor.populateBean(item.link);
                    }
                    break;
                }
            }
        }
        return item.editor;
    }

    /**
     * Link panes take the parameter editor map when they have such a constructor.
     */
    private BasicBeanPane createEditor(Class<? extends BasicBeanPane> paneClass) {
        try {
            // A (HashMap, boolean) constructor is tried first, with the parameter map and false.
            // Only when no such constructor exists is the no-argument constructor used; any other
            // failure is logged and null is returned.
            return paneClass.getConstructor(HashMap.class, boolean.class).newInstance(paraEditorMap, false);
        } catch (NoSuchMethodException e) {
            try {
                return paneClass.newInstance();
            } catch (Exception ex) {
                FineLoggerFactory.getLogger().error(ex.getMessage(), ex);
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return null;
    }

    private void fireChange() {
        if (changeListener != null) {
            changeListener.doChange();
        }
    }

    @Override
    public void registerChangeListener(UIObserverListener listener) {
        this.changeListener = listener;
    }

    @Override
    public boolean shouldResponseChangeListener() {
        // Always true, so the designer always registers its change listener on this pane.
        return true;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Report_Hyperlink");
    }

    /**
     * One named link with the pane made for it.
     */
    private static class LinkItem {
        private String name;
        private Object link;
        /**
         * Built the first time the link is shown, reused afterwards, and reset to null by
         * setParaEditorMap.
         */
        private BasicBeanPane editor;

        LinkItem(String name, Object link) {
            this.name = name;
            this.link = link;
        }

        @Override
        public String toString() {
            // The JList shows each item by this name.
            return name;
        }
    }
}
