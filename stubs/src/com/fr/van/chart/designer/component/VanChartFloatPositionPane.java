// Stand-in for the host's floating-position pane: only the members the plug-in calls.
package com.fr.van.chart.designer.component;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * Edits a floating position as x and y percentages (0 to 100) of the chart area. The position
 * is set and read through the setters and getters; there is no bean of its own.
 */
public class VanChartFloatPositionPane extends BasicBeanPane<Object> {

    private final UISpinner floatPositionX = new UISpinner(0, 100, 1, 0);
    private final UISpinner floatPositionY = new UISpinner(0, 100, 1, 0);

    public VanChartFloatPositionPane() {
        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel("X (%)"), floatPositionX},
                {new UILabel("Y (%)"), floatPositionY}
        }), BorderLayout.CENTER);
    }

    public double getFloatPosition_x() {
        return floatPositionX.getValue();
    }

    public void setFloatPosition_x(double x) {
        floatPositionX.setValue(x);
    }

    public double getFloatPosition_y() {
        return floatPositionY.getValue();
    }

    public void setFloatPosition_y(double y) {
        floatPositionY.setValue(y);
    }

    /**
     * Nothing to read: the position comes through setFloatPosition_x/_y.
     */
    @Override
    public void populateBean(Object ob) {
    }

    @Override
    protected String title4PopupWindow() {
        return "Float Position";
    }
}
