// Stand-in for the host's chart type pane base: only the members the plug-in calls.
package com.fr.design.mainframe.chart.gui.type;

import com.fr.chart.chartattr.Chart;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * The type tab of the chart editor: a demo (ChartImagePane) per sub type icon of
 * getTypeIconPath, of which the user presses one, laid out by getPaneComponents with whatever
 * a subclass adds. The editor tells the pane its chart type's ID (setPlotID).
 *
 * @param <T> the chart the pane edits
 */
public abstract class AbstractChartTypePane<T> extends BasicBeanPane<T> {

    protected List<ChartImagePane> typeDemo = new ArrayList<ChartImagePane>();

    private String plotID;

    public AbstractChartTypePane() {
        JPanel typeIconPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));
        String[] iconPaths = getTypeIconPath();
        String[] tipNames = getTypeTipName();
        for (int i = 0; i < iconPaths.length; i++) {
            final ChartImagePane demo = new ChartImagePane(iconPaths[i], i < tipNames.length ? tipNames[i] : "");
            demo.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    for (ChartImagePane other : typeDemo) {
                        other.isPressing = other == demo;
                    }
                    checkDemosBackground();
                    demo.fireChosen();
                }
            });
            typeDemo.add(demo);
            typeIconPane.add(demo);
        }
        Component[][] components = getPaneComponents(typeIconPane);
        double[] rows = new double[components.length];
        Arrays.fill(rows, TableLayout.PREFERRED);
        setLayout(new BorderLayout());
        add(TableLayoutHelper.createGapTableLayoutPane(components, rows, new double[]{TableLayout.FILL}, 0, 6),
                BorderLayout.NORTH);
    }

    protected abstract String[] getTypeIconPath();

    /**
     * The sub type names, in icon order.
     */
    protected abstract String[] getTypeTipName();

    protected String[] getTypeLayoutPath() {
        return new String[0];
    }

    protected String[] getTypeLayoutTipName() {
        return new String[0];
    }

    protected abstract String getPlotTypeID();

    /**
     * A new chart of the type.
     */
    public abstract Chart getDefaultChart();

    /**
     * One column: the icons, then what a subclass adds.
     */
    protected Component[][] getPaneComponents(JPanel typeIconPane) {
        return new Component[][]{{typeIconPane}};
    }

    /**
     * Frames the pressed demo.
     */
    protected void checkDemosBackground() {
        for (ChartImagePane demo : typeDemo) {
            demo.checkBackground();
        }
        repaint();
    }

    public String getPlotID() {
        return plotID;
    }

    /**
     * Also names the demos after the type's sub types.
     */
    public void setPlotID(String plotID) {
        this.plotID = plotID;
        String[] tipNames = getTypeTipName();
        for (int i = 0; i < typeDemo.size() && i < tipNames.length; i++) {
            typeDemo.get(i).setToolTipText(tipNames[i]);
        }
    }

    @Override
    protected String title4PopupWindow() {
        return "Type";
    }
}
