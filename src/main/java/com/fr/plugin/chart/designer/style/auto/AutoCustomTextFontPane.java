/*
 * Auto/custom switch whose custom side is a ChartTextAttrPane. It replaces the base grid with two
 * stacked table rows of different column widths. populate and update move the text style between
 * the pane and an AutoCustomTextFont. The two nested subclasses change only which
 * ChartTextAttrPane is created and inherit everything else.
 */
package com.fr.plugin.chart.designer.style.auto;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.plugin.chart.attr.AutoCustomTextFont;
import com.fr.plugin.chart.designer.BigScreenUIUtils;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * 自动/自定义弹出框. 字体
 */
public class AutoCustomTextFontPane extends AutoCustomPane<AutoCustomTextFont, ChartTextAttrPane> {

    public AutoCustomTextFontPane(String title) {
        super(title);
    }

    @Override
    protected ChartTextAttrPane createCustomPane() {
        return new ChartTextAttrPane();
    }

    @Override
    protected void addContentPane(UILabel title, UIButtonGroup<Integer> autoCustom) {
        double p = TableLayout.PREFERRED;
        double[] row = new double[]{p};
        // The title row uses a 60-pixel label column and a 155-pixel button column. The custom
        // pane row below uses a 48-pixel empty indent and a 165-pixel editor column, so the editor
        // starts left of the buttons.
        double[] col1 = new double[]{60, 155};
        double[] col2 = new double[]{48, 165};
        Component[][] components1 = new Component[][]{
                new Component[]{title, autoCustom}
        };
        Component[][] components2 = new Component[][]{
                new Component[]{null, getCustomPane()}
        };
        JPanel pane1 = TableLayoutHelper.createTableLayoutPane(components1, row, col1);
        JPanel pane2 = TableLayoutHelper.createTableLayoutPane(components2, row, col2);
        JPanel content = new JPanel(new BorderLayout());
        content.add(pane1, BorderLayout.CENTER);
        content.add(pane2, BorderLayout.SOUTH);
        add(content);
    }


    @Override
    protected void populate(AutoCustomTextFont custom) {
        getCustomPane().populate(custom.getTextStyle());
    }

    @Override
    protected AutoCustomTextFont update() {
        AutoCustomTextFont textFont = new AutoCustomTextFont();
        // updateFRFont reads the current font settings from the pane into a new object; the base
        // class then sets the auto flag.
        textFont.setTextStyle(getCustomPane().updateFRFont());
        return textFont;
    }

    // 大屏兼容的, 只自定义字体和字号
    public static class OnlyFamilySize extends AutoCustomTextFontPane {
        public OnlyFamilySize(String title) {
            super(title);
        }

        @Override
        protected ChartTextAttrPane createCustomPane() {
            // Only the custom pane differs: a font editor limited to family and size from
            // BigScreenUIUtils.
            return BigScreenUIUtils.compatibleFontWithFamilySizePane();
        }
    }

    // 大屏兼容的, 只自定义字体/字号/颜色
    public static class OnlyFamilySizeColor extends AutoCustomTextFontPane {
        public OnlyFamilySizeColor(String title) {
            super(title);
        }

        @Override
        protected ChartTextAttrPane createCustomPane() {
            // Same as OnlyFamilySize, but the editor from BigScreenUIUtils also offers colour.
            return BigScreenUIUtils.compatibleFontWithFamilySizeColorPane();
        }
    }
}
