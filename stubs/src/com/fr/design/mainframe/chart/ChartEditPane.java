// Stand-in for the host's chart editor: shows a chart type's designer panes (used by the example).
package com.fr.design.mainframe.chart;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.chart.fun.ChartTypeUIProvider;
import com.fr.design.event.UIObserver;
import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The chart editor. {@link #populate} opens it on a chart collection: the UI provider registered
 * (in {@link ChartTypeInterfaceManager}) under the selected chart's ID (its plot's ID) gives the
 * type pane, the data pane (if any) and the attribute panes, shown as tabs and filled from the
 * collection. A change in a data or attribute pane is written into the collection at once; a
 * change in the type pane is written, then every pane is filled again (the chart may now be of
 * another sub type). {@link #update} writes all panes into the collection.
 */
public class ChartEditPane extends JPanel {

    private final JTabbedPane tabs = new JTabbedPane();
    private ChartCollection collection;
    private String chartID;
    private AbstractChartTypePane typePane;
    private ChartDataPane dataPane;
    private final List<AbstractChartAttrPane> attrPanes = new ArrayList<AbstractChartAttrPane>();
    private boolean busy;

    private final AttributeChangeListener attributeListener = new AttributeChangeListener() {
        @Override
        public void attributeChange() {
            if (!busy && collection != null) {
                busy = true;
                try {
                    updatePanes();
                } finally {
                    busy = false;
                }
            }
        }
    };

    private final UIObserverListener typeListener = new UIObserverListener() {
        @Override
        public void doChange() {
            if (!busy && collection != null) {
                busy = true;
                try {
                    updateTypePane();
                } finally {
                    busy = false;
                }
                populatePanes();
            }
        }
    };

    public ChartEditPane() {
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }

    /**
     * Shows the collection's selected chart; the panes are made again when its chart ID differs
     * from the one shown.
     *
     * @throws IllegalArgumentException when no UI provider is registered under the chart's ID
     */
    public void populate(ChartCollection collection) {
        this.collection = collection;
        Chart chart = collection.getSelectedChart();
        String id = chart == null || chart.getPlot() == null ? null : chart.getPlot().getPlotID();
        if (typePane == null || !Objects.equals(id, chartID)) {
            ChartTypeUIProvider provider = ChartTypeInterfaceManager.getInstance().getChartTypeUIProvider(id);
            if (provider == null) {
                throw new IllegalArgumentException("No chart designer registered for the chart ID " + id);
            }
            chartID = id;
            createPanes(provider);
        }
        populatePanes();
    }

    /**
     * Writes every pane into the collection.
     */
    public void update(ChartCollection collection) {
        this.collection = collection;
        busy = true;
        try {
            updateTypePane();
            updatePanes();
        } finally {
            busy = false;
        }
    }

    private void createPanes(ChartTypeUIProvider provider) {
        tabs.removeAll();
        attrPanes.clear();
        typePane = provider.getPlotTypePane();
        typePane.setPlotID(chartID);
        tabs.addTab("Type", scroll(typePane));
        dataPane = provider.getChartDataPane(attributeListener);
        if (dataPane != null) {
            tabs.addTab(((AbstractChartAttrPane) dataPane).title4PopupWindow(), scroll(dataPane));
        }
        for (AbstractChartAttrPane pane : provider.getAttrPaneArray(attributeListener)) {
            attrPanes.add(pane);
            tabs.addTab(pane.title4PopupWindow(), scroll(pane));
        }
    }

    private static JScrollPane scroll(JComponent pane) {
        return new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }

    @SuppressWarnings("unchecked")
    private void populatePanes() {
        busy = true;
        try {
            typePane.populateBean(collection.getSelectedChart());
            if (dataPane != null) {
                dataPane.populate(collection);
            }
            for (AbstractChartAttrPane pane : attrPanes) {
                pane.populate(collection);
            }
        } finally {
            busy = false;
        }
        // the panes may have built new widgets: listen to them all again
        if (dataPane != null) {
            dataPane.addAttributeChangeListener(attributeListener);
        }
        for (AbstractChartAttrPane pane : attrPanes) {
            pane.addAttributeChangeListener(attributeListener);
        }
        registerTypeListener(typePane);
        revalidate();
        repaint();
    }

    private void registerTypeListener(Container container) {
        if (container instanceof UIObserver) {
            ((UIObserver) container).registerChangeListener(typeListener);
        }
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                registerTypeListener((Container) component);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void updateTypePane() {
        typePane.updateBean(collection.getSelectedChart());
    }

    private void updatePanes() {
        if (dataPane != null) {
            dataPane.update(collection);
        }
        for (AbstractChartAttrPane pane : attrPanes) {
            pane.update(collection);
        }
    }
}
