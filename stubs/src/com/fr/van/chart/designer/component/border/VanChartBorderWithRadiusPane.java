// Stand-in for the host's border pane with a corner radius: only the members the plug-in calls.
package com.fr.van.chart.designer.component.border;

import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Edits the border of a chart element: line style, colour and corner radius.
 */
public class VanChartBorderWithRadiusPane extends JPanel {

    /**
     * The line styles offered, as stored in the element: none, thin, medium, thick.
     */
    private static final int[] LINE_STYLES = {0, 1, 2, 5};
    private static final String[] LINE_STYLE_NAMES = {"None", "Thin", "Medium", "Thick"};

    private final UIComboBox lineStyle = new UIComboBox(LINE_STYLE_NAMES);
    private final UIColorButton lineColor = new UIColorButton();
    private final UISpinner radius = new UISpinner(0, 1000, 1, 0);

    public VanChartBorderWithRadiusPane() {
        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel("Line Style"), lineStyle},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Color")), lineColor},
                {new UILabel("Radius"), radius}
        }), BorderLayout.CENTER);
    }

    public void populate(GeneralInfo attr) {
        int index = 0;
        for (int i = 0; i < LINE_STYLES.length; i++) {
            if (LINE_STYLES[i] == attr.getBorderStyle()) {
                index = i;
            }
        }
        lineStyle.setSelectedIndex(index);
        lineColor.setColor(attr.getBorderColor());
        radius.setValue(attr.getRoundRadius());
    }

    public void update(GeneralInfo attr) {
        attr.setBorderStyle(LINE_STYLES[Math.max(0, lineStyle.getSelectedIndex())]);
        attr.setBorderColor(lineColor.getColor());
        attr.setRoundRadius((int) radius.getValue());
    }
}
