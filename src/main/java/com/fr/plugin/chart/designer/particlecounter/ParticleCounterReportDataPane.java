/*
 * Report-data pane for the particle counter: a text field holds the title and a formula pane holds
 * the count, and both map to and from ParticleCounterDataConfig. fieldComponents and formulaPanes
 * create the widgets lazily, and populate and update then read them.
 */
package com.fr.plugin.chart.designer.particlecounter;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.particlecounter.ParticleCounterDataConfig;

import java.awt.Component;

public class ParticleCounterReportDataPane extends AbstractExtendedChartReportDataPane<ParticleCounterDataConfig> {
    private UITextField title;
    private TinyFormulaPane count;

    @Override
    protected String[] fieldLabel() {
        return new String[] {
                Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title"),
                Toolkit.i18nText("FR-Plugin_Design_Count")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        // When title is missing, both widgets are created together on this first call.
        if (null == title) {
            title = new UITextField();
            count = new TinyFormulaPane();
        }
        return new Component[] {
                title,
                count
        };
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        // If this method runs before fieldComponents, count is created here, and title is left for
        // fieldComponents.
        if (null == count) {
            count = new TinyFormulaPane();
        }
        return new TinyFormulaPane[] {
                count
        };
    }

    @Override
    protected void populate(ParticleCounterDataConfig dataSeriesCondition) {
        title.setText(dataSeriesCondition.getTitle());
        // The title is plain text, while the count goes through the superclass's populateField
        // helper.
        this.populateField(count, dataSeriesCondition.getCount());
    }

    @Override
    protected ParticleCounterDataConfig update() {
        ParticleCounterDataConfig dataConfig = new ParticleCounterDataConfig();
        dataConfig.setTitle(title.getText());
        // updateField is given the count object from the new config's getCount, so the value lands
        // in that object instead of being set by a setter.
        this.updateField(count, dataConfig.getCount());
        return dataConfig;
    }
}
