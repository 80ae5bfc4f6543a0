/*
 * Particle-counter graphics style pane that lays out an expandable font section and an expandable
 * theme-colour section inside the GraphicsPane grid. The font section holds separate title and
 * count font editors, each limited to family, size and colour. populateBean fills those editors
 * from the chart's EGraphics before delegating to the superclass. updateBean lets the superclass
 * write first and then stores both fonts back.
 */
package com.fr.plugin.chart.designer.particlecounter;

import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.EGraphics;
import com.fr.plugin.chart.designer.style.GraphicsPane;
import com.fr.plugin.chart.designer.style.auto.AutoCustomTextFontPane;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class ParticleCounterGraphicsPane extends GraphicsPane {

    private AutoCustomTextFontPane.OnlyFamilySizeColor titleFontPane;
    private AutoCustomTextFontPane.OnlyFamilySizeColor valueFontPane;


    @Override
    protected Component[][] components() {
        // The first row holds no components, so only the font and theme sections appear, in rows
        // two and three.
        return new Component[][]{
                new Component[]{null, null},
                new Component[]{createFontPane(), null},
                new Component[]{createThemePane(), null}
        };
    }


    private JPanel createThemePane() {
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("FR-Plugin_Design_Theme_Color"), createMultipleThemeColorPane());
    }

    /**
     * The font editors are created here, so populateBean and updateBean depend on components
     * having been called first.
     */
    private JPanel createFontPane() {
        titleFontPane = new AutoCustomTextFontPane.OnlyFamilySizeColor(Toolkit.i18nText("Fine-Design_Form_Title"));
        valueFontPane = new AutoCustomTextFontPane.OnlyFamilySizeColor(Toolkit.i18nText("FR-Plugin_Design_Count"));
        JPanel contentPane = new JPanel(new BorderLayout(0, 6));
        contentPane.add(titleFontPane, BorderLayout.NORTH);
        contentPane.add(valueFontPane, BorderLayout.CENTER);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Plugin_Design_Font_Content"), contentPane);
    }

    @Override
    public void populateBean(AbstractECharts charts) {
        EGraphics graphics = charts.getEGraphics();
        titleFontPane.populateBean(graphics.getTitleFont());
        valueFontPane.populateBean(graphics.getValueFont());
        super.populateBean(charts);
    }

    @Override
    public void updateBean(AbstractECharts charts) {
        super.updateBean(charts);
        // The fonts are written after super.updateBean, so these values take effect last on the
        // same EGraphics.
        charts.getEGraphics().setTitleFont(titleFontPane.updateBean());
        charts.getEGraphics().setValueFont(valueFontPane.updateBean());
    }
}
