package com.fr.plugin.chart.designer.column;

import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeStylePane;
import com.fr.plugin.chart.designer.style.ArcColumnGraphicsPane;
import com.fr.plugin.chart.designer.style.ArcColumnTooltipPane;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.designer.style.ETitleShowPane;
import com.fr.plugin.chart.designer.style.ValueAxisPane;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

/**
 * Column style pane: the arc column is the only sub type, so every sub type gets its panes.
 */
public class ColumnMainTypeStylePane extends AbstractMainTypeStylePane {

    public ColumnMainTypeStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    @Override
    protected List<ExtendedScrollPane> initPaneList(SubChartType subChartType) {
        // subChartType is never null here, as the base class only calls this once a sub type is
        // set. Any sub type falls to the arc column sections.
        switch (subChartType) {
            case ARC_COLUMN_CHART:
            default:
                return initArcColumnPaneList();
        }
    }

    /**
     * The title (shown or hidden, floating, size limit, as the arc column title JSON has them),
     * the graphics, the value axis, the tooltip with the arc column parameters and the background
     * with its opacity.
     */
    private List<ExtendedScrollPane> initArcColumnPaneList() {
        // The order of this list is the order the sections are shown in.
        List<ExtendedScrollPane> list = new ArrayList<ExtendedScrollPane>();
        list.add(new ETitleShowPane(this));
        list.add(new ArcColumnGraphicsPane());
        list.add(new ValueAxisPane());
        list.add(new ArcColumnTooltipPane(this, HyperlinkParaFactory.ARC_COLUMN));
        list.add(new BackgroundPaneWithOpacity());
        return list;
    }
}
