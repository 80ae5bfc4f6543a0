/*
 * Style panel for the flat area graphic, with a collapsible colour picker on top and the shared
 * label settings below. populate and update move the colour and the label settings between the
 * panel and an AreaGraphic.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.style.auto.AutoCustomColorPopupPane;
import com.fr.plugin.chart.u3d.geoland.attr.AreaGraphic;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * 平面图设置界面
 */
public class AreaGraphicPane extends JPanel {
    private AutoCustomColorPopupPane colorPopupPane;
    private AutoCustomColorPopupPane borderPopupPane;
    private GeoLandLabelPane labelPane;

    public AreaGraphicPane() {
        this.initComps();
    }

    /**
     * 面板布局
     */
    private void initComps() {
        this.setLayout(new BorderLayout(0, 6));

        this.add(this.createStylePane(), BorderLayout.NORTH);

        this.add(this.createLabelPane(), BorderLayout.CENTER);
    }

    /**
     * 创建样式的面板
     *
     * @return 样式面板
     */
    private JPanel createStylePane() {
        colorPopupPane = new AutoCustomColorPopupPane() {
            @Override
            protected void checkUserChange(int flag) {
                super.checkUserChange(flag);
                if (flag == 1) {
                    // 自定义选中时重设为默认色
                    colorPopupPane.setColor(new Color(88, 149,255));
                }
            }
        };

        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), this.colorPopupPane);
    }

    /**
     * 创建标签的面板
     *
     * @return 标签面板
     */
    private JPanel createLabelPane() {
        labelPane = new GeoLandLabelPane();
        return labelPane;
    }

    /**
     * Relies on the colour and label panes already existing, which the constructor ensures through
     * initComps.
     */
    public void populate(AreaGraphic areaGraphic) {
        this.colorPopupPane.populateBean(areaGraphic.getColor());
        this.labelPane.populate(areaGraphic.getLabel());
    }

    public void update(AreaGraphic areaGraphic) {
        areaGraphic.setColor(this.colorPopupPane.updateBean());
        // The label is edited in place on the object areaGraphic already holds, not replaced.
        this.labelPane.update(areaGraphic.getLabel());
    }
}
