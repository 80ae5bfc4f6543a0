/*
 * Supplies the style tabs for the map main type by subtype. Slideshow maps get title, background,
 * graphics and tooltip panes. Group maps get graphic, background-with-opacity-and-map-color and
 * tooltip panes. Any other subtype falls back to the slideshow list.
 */
package com.fr.plugin.chart.designer.map;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeStylePane;
import com.fr.plugin.chart.designer.groupmap.BackWithOpacityAndMapColorPane;
import com.fr.plugin.chart.designer.groupmap.GroupMapTooltipPane;
import com.fr.plugin.chart.designer.style.GroupMapGraphicPane;
import com.fr.plugin.chart.designer.style.SlideShowMapBackgroundPane;
import com.fr.plugin.chart.designer.style.SlideShowMapGraphicsPane;
import com.fr.plugin.chart.designer.style.SlideShowMapTitlePane;
import com.fr.plugin.chart.designer.style.SlideShowMapTooltipPane;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图类型 - 样式面板
 */
public class MapMainTypeStylePane extends AbstractMainTypeStylePane {

    public MapMainTypeStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected List<ExtendedScrollPane> initPaneList(SubChartType subChartType) {
        // The default branch returns the same list as SLIDE_SHOW_MAP.
        switch (subChartType) {
            case SLIDE_SHOW_MAP:
                return initSlideShowMapPaneList();
            case GROUP_MAP:
                return initGroupMapPaneList();
            default:
                return initSlideShowMapPaneList();
        }
    }

    private List<ExtendedScrollPane> initSlideShowMapPaneList() {
        // A fresh list with new panes is built on each call; the list order is the order passed to
        // the base class.
        List<ExtendedScrollPane> list = new ArrayList<ExtendedScrollPane>();
        list.add(new SlideShowMapTitlePane());
        list.add(new SlideShowMapBackgroundPane());
        list.add(new SlideShowMapGraphicsPane());
        // The tooltip pane receives this style pane and the slideshow-map tooltip hyperlink
        // parameter set.
        list.add(new SlideShowMapTooltipPane(this, HyperlinkParaFactory.SLIDE_SHOW_MAP_TOOLTIP));
        return list;
    }

    private List<ExtendedScrollPane> initGroupMapPaneList() {
        // The group map list has three panes and no title pane.
        List<ExtendedScrollPane> list = new ArrayList<ExtendedScrollPane>();
        list.add(new GroupMapGraphicPane());
        list.add(new BackWithOpacityAndMapColorPane());
        list.add(new GroupMapTooltipPane());
        return list;
    }
}
