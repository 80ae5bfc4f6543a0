/*
 * Builds the graphics style panel for a slide-show map chart and copies shape, size, opacity and
 * theme color between the panel and the chart's SlideShowMapGraphics. createContentPane wraps a
 * single expandable style section that holds four labelled controls. populateBean loads the
 * controls from the chart, and updateBean writes them back in the same order. Opacity passes
 * between the drag pane and the model with no scaling.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.attr.SlideShowMapGraphics;
import com.fr.plugin.chart.designer.comps.SimpleColorComboBox;
import com.fr.plugin.chart.globe.slideshowmap.SlideShowMapChart;
import com.fr.plugin.chart.type.Shape;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

public class SlideShowMapGraphicsPane extends ExtendedScrollPane<SlideShowMapChart> {
    private UIComboBox shape;
    private UISpinner graphicsSize;
    private UINumberDragPane opacity;
    private SimpleColorComboBox colorComboBox;

    @Override
    protected JPanel createContentPane() {
        JPanel graphicsContentPane = createGraphicsContentPane();
        double pre = TableLayout.PREFERRED;
        double fill = TableLayout.FILL;
        double[] columnSize = {fill};
        double[] rowSize = {pre, pre};
        Component[][] comps = {
                {graphicsContentPane}
        };
        return TableLayoutHelper.createTableLayoutPane(comps, rowSize, columnSize);
    }


    private JPanel createGraphicsContentPane() {
        // The combo box lists the array from Shape.getTypes(). updateBean maps the selected index
        // back into that same array, so both must keep the same order.
        this.shape = new UIComboBox(Shape.getTypes());
        // The spinner limits sizes to 0–10, steps by 1 and starts at 0.
        this.graphicsSize = new UISpinner(0.0, 10.0, 1.0, 0.0);
        // The drag pane covers 0–100, and updateBean stores its value without the /100 scaling
        // used by the group map pane.
        this.opacity = new UINumberDragPane(0.0, 100.0);
        this.colorComboBox = new SimpleColorComboBox();
        JPanel gapPane = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Graphics_Shape")), this.shape},
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Graphics_Size")), this.graphicsSize},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), this.opacity},
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Theme_Color")), this.colorComboBox}});

        JPanel stylePane = new JPanel(new BorderLayout(0, 4));
        stylePane.add(gapPane);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Style_Name"), stylePane);
    }

    @Override
    public void populateBean(SlideShowMapChart bean) {
        SlideShowMapGraphics slideShowMapGraphics = bean.getSlideShowMapGraphics();
        this.shape.setSelectedItem(slideShowMapGraphics.getShape());
        this.graphicsSize.setValue(slideShowMapGraphics.getGraphicsSize());
        this.opacity.populateBean(slideShowMapGraphics.getOpacity());
        this.colorComboBox.setSelectedItem(slideShowMapGraphics.getThemeColor());
    }

    @Override
    public void updateBean(SlideShowMapChart bean) {
        SlideShowMapGraphics slideShowMapGraphics = bean.getSlideShowMapGraphics();
        // Looks up the shape by position rather than casting the selected item; for example, index
        // 2 stores Shape.getTypes()[2].
        slideShowMapGraphics.setShape(Shape.getTypes()[this.shape.getSelectedIndex()]);
        slideShowMapGraphics.setGraphicsSize(this.graphicsSize.getValue());
        slideShowMapGraphics.setOpacity(this.opacity.updateBean());
        // The cast assumes every item in the color combo box is a Color.
        slideShowMapGraphics.setThemeColor((Color) this.colorComboBox.getSelectedItem());
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }
}
