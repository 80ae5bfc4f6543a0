/*
 * Style panel for the 3D cylinder graphic. A collapsible style section holds a gradient colour
 * picker above a grid for width scale, height scale and a bottom-circles on/off toggle, with the
 * shared label panel below. populate reads each value from a CylinderGraphic and update writes
 * them back in the same order. The label is edited in place through its own panel.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.style.auto.AutoCustomGradientColorPane;
import com.fr.plugin.chart.u3d.geoland.attr.CylinderGraphic;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * 3D柱图设置界面
 */
public class CylinderGraphicPane extends JPanel {
    private AutoCustomGradientColorPane colorPane;
    private UINumberDragPane width;
    private UINumberDragPane height;
    private UIButtonGroup<Boolean> circles;
    private GeoLandLabelPane labelPane;

    public CylinderGraphicPane() {
        this.initComps();
    }

    private void initComps() {
        this.setLayout(new BorderLayout(0, 6));

        // The style section sits NORTH at its preferred height and the label panel takes the
        // CENTER, with a 6-pixel vertical gap.
        this.add(this.createStylePane(), BorderLayout.NORTH);

        this.add(this.createLabelPane(), BorderLayout.CENTER);
    }

    /**
     * 式样
     *
     * @return 样式面板
     */
    private JPanel createStylePane() {

        this.colorPane = new AutoCustomGradientColorPane(){
            @Override
            protected void checkUserChange(int type) {
                // The base pane reacts to the switch first; when type is 1, both gradient end
                // colours are then overwritten.
                super.checkUserChange(type);
                if(type == 1){
                    //点击自定义的时候，恢复默认色
                    CylinderGraphicPane.this.colorPane.setColors(
                            new Color(0.1098039f, 0.1921569f, 0.7490196f),
                            new Color(0.7490196f, 0.1176471f, 0.7490196f));
                    // Repaints so the replaced gradient shows at once.
                    CylinderGraphicPane.this.colorPane.repaint();
                }
            }
        };
        this.width = new UINumberDragPane(0.1, 10, 0.1);
        this.height =  new UINumberDragPane(0.1, 10, 0.1);
        // On maps to true and Off to false, the same values that isBottomCircles and
        // setBottomCircles use.
        this.circles = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")}, new Boolean[]{true, false});

        JPanel grid = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Cylinder_Width_Percent")), this.width},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Cylinder_Height_Percent")), this.height},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Bottom_Circles")), this.circles},
        });

        // Colour picker on top at its preferred height and the grid in the centre, 6 pixels apart.
        JPanel content = new JPanel(new BorderLayout(0, 6));

//        单独加一个颜色设置
        content.add(this.colorPane, BorderLayout.NORTH);
        content.add(grid, BorderLayout.CENTER);

        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), content);
    }

    /**
     * 标签
     *
     * @return 面板
     */
    private JPanel createLabelPane() {
        labelPane = new GeoLandLabelPane();
        return this.labelPane;
    }

    public void populate(CylinderGraphic cylinderGraphic) {
        this.colorPane.populateBean(cylinderGraphic.getGradientColor());
        this.width.populateBean(cylinderGraphic.getWidthScale());
        this.height.populateBean(cylinderGraphic.getHeightScale());
        // The stored flag is matched against the Boolean values given to the button group, which
        // selects On or Off.
        this.circles.setSelectedItem(cylinderGraphic.isBottomCircles());
        this.labelPane.populate(cylinderGraphic.getLabel());
    }

    public void update(CylinderGraphic cylinderGraphic) {
        cylinderGraphic.setGradientColor(this.colorPane.updateBean());
        cylinderGraphic.setWidthScale(this.width.updateBean());
        cylinderGraphic.setHeightScale(this.height.updateBean());
        // getSelectedItem returns the Boolean bound to the pressed button, typed by the group's
        // generic parameter.
        cylinderGraphic.setBottomCircles(this.circles.getSelectedItem());
        this.labelPane.update(cylinderGraphic.getLabel());
    }
}
