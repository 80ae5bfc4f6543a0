/*
 * Combines several single-data-type chart data panes into one grouped pane. The panes come lazily
 * from createPaneList, and setting cell-data support, populating or updating is forwarded to every
 * pane in list order. The content pane labels pane i with the locale string of pane i's data type.
 */
package com.fr.plugin.chart.designer.multidata;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.design.mainframe.chart.gui.data.DataContentsPane;
import com.fr.van.chart.map.designer.VanChartGroupPane;

import java.util.List;

import javax.swing.JPanel;

public abstract class AbstractMultiDataContentsPane extends DataContentsPane {

    private List<AbstractSingleNormalChartDataPane> paneList;


    protected abstract List<AbstractSingleNormalChartDataPane> createPaneList();

    /**
     * The list is built only on first use. An empty result counts as not built, so createPaneList
     * is called again on the next access.
     */
    private List<AbstractSingleNormalChartDataPane> getPaneList() {
        if (paneList == null || paneList.size() == 0) {
            paneList = createPaneList();
        }
        return paneList;
    }

    @Override
    public void setSupportCellData(boolean supportCellData) {
        for (AbstractSingleNormalChartDataPane pane : getPaneList()) {
            pane.setSupportCellData(supportCellData);
        }
    }

    public void populate(ChartCollection chartCollection) {
        for (AbstractSingleNormalChartDataPane pane : getPaneList()) {
            pane.populate(chartCollection);
        }
    }

    public void update(ChartCollection chartCollection) {
        for (AbstractSingleNormalChartDataPane pane : getPaneList()) {
            pane.update(chartCollection);
        }
    }


    /**
     * For a list of two panes, titleArray and paneArray both get length 2, and titleArray[i]
     * labels paneArray[i].
     */
    protected JPanel createContentPane() {
        int size = getPaneList().size();
        String[] titleArray = new String[size];
        JPanel[] paneArray = new JPanel[size];
        for (int i = 0; i < size; i++) {
            AbstractSingleNormalChartDataPane pane = getPaneList().get(i);
            titleArray[i] = pane.getDataType().getLocaleString();
            paneArray[i] = pane;
        }
        return new VanChartGroupPane(titleArray, paneArray) {};
    }
}
