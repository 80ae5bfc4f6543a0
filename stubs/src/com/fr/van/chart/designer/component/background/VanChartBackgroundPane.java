// Stand-in for the host's chart background pane: only the members the plug-in calls.
package com.fr.van.chart.designer.component.background;

import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.backgroundpane.BackgroundQuickPane;
import com.fr.design.mainframe.backgroundpane.ColorBackgroundQuickPane;
import com.fr.design.mainframe.backgroundpane.NullBackgroundQuickPane;
import com.fr.general.Background;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Edits the background of a chart element: the fill kind (one pane per kind, picked in
 * typeComboBox and shown in centerPane), the opacity in percent and the shadow.
 */
public class VanChartBackgroundPane extends JPanel {

    protected List<BackgroundQuickPane> paneList;
    protected UIComboBox typeComboBox;
    protected JPanel centerPane;
    protected UINumberDragPane transparent;
    protected UICheckBox shadow;

    public VanChartBackgroundPane() {
        paneList = new ArrayList<BackgroundQuickPane>();
        initList();
        centerPane = new JPanel(new CardLayout());
        String[] names = new String[paneList.size()];
        for (int i = 0; i < paneList.size(); i++) {
            names[i] = paneList.get(i).title4PopupWindow();
            centerPane.add(paneList.get(i), names[i]);
        }
        typeComboBox = new UIComboBox(names);
        typeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                showSelectedPane();
            }
        });
        transparent = new UINumberDragPane(0, 100);
        shadow = new UICheckBox("Shadow");
        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(getPaneComponents()), BorderLayout.CENTER);
    }

    /**
     * The fill kinds offered, in combo box order.
     */
    protected void initList() {
        // This stub offers only the no-fill and colour panes; the designer's own pane also lists
        // image and gradient fills.
        paneList.add(new NullBackgroundQuickPane());
        paneList.add(new ColorBackgroundQuickPane());
    }

    protected Component[][] getPaneComponents() {
        return new Component[][]{
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Fill")), typeComboBox},
                {null, centerPane},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), transparent},
                {null, shadow}
        };
    }

    private void showSelectedPane() {
        if (typeComboBox.getSelectedIndex() >= 0) {
            ((CardLayout) centerPane.getLayout()).show(centerPane, (String) typeComboBox.getSelectedItem());
        }
    }

    /**
     * Shows the first fill kind that accepts the element's background, its opacity and shadow.
     */
    public void populate(GeneralInfo attr) {
        Background background = attr.getBackground();
        for (int i = 0; i < paneList.size(); i++) {
            if (paneList.get(i).accept(background)) {
                paneList.get(i).populateBean(background);
                typeComboBox.setSelectedIndex(i);
                break;
            }
        }
        showSelectedPane();
        transparent.populateBean(attr.getAlpha() * 100.0);
        shadow.setSelected(attr.isShadow());
    }

    public void update(GeneralInfo attr) {
        int index = typeComboBox.getSelectedIndex();
        if (index >= 0) {
            attr.setBackground(paneList.get(index).updateBean());
        }
        attr.setAlpha((float) (transparent.updateBean() / 100.0));
        attr.setShadow(shadow.isSelected());
    }
}
