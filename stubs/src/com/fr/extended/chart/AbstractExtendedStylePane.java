// Stand-in for the host's style tab of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.gui.ChartStylePane;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The style tab of a plug-in chart: the sections of initPaneList, each in a tab under its title.
 * Populating and updating hand the edited chart (getEditingChart) to every section.
 *
 * @param <T> the chart the sections edit
 */
public abstract class AbstractExtendedStylePane<T extends AbstractChart> extends ChartStylePane {

    private List<ExtendedScrollPane<T>> paneList;

    public AbstractExtendedStylePane(AttributeChangeListener listener) {
        super(listener);
    }

    /**
     * Called while the tab is built (in the constructor, and again by relayout).
     */
    protected abstract List<ExtendedScrollPane<T>> initPaneList();

    @Override
    protected JPanel createContentPane() {
        paneList = initPaneList();
        JTabbedPane tabs = new JTabbedPane();
        for (ExtendedScrollPane<T> pane : paneList) {
            tabs.addTab(pane.title4PopupWindow(), pane);
        }
        JPanel content = new JPanel(new BorderLayout());
        content.add(tabs, BorderLayout.CENTER);
        return content;
    }

    /**
     * Builds the sections anew (e.g. when the chart's sub type changed) and registers the
     * listener with their widgets.
     */
    protected void relayout() {
        removeAll();
        initAll();
        initAllListeners();
        revalidate();
        repaint();
    }

    /**
     * The chart the sections edit: the collection's selected chart when it is an AbstractChart.
     */
    @SuppressWarnings("unchecked")
    protected T getEditingChart(ChartCollection collection) {
        return (T) collection.getSelectedChart(AbstractChart.class);
    }

    @Override
    public void populate(ChartCollection collection) {
        T chart = getEditingChart(collection);
        if (chart != null) {
            for (ExtendedScrollPane<T> pane : paneList) {
                pane.populateBean(chart);
            }
        }
    }

    @Override
    public void update(ChartCollection collection) {
        T chart = getEditingChart(collection);
        if (chart != null) {
            for (ExtendedScrollPane<T> pane : paneList) {
                pane.updateBean(chart);
            }
        }
    }
}
