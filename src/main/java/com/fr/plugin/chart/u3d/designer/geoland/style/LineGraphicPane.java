/*
 * Edits a line graphic with an automatic-or-custom colour chooser, an alpha drag field, and on/off
 * toggles for circles at the line's start and end. All of these sit in one expandable style
 * section. populate copies a LineGraphic into the controls, and update writes every control back
 * into the object it is given, field by field.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.style.auto.AutoCustomColorPopupPane;
import com.fr.plugin.chart.u3d.geoland.attr.LineGraphic;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * 3D符号位置 线
 */
public class LineGraphicPane extends JPanel {

    /**
     * An anonymous subclass, so that choosing the custom option can preset a colour.
     */
    private AutoCustomColorPopupPane colorPopupPane;
    private UINumberDragPane alpha;
    private UIButtonGroup<Boolean> fromCircles;
    private UIButtonGroup<Boolean> toCircles;


    public LineGraphicPane() {
        initComps();
    }

    private void initComps() {
        this.setLayout(new BorderLayout(0, 6));
        this.add(createStylePane(), BorderLayout.NORTH);
    }

    private JPanel createStylePane() {
        colorPopupPane = new AutoCustomColorPopupPane() {
            // The superclass handling runs first. Then, on index 1 (custom), the colour is
            // overwritten with a fixed default, so switching to custom always shows RGB 115, 251,
            // 246 whatever colour was there before.
            protected void checkUserChange(int index) {
                super.checkUserChange(index);
                // 切换到自定义时给出默认颜色
                if (index == 1) {
                    colorPopupPane.setColor(new Color(115, 251, 246));
                }
            }
        };
        // Alpha is edited on a 0 to 100 scale.
        alpha = new UINumberDragPane(0, 100.0);
        // Labels map to values by position, On to true and Off to false, so getSelectedItem yields
        // the Boolean that update passes straight to the setter.
        fromCircles = new UIButtonGroup<Boolean>(
                new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")},
                new Boolean[]{true, false}
        );
        toCircles = new UIButtonGroup<Boolean>(
                new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")},
                new Boolean[]{true, false}
        );
        // The to-circles row is shown above the from-circles row; this order only affects the
        // display, because each toggle is bound to its own field.
        JPanel stylePane = TableLayout4VanChartHelper.createGapTableLayoutPane(
                new Component[][]{
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), alpha},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Bottom_To_Circles")), toCircles},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Bottom_From_Circles")), fromCircles},
                }
        );

        JPanel pane = new JPanel(new BorderLayout(0, 6));
        pane.add(colorPopupPane, BorderLayout.NORTH);
        pane.add(stylePane, BorderLayout.CENTER);

        // Colour picker and rows are wrapped in one expandable section titled with the style name.
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), pane);
    }

    public void populate(LineGraphic lineGraphic) {
        colorPopupPane.populateBean(lineGraphic.getColor());
        alpha.populateBean(lineGraphic.getAlpha());
        // The boolean is boxed and matched against the Boolean values given to the button group.
        fromCircles.setSelectedItem(lineGraphic.isFromCircles());
        toCircles.setSelectedItem(lineGraphic.isToCircles());
    }

    /**
     * Overwrites every field of the given LineGraphic from the controls; the object is changed in
     * place and nothing is returned.
     */
    public void update(LineGraphic lineGraphic) {
        lineGraphic.setColor(colorPopupPane.updateBean());
        lineGraphic.setAlpha(alpha.updateBean());
        lineGraphic.setFromCircles(fromCircles.getSelectedItem());
        lineGraphic.setToCircles(toCircles.getSelectedItem());
    }
}
