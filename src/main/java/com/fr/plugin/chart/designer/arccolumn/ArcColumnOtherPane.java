/*
 * Lays out the ArcColumn "other" settings as one row holding the refresh pane and an empty second
 * cell.
 */
package com.fr.plugin.chart.designer.arccolumn;

import com.fr.plugin.chart.designer.other.AutoLinkOtherPane;

import java.awt.Component;

/**
 * @description: other run setting
 **/
public class ArcColumnOtherPane extends AutoLinkOtherPane {

    @Override
    protected Component[][] mainComps() {
        return new Component[][]{
                new Component[]{
                        createRefreshPane(),
                        null,
                }};
    }
}
