// Stand-in for the host's chart data attribute pane: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.data.DataContentsPane;
import com.fr.design.mainframe.chart.gui.data.NormalChartDataPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The data tab of the chart editor. Each populate lays the contents pane out anew for the
 * collection (repeatLayout, which leaves it in contentsPane) and fills it.
 */
public class ChartDataPane extends AbstractChartAttrPane {

    protected DataContentsPane contentsPane;
    protected AttributeChangeListener listener;

    public ChartDataPane(AttributeChangeListener listener) {
        super();
        this.listener = listener;
        addAttributeChangeListener(listener);
    }

    @Override
    protected JPanel createContentPane() {
        contentsPane = new NormalChartDataPane(listener, this);
        return contentsPane;
    }

    protected JPanel createContentPane(ChartCollection collection) {
        return createContentPane();
    }

    /**
     * Replaces the contents pane with one made for the collection and lays it out.
     */
    protected void repeatLayout(ChartCollection collection) {
        if (contentsPane != null) {
            remove(contentsPane);
        }
        setLayout(new BorderLayout());
        createContentPane(collection);
        if (contentsPane != null) {
            add(contentsPane, BorderLayout.CENTER);
            contentsPane.setSupportCellData(isSupportCellData());
        }
    }

    /**
     * Cell data may be chosen besides table data.
     */
    public boolean isSupportCellData() {
        return true;
    }

    @Override
    public void populate(ChartCollection collection) {
        repeatLayout(collection);
        if (contentsPane != null) {
            contentsPane.populate(collection);
        }
        revalidate();
        repaint();
    }

    @Override
    public void update(ChartCollection collection) {
        if (contentsPane != null) {
            contentsPane.update(collection);
        }
    }

    @Override
    protected String title4PopupWindow() {
        // A fixed English title in this stub; the designer's data pane gives a localised one.
        return "Data";
    }
}
