/*
 * Scene tab for refresh, carousel and hyperlink settings of a UGeoLandScene. createContentPane
 * stacks three expandable sections: the monitor refresh section above the carousel section, then
 * the hyperlink tabs filling the rest. populateBean copies the scene into the controls and ends by
 * syncing the carousel rows' visibility. updateBean(ob) writes every control back to the scene in
 * the same order.
 */
package com.fr.plugin.chart.u3d.designer.geoland;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.js.NameJavaScriptGroup;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.designer.comps.DefaultHyperlinkPane;
import com.fr.plugin.chart.designer.comps.UIButtonGroupPane;
import com.fr.plugin.chart.designer.comps.UIIntervalSpinner;
import com.fr.plugin.chart.designer.style.auto.AutoCustomNumberPane;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.van.chart.designer.AbstractVanChartScrollPane;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UGeoLandOtherPane extends AbstractVanChartScrollPane<UGeoLandScene> {

    /**
     * On/off switch for the carousel; its value decides whether turnPane is visible.
     */
    private UIButtonGroup<Boolean> openTurn;
    private UISpinner displayTime;
    private UIButtonGroup<Boolean> callLink;
    /**
     * Holds the interval and the switch-scene-hyperlink rows, which are hidden while the carousel
     * is off.
     */
    private JPanel turnPane;
    private AutoCustomNumberPane monitorRefreshPane;
    private DefaultHyperlinkPane pointHyperlinkPane;
    private DefaultHyperlinkPane lineHyperlinkPane;
    /**
     * Edits the scene's cylinder hyperlinks and sits under the "Column" tab.
     */
    private DefaultHyperlinkPane cylinderHyperlinkPane;
    private DefaultHyperlinkPane areaHyperlinkPane;

    @Override
    protected JPanel createContentPane() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        JPanel top = new JPanel(new BorderLayout());
        top.add(createRefreshPane(), BorderLayout.NORTH);
        top.add(createDisplayPane(), BorderLayout.CENTER);
        panel.add(top, BorderLayout.NORTH);
        panel.add(createLinkPane(), BorderLayout.CENTER);
        return panel;
    }

    private JPanel createDisplayPane() {
        // Carousel interval spinner, labeled in seconds by the UILabel added beside it.
        displayTime = new UIIntervalSpinner(4, Integer.MAX_VALUE, 1, 6);
        JPanel top = new JPanel(new BorderLayout(6, 0));
        top.add(displayTime, BorderLayout.CENTER);
        top.add(new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Second")), BorderLayout.EAST);
        // Both switches list "On" first, mapped to true, and "Off" second, mapped to false.
        callLink = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")},
                new Boolean[]{true, false});
        turnPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Play_Interval")), displayTime},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Switch_Scene_Hyperlink")), callLink},
        });
        openTurn = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Design_Chart_On"), Toolkit.i18nText("Fine-Design_Chart_Off")},
                new Boolean[]{true, false});
        // Shows or hides the interval rows as soon as the user flips the carousel switch.
        openTurn.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                checkTurnPane();
            }
        });
        JPanel openTurnPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Graphic_Turn")), openTurn},
        });

        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(openTurnPane, BorderLayout.NORTH);
        panel.add(turnPane, BorderLayout.CENTER);

        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Carousel_Style"), panel);
    }

    private JPanel createRefreshPane() {
        monitorRefreshPane = new AutoCustomNumberPane(Toolkit.i18nText("Fine-Design_Chart_More_Label")) {
            // Row holding the refresh-interval label, spinner and unit. It is assigned in
            // addContentPane, which must run before check can toggle it.
            JPanel panel;

            @Override
            protected String autoString() {
                return Toolkit.i18nText("Fine-Design_Chart_On");
            }

            @Override
            protected String customString() {
                return Toolkit.i18nText("Fine-Design_Chart_Off");
            }

            // Ignores cmp and toggles the whole interval row, so the labels hide together with the
            // spinner.
            @Override
            protected void check(JComponent cmp, boolean visible) {
                panel.setVisible(visible);
            }

            @Override
            protected boolean visibleCustomPane(int index) {
                // Index 0 is the first option, labeled "On" by autoString, so the interval row
                // shows only while refresh is on.
                return index == 0;
            }

            @Override
            protected UISpinner createCustomPane() {
                return new UIIntervalSpinner(10, Integer.MAX_VALUE, 5, 60);
            }

            @Override
            protected void addContentPane(UILabel label, UIButtonGroup<Integer> radios) {
                panel = new JPanel(new BorderLayout(10, 0));
                panel.add(new UILabel(Toolkit.i18nText("Fine-Plugin_Monitor_Refresh_Interval")), BorderLayout.WEST);
                panel.add(getCustomPane(), BorderLayout.CENTER);
                panel.add(new UILabel(Toolkit.i18nText("Fine-Design_Chart_Time_Second")), BorderLayout.EAST);
                this.add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                        new Component[]{label, radios},
                        new Component[]{null, panel},
                }));
            }
        };
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Moniter_refresh"), monitorRefreshPane);
    }

    private JPanel createLinkPane() {
        pointHyperlinkPane = new DefaultHyperlinkPane();
        lineHyperlinkPane = new DefaultHyperlinkPane();
        cylinderHyperlinkPane = new DefaultHyperlinkPane();
        areaHyperlinkPane = new DefaultHyperlinkPane();

        // The four labels map by position to the panes array: point, line, column (the cylinder
        // pane) and area. Reordering one list without the other mismatches the tabs.
        UIButtonGroupPane hyperlinkPane = new UIButtonGroupPane<>(new String[]{
                Toolkit.i18nText("FR-Plugin_Design_Point"),
                Toolkit.i18nText("FR-Plugin_Design_Line"),
                Toolkit.i18nText("FR-Plugin_Design_Column"),
                Toolkit.i18nText("FR-Plugin_Design_Area")
        }, new JPanel[]{pointHyperlinkPane, lineHyperlinkPane, cylinderHyperlinkPane, areaHyperlinkPane});

        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Report_Hyperlink"), hyperlinkPane);
    }

    @Override
    public String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Animation_Special");
    }

    private void checkTurnPane() {
        // The selected item is cast straight to Boolean, which relies on openTurn holding only
        // true or false.
        turnPane.setVisible((Boolean) openTurn.getSelectedItem());
    }

    @Override
    public void populateBean(UGeoLandScene ob) {
        displayTime.setValue(ob.getTurnInterval());
        callLink.setSelectedItem(ob.isCallLink());
        openTurn.setSelectedItem(ob.isOpenTurn());
        monitorRefreshPane.populateBean(ob.getMonitorRefresh());

        populateHyper(ob.getPointHyperlinkGroup(), pointHyperlinkPane);
        // The line pane gets its parameter editors from LINE_PARAS, while the other three use
        // PARAS through populateHyper. The editor map is set before populateBean fills the pane.
        lineHyperlinkPane.setParaEditorMap(HyperlinkParaFactory.getHyperLinkEditorMap(UGeoLandScene.LINE_PARAS));
        lineHyperlinkPane.populateBean(ob.getLineHyperlinkGroup());
        populateHyper(ob.getCylinderHyperlinkGroup(), cylinderHyperlinkPane);
        populateHyper(ob.getAreaHyperlinkGroup(), areaHyperlinkPane);

        // Runs last so the interval rows match the openTurn value just loaded. Setting openTurn
        // may already fire the change listener.
        checkTurnPane();
    }

    private void populateHyper(NameJavaScriptGroup nameJavaScriptGroup, DefaultHyperlinkPane pane) {
        // The editor map is set before the pane is populated, so loaded hyperlinks are shown with
        // the scene's parameter editors.
        pane.setParaEditorMap(HyperlinkParaFactory.getHyperLinkEditorMap(UGeoLandScene.PARAS));
        pane.populateBean(nameJavaScriptGroup);
    }

    @Override
    public void updateBean(UGeoLandScene ob) {
        ob.setTurnInterval(displayTime.getValue());
        ob.setCallLink((Boolean) callLink.getSelectedItem());
        ob.setOpenTurn((Boolean) openTurn.getSelectedItem());
        // The monitor refresh value comes from the pane's own updateBean, which mirrors
        // populateBean above.
        ob.setMonitorRefresh(monitorRefreshPane.updateBean());

        ob.setPointHyperlinkGroup(pointHyperlinkPane.updateBean());
        ob.setLineHyperlinkGroup(lineHyperlinkPane.updateBean());
        ob.setCylinderHyperlinkGroup(cylinderHyperlinkPane.updateBean());
        ob.setAreaHyperlinkGroup(areaHyperlinkPane.updateBean());
    }

    @Override
    public UGeoLandScene updateBean() {
        // Returns null; scene values are written only through updateBean(ob).
        return null;
    }
}
