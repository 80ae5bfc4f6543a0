package com.fr.plugin.chart.designer.comps;

import com.fr.extended.chart.HyperLinkPara;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.attr.LabelItems;
import com.fr.plugin.chart.designer.style.ETooltipPane;
import com.fr.van.chart.designer.component.format.VanChartFormatPaneWithCheckBox;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Label content: one check box with its format per parameter, in the order of the parameters. The
 * label items are matched to the check boxes by position.
 */
public class LabelItemContentPane extends JPanel {

    /**
     * One check box pane per parameter, in the same order as the panel rows, so index i is both
     * the row and the label item i.
     */
    private List<VanChartFormatPaneWithCheckBox> checkBoxes = new ArrayList<VanChartFormatPaneWithCheckBox>();

    public LabelItemContentPane(HyperLinkPara[] paras) {
        // One column with as many rows as there are parameters, 2 px apart.
        setLayout(new GridLayout(0, 1, 0, 2));
        for (HyperLinkPara para : paras) {
            // No attribute pane owns this one, so the format panes get no parent to report to.
            VanChartFormatPaneWithCheckBox checkBox = ETooltipPane.createFormatWithCheck(para, null, this);
            checkBoxes.add(checkBox);
            add(checkBox);
        }
    }

    /**
     * Only as many items as both the label and the check boxes hold are shown.
     */
    public void populate(LabelItems labelItems) {
        List<ETooltipItem> items = labelItems.getItemList();
        // A template may hold fewer or more items than there are parameters. Only the common
        // prefix is filled, and extra check boxes keep their current state.
        int length = Math.min(items.size(), checkBoxes.size());
        for (int i = 0; i < length; i++) {
            checkBoxes.get(i).populate(items.get(i));
        }
    }

    /**
     * New label items, one per check box.
     */
    public LabelItems update() {
        List<ETooltipItem> items = new ArrayList<ETooltipItem>();
        for (VanChartFormatPaneWithCheckBox checkBox : checkBoxes) {
            // Every check box yields an item, so the result always has exactly one item per
            // parameter, even an unticked one.
            ETooltipItem item = new ETooltipItem(true);
            checkBox.update(item);
            items.add(item);
        }
        LabelItems labelItems = new LabelItems();
        labelItems.setItemList(items);
        return labelItems;
    }
}
