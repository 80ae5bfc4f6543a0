/*
 * Background settings for the geo-land scene: five on/off toggles for particles, meteor, gear,
 * flow effect and back land, plus a sky-box choice. populate selects each control from a
 * GeoLandBackground, and update writes the selections back, one field per control.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandBackground;
import com.fr.plugin.chart.u3d.geoland.attr.SkyBoxType;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 *  地理场景的背景设置
 */
public class GeoLandBackgroundPane extends JPanel {
    private UIButtonGroup<Boolean> particles;
    private UIButtonGroup<Boolean> meteor;
    private UIButtonGroup<Boolean> gear;
    private UIButtonGroup<Boolean> flowEffect;
    private UIButtonGroup<Boolean> backLand;
    private UIComboBox skyBox;

    public GeoLandBackgroundPane() {

        // Every toggle maps its On label to true and Off to false, so setSelectedItem with a
        // stored Boolean picks the matching button.
        this.particles = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")}, new Boolean[]{true, false});
        this.meteor = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")}, new Boolean[]{true, false});
        this.gear = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")}, new Boolean[]{true, false});
        this.flowEffect = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")}, new Boolean[]{true, false});
        this.backLand = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")}, new Boolean[]{true, false});
        // The combo lists the SkyBoxType constants in declaration order, and its selected item is
        // the enum constant itself, which update casts back.
        this.skyBox = new UIComboBox(SkyBoxType.values());


        // Each row pairs a label with its control. The row-height array is sized from this array,
        // so adding a row here needs no other layout change.
        Component[][] components = new Component[][]{
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Particles_Effect")), this.particles},
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Meteor_Effect")), this.meteor},
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Gear_Effect")), this.gear},
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Flow_Effect")), this.flowEffect},
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Back_Land")), this.backLand},
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Sky_Box")), this.skyBox},
        };

        // The rows use preferred height, the label column fills, and the control column is fixed
        // at 155.
        double p = TableLayout.PREFERRED;
        double f = TableLayout.FILL;
        double w = 155;
        double[] row = new double[components.length];
        // Every row takes the preferred height of its content.
        Arrays.fill(row, p);
        double[] column = new double[]{f, w};

        // This panel keeps JPanel's default FlowLayout, so the table sits at its preferred size
        // instead of filling the panel.
        this.add(TableLayoutHelper.createGapTableLayoutPane(components, row, column, 4, 10));

    }

    public void populate(GeoLandBackground geoLandBackground){
        this.particles.setSelectedItem(geoLandBackground.isParticles());
        this.meteor.setSelectedItem(geoLandBackground.isMeteor());
        this.gear.setSelectedItem(geoLandBackground.isGear());
        this.flowEffect.setSelectedItem(geoLandBackground.isFlowEffect());
        this.backLand.setSelectedItem(geoLandBackground.isBackLand());
        // The combo is selected with the stored SkyBoxType constant, which must be one of the
        // values listed at construction.
        this.skyBox.setSelectedItem(geoLandBackground.getSkyBoxType());
    }

    public void update(GeoLandBackground geoLandBackground){
        // Each read returns the Boolean bound to the pressed button of its group.
        geoLandBackground.setParticles((Boolean) this.particles.getSelectedItem());
        geoLandBackground.setMeteor((Boolean)this.meteor.getSelectedItem());
        geoLandBackground.setGear((Boolean)this.gear.getSelectedItem());
        geoLandBackground.setFlowEffect((Boolean)this.flowEffect.getSelectedItem());
        geoLandBackground.setBackLand((Boolean)this.backLand.getSelectedItem());
        geoLandBackground.setSkyBoxType((SkyBoxType)this.skyBox.getSelectedItem());
    }

}
