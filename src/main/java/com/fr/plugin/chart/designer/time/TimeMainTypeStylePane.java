package com.fr.plugin.chart.designer.time;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.designer.AbstractMainTypeStylePane;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.designer.style.GraphicsPane;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间类型 - 样式面板
 */
public class TimeMainTypeStylePane extends AbstractMainTypeStylePane {

    public TimeMainTypeStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    /**
     * The gear clock is the only sub type, so every sub type gets its panes.
     */
    @Override
    protected List<ExtendedScrollPane> initPaneList(SubChartType subChartType) {
        // A new sub type gets the gear clock panes until it has a case of its own.
        switch (subChartType) {
            case TIME_CHART_GEAR:
            default:
                return initTimeGearPaneList();
        }
    }

    /**
     * The clock shows its time unit and theme colour (the graphics pane's default sections) on
     * its background.
     */
    private List<ExtendedScrollPane> initTimeGearPaneList() {
        // A fresh list and fresh panes on each call, so no pane is shared between calls.
        List<ExtendedScrollPane> list = new ArrayList<ExtendedScrollPane>();
        list.add(new GraphicsPane());
        list.add(new BackgroundPaneWithOpacity());
        return list;
    }
}
