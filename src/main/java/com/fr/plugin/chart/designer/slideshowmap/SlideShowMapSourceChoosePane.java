/*
 * Builds the designer panel for a slide-show map's source settings. It has two collapsible
 * sections: a basic section with a GIS layer chooser limited to the black and satellite layers,
 * and a play-status section with a zoom level combo box. populateBean copies the chart's map type
 * GIS layer and play zoom level into those controls. updateBean writes them back into the same map
 * type object. The chooser and the combo box are only created while the constructor assembles the
 * layout, so both methods need a constructed pane.
 */
package com.fr.plugin.chart.designer.slideshowmap;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.plugin.chart.designer.comps.geo.GisLayerPane;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapChart;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapType;
import com.fr.plugin.chart.type.SlideShowMapGisLayer;
import com.fr.plugin.chart.type.ZoomLevel;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SlideShowMapSourceChoosePane extends JPanel {

    /**
     * Thirty-seven zoom levels, from ZERO to EIGHTEEN in half steps and in ascending order. Each
     * zoom combo box here lists exactly these items, so its selected item can be cast to
     * ZoomLevel.
     */
    public static final ZoomLevel[] ZOOM_LEVELS = new ZoomLevel[]{ZoomLevel.ZERO, ZoomLevel.ZEROPOINTFIVE, ZoomLevel.ONE, ZoomLevel.ONEPOINTFIVE,
            ZoomLevel.TWO, ZoomLevel.TWOPOINTFIVE, ZoomLevel.THREE, ZoomLevel.THREEPOINTFIVE, ZoomLevel.FOUR, ZoomLevel.FOURPOINTFIVE,
            ZoomLevel.FIVE, ZoomLevel.FIVEPOINTFIVE, ZoomLevel.SIX, ZoomLevel.SIXPOINTFIVE, ZoomLevel.SEVEN, ZoomLevel.SEVENPOINTFIVE,
            ZoomLevel.EIGHT, ZoomLevel.EIGHTPOINTFIVE, ZoomLevel.NINE, ZoomLevel.NINEPOINTFIVE, ZoomLevel.TEN, ZoomLevel.TENPOINTFIVE,
            ZoomLevel.ELEVEN, ZoomLevel.ELEVENTPOINTFIVE, ZoomLevel.TWELVE, ZoomLevel.TWELVEPOINTFIVE, ZoomLevel.THIRTEEN,
            ZoomLevel.THIRTEENPOINTFIVE, ZoomLevel.FOURTEEN, ZoomLevel.FOURTEENPOINTFIVE, ZoomLevel.FIFTEEN, ZoomLevel.FIFTEENPOINTFIVE,
            ZoomLevel.SIXTEEN, ZoomLevel.SIXTEENPOINTFIVE, ZoomLevel.SEVENTEEN, ZoomLevel.SEVENTEENPOINTFIVE, ZoomLevel.EIGHTEEN};
    private static final String AUTO_CENTER_STRING = Toolkit.i18nText("Fine-Design_Chart_Automatic");
    private static final String CUSTOM_CENTER_STRING = Toolkit.i18nText("Fine-Design_Chart_Custom");

    private GisLayerPane gisLayerPane;
    private UIComboBox zoomLevelInit; //地图初始缩放
    private UIButtonGroup viewCenterCom;// 视图中心
    private JPanel longAndLatPane; //经度和纬度选定
    private UISpinner longitude; //经度
    private UISpinner latitude; //纬度
    private UIComboBox zoomLevelPlay;//播放当前缩放

    static {
        // Runs once when the class loads, before any chooser is built here. It registers each
        // layer's string type against the toString name that createGISLayerPane passes to
        // GisLayerPane.
        GisLayerPane.registerXmlLocaleString(SlideShowMapGisLayer.BLACK.toString(), SlideShowMapGisLayer.BLACK.getStringType());
        GisLayerPane.registerXmlLocaleString(SlideShowMapGisLayer.SATELLITE.toString(), SlideShowMapGisLayer.SATELLITE.getStringType());
    }

    public SlideShowMapSourceChoosePane() {
        setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 0));
        // The single column is 230 wide, and the basic and play-status sections stack in it at
        // their preferred heights.
        double p = TableLayout.PREFERRED;
        double[] column = {230};
        double[] row = {p, p, p, p, p, p, p, p, p, p};
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createGISLayerPane(), BorderLayout.CENTER);
        JPanel basicPane = TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Report_Basic"), panel);

        Component[][] com = {
                {basicPane},
                {createMapPlayStatusPane()}
        };
        JPanel mapSetPane = TableLayoutHelper.createTableLayoutPane(com, row, column);
        add(mapSetPane, BorderLayout.CENTER);
    }


    /**
     * Also stores the chooser in gisLayerPane, which populateBean and updateBean read, so the
     * constructor must have run before either is called.
     */
    private JPanel createGISLayerPane() {
        // 不添加wms选项
        gisLayerPane = new GisLayerPane(SlideShowMapGisLayer.BLACK.toString(), SlideShowMapGisLayer.SATELLITE.toString()) {
            // The empty body means that whenever GisLayerPane calls this hook nothing is added, so
            // only the two layers passed above can be chosen.
            protected void addWMSItem() {
            }
        };
        return gisLayerPane;
    }

    /**
     * Builds a zoom and view-center section: the initial zoom defaults to ELEVEN, and a longitude
     * and latitude block appears below it when the view center is set to custom.
     */
    private JPanel createMapInitStatusPane() {
        zoomLevelInit = new UIComboBox(ZOOM_LEVELS);
        zoomLevelInit.setSelectedItem(ZoomLevel.ELEVEN);
        viewCenterCom = new UIButtonGroup(new String[]{AUTO_CENTER_STRING, CUSTOM_CENTER_STRING});
        // Both spinners accept any double from -Double.MAX_VALUE to Double.MAX_VALUE, step by 1.0
        // and start at 0.0.
        longitude = new UISpinner(-Double.MAX_VALUE, Double.MAX_VALUE, 1.0, 0.0);
        latitude = new UISpinner(-Double.MAX_VALUE, Double.MAX_VALUE, 1.0, 0.0);

        final double p = TableLayout.PREFERRED;
        final double fill = TableLayout.FILL;
        final double labelWidth = 60;
        final double comboWidth = 155;
        // 经度、纬度设置板中第二列布局参数中的宽度
        final double spinnerWidth = 143;
        double[] northRow = {p, p, p};
        double[] northCol = {labelWidth, comboWidth};
        double[] centerCol = {labelWidth, spinnerWidth};
        ////////////////////经度、纬度设置板////////////////////////
        Component[][] southComponets = new Component[][]{
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Longitude")), longitude},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Latitude")), latitude},
        };
        ////////////////////北边板(地图初始缩放)////////////////////////
        Component[][] northComponets = new Component[][]{
                new Component[]{null, null},// 空行
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Zoom_Layer")), zoomLevelInit},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_View_Center")), viewCenterCom}
        };
        //地图初始缩放板
        JPanel northPane = TableLayout4VanChartHelper.createGapTableLayoutPane(northComponets, northRow, northCol);
        // Indented 12 pixels and hidden until the button listener below sees a custom view center.
        longAndLatPane = TableLayout4VanChartHelper.createGapTableLayoutPane(southComponets, northRow, centerCol);
        longAndLatPane.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        longAndLatPane.setVisible(false);
        // 大的容器板
        JPanel mapInitStatusPane = new JPanel(new BorderLayout(0, 6)) {
            @Override
            public Dimension getPreferredSize() {
                // While the coordinate block is hidden, the size comes from the top block alone;
                // otherwise BorderLayout's own calculation, which includes the 6-pixel vertical
                // gap, is used.
                if (longAndLatPane.isVisible()) {
                    return super.getPreferredSize();
                }
                return northPane.getPreferredSize();
            }
        };
        mapInitStatusPane.add(northPane, BorderLayout.NORTH);

        mapInitStatusPane.add(longAndLatPane, BorderLayout.CENTER);

        // Index 0 is the automatic option, so choosing custom shows the coordinate block and
        // choosing automatic hides it again.
        viewCenterCom.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                longAndLatPane.setVisible(!isAutoViewCenter());
            }
        });

        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Map_Init_Status"), mapInitStatusPane);
    }

    /**
     * A null first row leaves a blank spacer line above the zoom row inside the expandable
     * play-status section.
     */
    private JPanel createMapPlayStatusPane() {
        final double p = TableLayout.PREFERRED;
        double[] row = {p, p};
        double[] column = {230};
        Component[][] com = {
                {null},
                {createZoomLayerPane()}
        };
        JPanel mapInitStatusPane = TableLayout4VanChartHelper.createGapTableLayoutPane(com, row, column);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("FR-Plugin_Design_Play_Status"), mapInitStatusPane);
    }

    private JPanel createZoomLayerPane() {
        zoomLevelPlay = new UIComboBox(ZOOM_LEVELS);
        // ELEVEN stays selected until populateBean selects the chart's stored play zoom level.
        zoomLevelPlay.setSelectedItem(ZoomLevel.ELEVEN);
        final double p = TableLayout.PREFERRED;
        final double labelWidth = 60;
        final double comboWidth = 155;

        double[] row = {p};
        double[] col = {labelWidth, comboWidth};
        Component[][] playComs = new Component[][]{
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Zoom_Layer")), zoomLevelPlay}
        };
        return TableLayout4VanChartHelper.createGapTableLayoutPane(playComs, row, col);

    }

    /**
     * 是否自动视图中心
     * @return 自动的
     */
    private boolean isAutoViewCenter() {
        // Relies on AUTO_CENTER_STRING being the first label passed to the button group in
        // createMapInitStatusPane.
        return viewCenterCom.getSelectedIndex() == 0;
    }

    /**
     * 填充属性
     *
     * @param chart 地图切片图
     */
    public void populateBean(SlideShowMapChart chart) {
        // Reads from the chart's existing map type: the layer goes through GisLayerPane.populate,
        // and the zoom level is selected by value in the combo box.
        SlideShowMapType mapType = chart.getSlideShowMapType();
        gisLayerPane.populate(mapType.getGisLayer());
        zoomLevelPlay.setSelectedItem(mapType.getZoomLevelPlay());
    }

    /**
     * 获取属性
     *
     * @param chart 地图切片图
     */
    public void updateBean(SlideShowMapChart chart) {
        // Writes into the map type object the chart already holds rather than a new one, so
        // settings this method does not set keep their values.
        SlideShowMapType mapType = chart.getSlideShowMapType();
        mapType.setGisLayer(gisLayerPane.update());
        mapType.setZoomLevelPlay((ZoomLevel) zoomLevelPlay.getSelectedItem());
    }
}
