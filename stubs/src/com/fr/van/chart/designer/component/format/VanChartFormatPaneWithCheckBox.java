// Stand-in for the host's tooltip/label item pane: only the members the plug-in calls.
package com.fr.van.chart.designer.component.format;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.frpane.UIBubbleFloatPane;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.base.format.AttrTooltipFormat;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;

import javax.swing.JPanel;

/**
 * One item of a tooltip or label: a check box (shown or not) and a button that opens the item's
 * number format in a bubble next to it. Closing the bubble keeps the format and tells the parent
 * pane that an attribute changed.
 */
public class VanChartFormatPaneWithCheckBox extends JPanel {

    private static final int BUBBLE_WIDTH = 230;
    private static final int BUBBLE_HEIGHT = 120;

    private final AbstractAttrNoScrollPane parent;
    private final JPanel showOnPane;
    private final UICheckBox isShow;
    private Format format;

    public VanChartFormatPaneWithCheckBox(AbstractAttrNoScrollPane parent, JPanel showOnPane) {
        this.parent = parent;
        this.showOnPane = showOnPane;
        isShow = new UICheckBox(getCheckBoxText());
        final UIButton formatButton = new UIButton(Toolkit.i18nText("Fine-Design_Chart_Use_Format"));
        formatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showFormatPane(formatButton);
            }
        });
        setLayout(new BorderLayout(4, 0));
        add(isShow, BorderLayout.CENTER);
        add(formatButton, BorderLayout.EAST);
    }

    protected String getCheckBoxText() {
        return "";
    }

    private void showFormatPane(UIButton button) {
        final FormatPaneWithOutFont formatPane = new FormatPaneWithOutFont();
        Point p = button.getLocationOnScreen();
        new UIBubbleFloatPane<Format>(1, new Point(p.x, p.y + button.getHeight()), formatPane, BUBBLE_WIDTH, BUBBLE_HEIGHT) {
            @Override
            protected void updateContentPane() {
                format = formatPane.update();
                if (parent != null) {
                    parent.attributeChanged();
                }
            }
        }.show(showOnPane, null);
        formatPane.populateBean(format);
    }

    public void populate(AttrTooltipFormat item) {
        isShow.setSelected(item.isEnable());
        format = item.getFormat();
    }

    public void update(AttrTooltipFormat item) {
        item.setEnable(isShow.isSelected());
        item.setFormat(format);
    }
}
