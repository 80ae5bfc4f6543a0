/*
 * Supplies the hyperlink list editor used by the auto-play settings, with three link kinds:
 * related cell, related float element and form link. Each kind is paired with an animated-chart
 * editor pane. createNameableCreators builds these creators, and refreshNameableCreator builds
 * them again on each refresh.
 */
package com.fr.plugin.chart.designer.other;

import com.fr.chart.web.ChartHyperRelateCellLink;
import com.fr.chart.web.ChartHyperRelateFloatLink;
import com.fr.design.chart.series.SeriesCondition.impl.ChartHyperRelateCellLinkPane;
import com.fr.design.chart.series.SeriesCondition.impl.ChartHyperRelateFloatLinkPane;
import com.fr.design.chart.series.SeriesCondition.impl.FormHyperlinkPane;
import com.fr.design.gui.controlpane.NameObjectCreator;
import com.fr.design.gui.controlpane.NameableCreator;
import com.fr.design.i18n.Toolkit;
import com.fr.js.FormHyperlinkProvider;
import com.fr.plugin.chart.designer.comps.DefaultHyperlinkPane;
import com.fr.stable.bridge.StableFactory;

public class AutoHyperLinkPane extends DefaultHyperlinkPane {

    @Override
    public NameableCreator[] createNameableCreators() {
        // The form-link implementation is looked up from StableFactory under the mark
        // "FormHyperlink". Its runtime class, not the provider interface, becomes the item type of
        // the third creator.
        FormHyperlinkProvider formHyperLink = StableFactory.getMarkedInstanceObjectFromClass("FormHyperlink", FormHyperlinkProvider.class);
        return new NameableCreator[]{
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Cell"), ChartHyperRelateCellLink.class, ChartHyperRelateCellLinkPane.ChartHasAnimateType.class),
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Chart_Hyper_Related_Float"), ChartHyperRelateFloatLink.class, ChartHyperRelateFloatLinkPane.ChartHasAnimateType.class),
                new NameObjectCreator(Toolkit.i18nText("Fine-Design_Chart_Hyperlink_Form_Link"), formHyperLink.getClass(), FormHyperlinkPane.ChartHasAnimateType.class)
        };
    }

    @Override
    public void refreshNameableCreator(NameableCreator[] creators) {
        // The passed array is ignored, and a fresh one comes from createNameableCreators, so the
        // list keeps exactly these three link kinds.
        super.refreshNameableCreator(createNameableCreators());
    }

    @Override
    protected String getAddItemText() {
        return Toolkit.i18nText("FR-Plugin_Design_Add_Link_Item");
    }
}
