/*
 * Style attribute pane for KPI charts that builds its tab list from the subchart type. A particle
 * counter gets a particle graphics pane and a background pane with opacity. Every other subtype
 * gets a KPIGraphicPane tailored to the card type, followed by the KPI background pane.
 */
package com.fr.plugin.chart.designer.kpi;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.designer.AbstractMainTypeStylePane;
import com.fr.plugin.chart.designer.particlecounter.ParticleCounterGraphicsPane;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.designer.style.auto.AutoCustomTextFontPane;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class KPIMainTypeStylePane extends AbstractMainTypeStylePane {
    public KPIMainTypeStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    /**
     * 初始化面板
     *
     * @param subChartType 子图表类型
     * @return 面板列表
     */
    @Override
    protected List<ExtendedScrollPane> initPaneList(SubChartType subChartType) {
        switch (subChartType) {
            case PARTICLE_COUNTER_CHART:
                return initParticleCounterPaneList();
            default:
                return initKPICardPaneList(subChartType);
        }
    }

    private List<ExtendedScrollPane> initKPICardPaneList(SubChartType subChartType) {
        List<ExtendedScrollPane> paneList = new ArrayList<>();
        // Tailors the shared graphic pane: only the shine card keeps the title font pane and the
        // base value font pane, and it relabels the name font as display.
        paneList.add(new KPIGraphicPane() {
            @Override
            protected AbstractAttrNoScrollPane getParentPane() {
                // The interval config inside the graphic pane receives this style pane as its
                // parent.
                return KPIMainTypeStylePane.this;
            }

            @Override
            protected AutoCustomTextFontPane createValueFontPane() {
                // Non-shine cards use a value font pane that also offers colour, unlike the base
                // pane, which has only family and size.
                return subChartType == SubChartType.KPI_CARD_SHINE ? super.createValueFontPane() :
                        new AutoCustomTextFontPane.OnlyFamilySizeColor(Toolkit.i18nText("FR-Plugin_Design_KPI_Value"));
            }

            @Override
            protected void addTitleFontPane(JPanel panel) {
                // Leaving out super here keeps titlePane null, so the graphic pane skips the title
                // font when populating and updating.
                if (subChartType == SubChartType.KPI_CARD_SHINE) {
                    super.addTitleFontPane(panel);
                }
            }

            @Override
            protected String nameFontLabelString() {
                return subChartType == SubChartType.KPI_CARD_SHINE ? Toolkit.i18nText("FR-Plugin_Design_Display") :
                        super.nameFontLabelString();
            }
        });
        paneList.add(new KPIBackgroundPane());
        return paneList;
    }

    private List<ExtendedScrollPane> initParticleCounterPaneList() {
        List<ExtendedScrollPane> paneList = new ArrayList<>();
        paneList.add(new ParticleCounterGraphicsPane());
        paneList.add(new BackgroundPaneWithOpacity());
        return paneList;
    }
}
