// Stand-in for the host's chart background pane without shadow: only the members the plug-in calls.
package com.fr.van.chart.designer.component.background;

import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;

import java.awt.Component;

/**
 * The background pane with the corner radius in place of the shadow.
 */
public class VanChartBackgroundWithOutShadowWithRadiusPane extends VanChartBackgroundPane {

    private UISpinner radius;

    @Override
    protected Component[][] getPaneComponents() {
        radius = new UISpinner(0, 1000, 1, 0);
        return new Component[][]{
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Fill")), typeComboBox},
                {null, centerPane},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), transparent},
                {new UILabel("Radius"), radius}
        };
    }

    /**
     * The shadow is not shown: the value populated is written back unchanged.
     */
    @Override
    public void populate(GeneralInfo attr) {
        super.populate(attr);
        radius.setValue(attr.getRoundRadius());
    }

    @Override
    public void update(GeneralInfo attr) {
        super.update(attr);
        attr.setRoundRadius((int) radius.getValue());
    }
}
