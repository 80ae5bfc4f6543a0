/*
 * Edits a group map chart's geographic source and its perspective distance in a Swing pane. The
 * constructor stacks an expandable basic section holding the geo URL pane above a play-status
 * section. The play-status section sets the three perspective fields, and both populateBean and
 * updateBean depend on them. populateBean copies the chart's GroupMapGeo into the controls, and
 * updateBean writes the controls back. The spinner row shows only while the second button, custom,
 * is selected; a listener and populateBean keep that in step.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.plugin.chart.designer.comps.UIIntervalSpinner;
import com.fr.plugin.chart.designer.comps.geo.GeoUrlPane;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;
import com.fr.plugin.chart.map.groupmap.GroupMapGeo;
import com.fr.plugin.chart.map.server.CompatibleGEOJSONHelper;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 分组地图选择源pane
 */
public class GroupMapSourceChoosePane extends JPanel {
    private GeoUrlPane geoUrlPane = new GeoUrlPane();
    private UIButtonGroup<Integer> perspectiveDistanceButton;
    private UISpinner perspectiveDistanceSpinner;
    private JPanel perspectiveDistanceSpinnerPane;
    /**
     * Passed to the spinner in createMapPlayStatusPane together with SPINNER_DELTA_VALUE and an
     * upper bound of Double.MAX_VALUE.
     */
    private static final double SPINNER_MIN_VALUE = 50;
    private static final double SPINNER_DELTA_VALUE = 50;

    public GroupMapSourceChoosePane() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 0));
        // The outer table has a single 230 pixel column and two preferred-height rows: one for the
        // basic section and one for play status.
        double p = TableLayout.PREFERRED;
        double[] columnSize = new double[]{230};
        double[] rowSize = new double[]{p, p};
        JPanel geoPanel = new JPanel(new BorderLayout());
        geoPanel.add(geoUrlPane, BorderLayout.CENTER);
        JPanel basicPane = TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Report_Basic"),  geoPanel);
        Component[][] content = new Component[][]{
                new Component[]{basicPane},
                new Component[]{createMapPlayStatusPane()},
        };
        JPanel panel = TableLayoutHelper.createTableLayoutPane(content, rowSize, columnSize);
        this.add(panel, BorderLayout.CENTER);

    }


    private JPanel createMapPlayStatusPane() {
        double f = TableLayout.FILL;
        double p = TableLayout.PREFERRED;
        // Each table's first row is all nulls, which leaves an empty leading row. The spinner
        // table keeps the same empty 60 pixel first column as the label column, so the spinner
        // lines up under the button group.
        double[] rowSize = new double[]{p, p};
        double[] columnSize = new double[]{60, 155};
        double[] spinnerColumnSize = new double[]{60, f, 20};

        perspectiveDistanceButton = new UIButtonGroup<Integer>(new String[]{Toolkit.i18nText("Fine-Design_Chart_Automatic"),
                Toolkit.i18nText("Fine-Design_Chart_Custom")});

        // Index 0 (automatic) is the default, so the spinner starts hidden.
        perspectiveDistanceButton.setSelectedIndex(0);
        perspectiveDistanceSpinner = new UIIntervalSpinner(SPINNER_MIN_VALUE, Double.MAX_VALUE, SPINNER_DELTA_VALUE, 2000);
        Component[][] buttonComponents = new Component[][]{
                new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Perspective_Distance")), perspectiveDistanceButton},
        };
        Component[][] comps = new Component[][]{
                new Component[]{null, null, null},
                new Component[]{null, perspectiveDistanceSpinner, new UILabel(Toolkit.i18nText("FR-Plugin_Design_PX"))},
        };
        JPanel buttonPane = TableLayout4VanChartHelper.createGapTableLayoutPane(buttonComponents, rowSize, columnSize);
        perspectiveDistanceSpinnerPane = TableLayout4VanChartHelper.createGapTableLayoutPane(comps, rowSize, spinnerColumnSize);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buttonPane, BorderLayout.NORTH);
        panel.add(perspectiveDistanceSpinnerPane, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(0,15,0,8));
        // Any change of selection shows the spinner pane for index 1 and hides it for index 0.
        perspectiveDistanceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                perspectiveDistanceSpinnerPane.setVisible(perspectiveDistanceButton.getSelectedIndex() == 1);

            }
        });
        // The selection was set before the listener was added, so the first visibility has to be
        // applied by hand here.
        perspectiveDistanceSpinnerPane.setVisible(perspectiveDistanceButton.getSelectedIndex() == 1);
        repaint();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("FR-Plugin_Design_Play_Status"), panel);
    }

    public void populateBean(GroupMapChart chart){
        GroupMapGeo geo = chart.getGroupMapGeo();
        geoUrlPane.populate(geo.getGeoUrl());
        // Automatic maps to index 0 and custom to index 1; the listener and updateBean read the
        // same mapping.
        perspectiveDistanceButton.setSelectedIndex(geo.isAutoPerspectiveDistance() ? 0 : 1);
        perspectiveDistanceSpinner.setValue(geo.getPerspectiveDistance());
        // Applies visibility directly rather than relying on the listener reacting to the
        // programmatic setSelectedIndex.
        perspectiveDistanceSpinnerPane.setVisible(perspectiveDistanceButton.getSelectedIndex() == 1);
        repaint();
    }

    public void updateBean(GroupMapChart chart){
        GroupMapGeo geo = chart.getGroupMapGeo();
        // When the chart's current URL counts as deprecated, it is left as it is and the pane's
        // URL is not written back.
        if (!CompatibleGEOJSONHelper.isDeprecated(geo.getGeoUrl())) {
            geo.setGeoUrl(geoUrlPane.update());
        }
        geo.setAutoPerspectiveDistance(perspectiveDistanceButton.getSelectedIndex() == 0);
        // The spinner value is stored even in automatic mode, so a custom distance survives
        // switching to automatic and back.
        geo.setPerspectiveDistance(perspectiveDistanceSpinner.getValue());
    }
}
