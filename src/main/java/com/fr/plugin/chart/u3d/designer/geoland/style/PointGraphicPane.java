/*
 * Edits a point graphic: symbol type, size, bottom-circles toggle, a label pane, and two colour
 * editors of which only one is shown at a time. The gradient pane shows when the selected type's
 * twoColors() is true, and the single-colour pane shows otherwise. Changing the type writes that
 * type's default colour and swaps the visible editor. populate fills the controls and then
 * recomputes visibility. update writes both colours whichever is visible, plus type, size, circles
 * and label.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.style.auto.AutoCustomColorPopupPane;
import com.fr.plugin.chart.designer.style.auto.AutoCustomGradientColorPane;
import com.fr.plugin.chart.u3d.geoland.attr.PointGraphic;
import com.fr.plugin.chart.u3d.geoland.attr.PointType;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * 3D符号位置 符号 标签
 */
public class PointGraphicPane extends JPanel {

    /**
     * Two-colour editor, visible only for types whose twoColors() is true.
     */
    private AutoCustomGradientColorPane gradientColorPane;
    /**
     * Single-colour editor, visible only for types whose twoColors() is false.
     */
    private AutoCustomColorPopupPane colorPopupPane;
    private UIComboBox pointType;
    private UINumberDragPane size;
    private UIButtonGroup<Boolean> circles;
    private GeoLandLabelPane labelPane;


    public PointGraphicPane() {
        initComps();
    }

    private void initComps() {
        this.setLayout(new BorderLayout(0, 6));
        this.add(createStylePane(), BorderLayout.NORTH);
        this.add(createLabelPane(), BorderLayout.CENTER);
    }

    private JPanel createStylePane() {
        gradientColorPane = new AutoCustomGradientColorPane() {
            // The superclass switch runs first. On index 1 (custom), the default colours for the
            // current symbol type are applied.
            protected void checkUserChange(int index) {
                super.checkUserChange(index);
                // 切换到自定义时给出默认颜色
                if (index == 1) {
                    checkDefaultColor();
                }
            }
        };
        colorPopupPane = new AutoCustomColorPopupPane() {
            // Same reset as the gradient pane. Because checkDefaultColor chooses the pane by type,
            // not by caller, this may set the other pane's colours.
            protected void checkUserChange(int index) {
                super.checkUserChange(index);
                // 切换到自定义时给出默认颜色
                if (index == 1) {
                    checkDefaultColor();
                }
            }
        };
        // Only these four PointType constants are offered, so getSelectPointType always returns
        // one of them.
        pointType = new UIComboBox(
                new PointType[]{PointType.PYRAMID4, PointType.PYRAMID3, PointType.DIAMOND_PYRAMID, PointType.LIGHT_SPOT}
        );
        // Every action on the combo resets default colours and swaps the colour editors.
        pointType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pointTypeChange();
            }
        });
        // Radius scale edited between 0.1 and 5.0.
        size = new UINumberDragPane(0.1, 5.0, 0.1);
        circles = new UIButtonGroup<Boolean>(
                new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")},
                new Boolean[]{true, false}
        );
        JPanel stylePane = TableLayout4VanChartHelper.createGapTableLayoutPane(
                new Component[][]{
                        new Component[]{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Symbol")), pointType},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Radius_Percent")), size},
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Bottom_Circles")), circles},
                }
        );

        JPanel pane = new JPanel(new BorderLayout(0, 6));
        pane.add(gradientColorPane, BorderLayout.NORTH);
        pane.add(colorPopupPane, BorderLayout.CENTER);
        pane.add(stylePane, BorderLayout.SOUTH);

        // 初始时为双色
        colorPopupPane.setVisible(false);

        // The single-colour pane was hidden just above, so the gradient pane alone shows until
        // checkColorPane runs on populate or a type change.
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), pane);
    }

    private JPanel createLabelPane() {
        labelPane = new GeoLandLabelPane();
        return labelPane;
    }

    /**
     * Sets the default colour for the current type: single colours for LIGHT_SPOT and
     * DIAMOND_PYRAMID, gradient pairs for the two pyramids. Colours use 0 to 1 float components,
     * so 0.6F is about 153 of 255. Gradient panes are repainted after setColors so the new pair
     * shows at once.
     */
    private void checkDefaultColor() {
        switch (getSelectPointType()) {
            case LIGHT_SPOT:
                colorPopupPane.setColor(new Color(1.0F, 0.7988826F, 0.0F));
                break;
            case DIAMOND_PYRAMID:
                colorPopupPane.setColor(new Color(0.1098039F, 0.6F, 0.7490196F));
                break;
            case PYRAMID3:
                gradientColorPane.setColors(new Color(0.0F, 0.2685759F, 1.0F), new Color(0.0F, 1.0F, 0.8784314F));
                gradientColorPane.repaint();
                break;
            case PYRAMID4:
                gradientColorPane.setColors(new Color(0.8313726F, 0.03222243F, 0.0F), new Color(1.0F, 0.8365738F, 0.0F));
                gradientColorPane.repaint();
                break;
            default:
                break;
        }
    }

    /**
     * Defaults are written before visibility is switched, so the newly shown editor already holds
     * its type's colour.
     */
    private void pointTypeChange() {
        checkDefaultColor();
        checkColorPane();
    }

    /**
     * Exactly one of the two colour editors is visible after this call.
     */
    private void checkColorPane() {
        gradientColorPane.setVisible(getSelectPointType().twoColors());
        colorPopupPane.setVisible(!getSelectPointType().twoColors());
    }

    private PointType getSelectPointType() {
        return (PointType) pointType.getSelectedItem();
    }

    /**
     * The type is selected before the colours, so any defaults the combo listener writes on
     * selection are then overwritten by the stored colours. checkColorPane runs last so visibility
     * matches the final type.
     */
    public void populate(PointGraphic pointGraphic) {
        pointType.setSelectedItem(pointGraphic.getPointType());
        size.populateBean(pointGraphic.getRadiusScale());
        circles.setSelectedItem(pointGraphic.isBottomCircles());
        labelPane.populate(pointGraphic.getLabel());
        colorPopupPane.populateBean(pointGraphic.getColor());
        gradientColorPane.populateBean(pointGraphic.getGradientColor());
        checkColorPane();
    }

    /**
     * Both colours are saved even though one editor is hidden, so switching the type back later
     * restores the hidden one.
     */
    public void update(PointGraphic pointGraphic) {
        pointGraphic.setColor(colorPopupPane.updateBean());
        pointGraphic.setGradientColor(gradientColorPane.updateBean());
        pointGraphic.setPointType(getSelectPointType());
        pointGraphic.setRadiusScale(size.updateBean());
        pointGraphic.setBottomCircles(circles.getSelectedItem());
        labelPane.update(pointGraphic.getLabel());
    }
}
