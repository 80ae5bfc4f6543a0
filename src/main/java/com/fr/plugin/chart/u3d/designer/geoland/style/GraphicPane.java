/*
 * Builds the graphics tab of the geo-land style editor, with a theme combo box on top and a button
 * group below that switches between the point, line, column and area sub-panes. The constructor
 * creates every control once and keeps the sub-panes in fields, so populate and update reach the
 * same instances. populate copies a GeoLandStyle into the theme box and hands each sub-graphic to
 * its pane. update reads them back into the given style in the same order.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.designer.comps.UIButtonGroupPane;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandStyle;
import com.fr.plugin.chart.u3d.geoland.attr.ThemeType;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * 图形
 */
public class GraphicPane extends JPanel {

    /**
     * Offers ThemeType values only, which is what makes the cast in update hold.
     */
    private UIComboBox theme;
    private PointGraphicPane pointGraphicPane;
    private LineGraphicPane lineGraphicPane;
    private CylinderGraphicPane cylinderGraphicPane;
    private AreaGraphicPane areaGraphicPane;

    public GraphicPane() {
        initComps();
    }

    private void initComps() {
        // Built from ThemeType.values(), so every constant is offered and the selected item is
        // always a ThemeType.
        theme = new UIComboBox(ThemeType.values());
        JPanel themePane = TableLayout4VanChartHelper.createTableLayoutPane(
                new Component[][]{
                        new Component[]{new UILabel(Toolkit.i18nText("Fine-Plugin_Color_Theme_Style")), theme},
                }
        );

        // The sub-panes are fields rather than locals because populate and update must reach the
        // very panes placed in the button group.
        pointGraphicPane = new PointGraphicPane();
        lineGraphicPane = new LineGraphicPane();
        cylinderGraphicPane = new CylinderGraphicPane();
        areaGraphicPane = new AreaGraphicPane();

        // Labels and panes are matched by position: the first label shows the point pane, the
        // third label (column) shows the cylinder pane, and so on, so both arrays must be
        // reordered together.
        UIButtonGroupPane graphicPane = new UIButtonGroupPane(
                new String[]{
                        Toolkit.i18nText("FR-Plugin_Design_Point"),
                        Toolkit.i18nText("FR-Plugin_Design_Line"),
                        Toolkit.i18nText("FR-Plugin_Design_Column"),
                        Toolkit.i18nText("FR-Plugin_Design_Area")
                },
                new JPanel[]{
                        pointGraphicPane,
                        lineGraphicPane,
                        cylinderGraphicPane,
                        areaGraphicPane
                }
        );

        this.setLayout(new BorderLayout(0, 6));
        this.add(themePane, BorderLayout.NORTH);
        this.add(graphicPane, BorderLayout.CENTER);
    }

    /**
     * Each sub-pane fills its own controls from the sub-graphic object the style returns for it.
     */
    public void populate(GeoLandStyle style) {
        theme.setSelectedItem(style.getThemeType());
        pointGraphicPane.populate(style.getPointGraphic());
        lineGraphicPane.populate(style.getLineGraphic());
        cylinderGraphicPane.populate(style.getCylinderGraphic());
        areaGraphicPane.populate(style.getAreaGraphic());
    }

    /**
     * The sub-panes change the objects returned by the getters in place, so the style must already
     * hold a sub-graphic of each kind for the edits to land in it.
     */
    public void update(GeoLandStyle style) {
        style.setThemeType((ThemeType) theme.getSelectedItem());
        pointGraphicPane.update(style.getPointGraphic());
        lineGraphicPane.update(style.getLineGraphic());
        cylinderGraphicPane.update(style.getCylinderGraphic());
        areaGraphicPane.update(style.getAreaGraphic());
    }
}
