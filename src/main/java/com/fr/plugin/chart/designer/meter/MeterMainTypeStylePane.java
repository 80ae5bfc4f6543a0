/*
 * Builds the style tabs for the meter main type, giving each sub chart type its own list of scroll
 * panes. The meter list has a graphic pane and a background pane; the water flow list has title,
 * label, graphic and background panes. Several of these panes receive this style pane as their
 * parent or return it from getParentPane.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.designer.AbstractMainTypeStylePane;
import com.fr.plugin.chart.designer.fluid.FluidGraphicPane;
import com.fr.plugin.chart.designer.fluid.FluidLabelPane;
import com.fr.plugin.chart.designer.style.BackgroundPaneWithOpacity;
import com.fr.plugin.chart.designer.style.ETitleShowPane;
import com.fr.plugin.chart.type.SubChartType;

import java.util.ArrayList;
import java.util.List;

public class MeterMainTypeStylePane extends AbstractMainTypeStylePane{

    public MeterMainTypeStylePane(AttributeChangeListener listener){
        super(listener);
    }

    @Override
    protected List<ExtendedScrollPane> initPaneList(SubChartType subChartType) {
        // Types other than WATER_FLOW get the meter panes.
        switch (subChartType){
            case METER_LUMOS:
                return initMeterPaneList();
            case WATER_FLOW:
                return initFluidPaneList();
            default:
                return initMeterPaneList();
        }
    }

    private List<ExtendedScrollPane> initMeterPaneList(){
        List<ExtendedScrollPane> chartScrollPaneList = new ArrayList<ExtendedScrollPane>();
        // MeterGraphicPane is abstract, so an anonymous subclass supplies this pane as the parent
        // that its format panes are created against.
        chartScrollPaneList.add(new MeterGraphicPane(this) {
            protected AbstractAttrNoScrollPane getParentPane() {
                return MeterMainTypeStylePane.this;
            }
        });
        chartScrollPaneList.add(new BackgroundPaneWithOpacity());
        return chartScrollPaneList;
    }

    private List<ExtendedScrollPane> initFluidPaneList(){
        List<ExtendedScrollPane> chartScrollPaneList = new ArrayList<ExtendedScrollPane>();
        chartScrollPaneList.add(new ETitleShowPane(this));
        // The fluid label pane is built from the same METER_GRAPHIC parameters as the meter
        // graphic pane's format panes.
        chartScrollPaneList.add(new FluidLabelPane(this, HyperlinkParaFactory.METER_GRAPHIC));
        // As with the meter graphic pane, getParentPane is overridden to return this style pane.
        chartScrollPaneList.add(new FluidGraphicPane(){
            protected AbstractAttrNoScrollPane getParentPane(){
                return MeterMainTypeStylePane.this;
            }
        });
        chartScrollPaneList.add(new BackgroundPaneWithOpacity());
        return chartScrollPaneList;
    }

}
