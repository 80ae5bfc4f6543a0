/*
 * Picks the font pane to show according to BigScreenUtils.currentBeforeDate(DATE_0424). When that
 * check is true, each factory returns the plain ChartTextAttrPane. Otherwise it returns the
 * matching font-family pane, which is still typed as ChartTextAttrPane so callers need no change.
 */
package com.fr.plugin.chart.designer;

import com.fr.common.annotations.Compatible;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.designer.comps.font.FontWithFamilyPane;
import com.fr.plugin.chart.designer.comps.font.FontWithFamilySizeColorPane;
import com.fr.plugin.chart.designer.comps.font.FontWithFamilySizePane;

/**
 * @description: with the version 0424, this plugin has new panes' css.
 **/
public class BigScreenUIUtils {

    @Compatible
    public static ChartTextAttrPane compatibleFontWithFamilySizeColorPane() {
        return BigScreenUtils.currentBeforeDate(BigScreenUtils.DATE_0424) ?
                new ChartTextAttrPane() :
                new FontWithFamilySizeColorPane();
    }

    @Compatible
    public static ChartTextAttrPane compatibleFontWithFamilySizePane() {
        return BigScreenUtils.currentBeforeDate(BigScreenUtils.DATE_0424) ?
                new ChartTextAttrPane() :
                new FontWithFamilySizePane();
    }

    @Compatible
    public static ChartTextAttrPane compatibleFontWithFamilyPane() {
        return BigScreenUtils.currentBeforeDate(BigScreenUtils.DATE_0424) ?
                new ChartTextAttrPane() :
                new FontWithFamilyPane();
    }
}
