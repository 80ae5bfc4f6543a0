/*
 * Edits the tooltip's font family and zoom scale for group map charts. createFontPane, reached
 * through createContentPane, creates both controls, and the populate and update methods need them
 * to exist first. Charts of any other type are ignored in both directions.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.general.FRFont;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.designer.BigScreenUIUtils;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.Component;

import javax.swing.JPanel;

public class GroupMapTooltipPane extends ExtendedScrollPane<AbstractECharts> {
    private ChartTextAttrPane fontWithFamilyPane;
    private UINumberDragPane numberDragPane;

    @Override
    public void populateBean(AbstractECharts ob) {
        if (ob instanceof GroupMapChart) {
            // Only the family name carries meaning here; the style 0 and size 9 just fill out an
            // FRFont for the picker, and updateBean reads back only getName().
            fontWithFamilyPane.populate(FRFont.getInstance(((GroupMapChart) ob).getFontFamily(), 0, 9F));
            numberDragPane.populateBean(((GroupMapChart) ob).getTooltipScale());
        }
    }

    @Override
    public void updateBean(AbstractECharts ob) {
        // Reads the family from the edited font, so any style or size chosen in the pane is
        // dropped.
        if (ob instanceof GroupMapChart) {
            ((GroupMapChart)ob).setFontFamily(fontWithFamilyPane.updateFRFont().getName());
            ((GroupMapChart)ob).setTooltipScale(numberDragPane.updateBean());
        }
    }

    @Override
    protected JPanel createContentPane() {
        return createFontPane();
    }

    private JPanel createFontPane() {
        fontWithFamilyPane = BigScreenUIUtils.compatibleFontWithFamilyPane();
        // Built with 0.1, 10 and 0.1 as its bounds and step.
        numberDragPane = new UINumberDragPane(0.1,10,0.1);
        JPanel panel = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Character")), fontWithFamilyPane},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Zoom_Layer")), numberDragPane}
        });
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), panel);
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Tooltip");
    }
}
