/*
 * Extends the tooltip pane for slide-show map charts with a style section for font family and
 * tooltip zoom. It overrides components() to lay out the parameter detail rows, the new style
 * section and the inherited display-position section. Its populateBean and updateBean run the
 * inherited behaviour first, then handle the extra fields. The extra fields are read and written
 * only when the chart is a SlideShowMapChart; any other chart gets just the inherited behaviour.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.FRFont;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.designer.BigScreenUIUtils;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapChart;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * ETooltipPane + 提示框文本设置
 */
public class SlideShowMapTooltipPane extends ETooltipPane {
    private ChartTextAttrPane fontWithFamilyPane;
    private UINumberDragPane numberDragPane;

    public SlideShowMapTooltipPane(AbstractExtendedStylePane parent, HyperLinkPara[] paras) {
        super(parent, paras);
    }


    @Override
    protected Component[][] components() {
        return new Component[][]{
                {this.createDetailPane(), null},
                {this.createFontPane(), null},
                {this.createDisplayPositionPane(), null}
        };
    }

    private JPanel createFontPane() {
        fontWithFamilyPane = BigScreenUIUtils.compatibleFontWithFamilyPane();
        // The zoom factor runs from 0.1 to 3.0 in steps of 0.1 and is stored as the chart's
        // tooltip scale.
        numberDragPane = new UINumberDragPane(0.1, 3.0, 0.1);
        // The leading null row leaves a blank line above the font and zoom rows.
        JPanel fontAndZoomPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Character")), fontWithFamilyPane},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Zoom_Layer")), numberDragPane}
        });

        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), fontAndZoomPane);
    }

    @Override
    public void populateBean(AbstractECharts charts) {
        super.populateBean(charts);
        if (charts instanceof SlideShowMapChart) {
            // The chart stores only a family name, so the font pane shows that family with a fixed
            // plain style at size 9.
            fontWithFamilyPane.populate(FRFont.getInstance((((SlideShowMapChart) charts).getFontFamily()), Font.PLAIN, 9f));
            numberDragPane.populateBean(((SlideShowMapChart) charts).getTooltipScale());
        }
    }

    @Override
    public void updateBean(AbstractECharts charts) {
        super.updateBean(charts);
        // Keeps only the font name from the pane, so any style or size chosen there is not stored.
        if (charts instanceof SlideShowMapChart) {
            ((SlideShowMapChart) charts).setFontFamily(fontWithFamilyPane.updateFRFont().getName());
            ((SlideShowMapChart) charts).setTooltipScale(numberDragPane.updateBean());
        }
    }

}
