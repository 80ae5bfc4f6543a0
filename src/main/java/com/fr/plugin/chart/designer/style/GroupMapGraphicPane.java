/*
 * Builds the designer panel for a group map chart's graphic settings and copies them between the
 * panel and the chart's GroupMapGraphic. A button group picks one of four sub-types: point, line,
 * column or area. Each sub-type has its own small sub-panel, and checkVisible shows only the one
 * that matches the selection, both when a button is clicked and at the end of populateBean.
 * populateBean and updateBean read and write the same fields in the same order. They convert
 * opacity between the drag pane's 0–100 scale and a 0–1 fraction. createContentPane must run
 * before either of them, because both use the widgets it creates.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.gui.ColorSelectBoxWithOutTransparent;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.attr.GroupMapGraphic;
import com.fr.plugin.chart.map.groupmap.GroupMapChart;
import com.fr.plugin.chart.type.GraphicType;
import com.fr.plugin.chart.type.GroupMapSubType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GroupMapGraphicPane extends ExtendedScrollPane<GroupMapChart> {
    private static final double ALPHA_V = 100.0D;
    private UIButtonGroup<GroupMapSubType> mapType;
    private UIComboBox pointGraphicType;
    private ColorSelectBoxWithOutTransparent pointMapThemeColor;
    private ColorSelectBoxWithOutTransparent columnMapThemeColor;
    private ColorSelectBoxWithOutTransparent areaMapThemeColor;
    private ColorSelectBoxWithOutTransparent lineMapThemeColor;
    private UINumberDragPane opacity;
    private JPanel pointGraphicPane;
    private JPanel columnGraphicPane;
    private JPanel areaGraphicPane;
    private JPanel lineGraphicPane;

    protected JPanel createContentPane() {
        // Labels and values are passed as parallel arrays, so the button at each position selects
        // the sub-type at the same position. POINT is preselected so that the group has a value
        // before populateBean runs.
        this.mapType = new UIButtonGroup(new String[]{GroupMapSubType.POINT.toString(), GroupMapSubType.LINE.toString(), GroupMapSubType.COLUMN.toString(), GroupMapSubType.AREA.toString()}, new GroupMapSubType[]{GroupMapSubType.POINT, GroupMapSubType.LINE, GroupMapSubType.COLUMN, GroupMapSubType.AREA});
        this.mapType.setSelectedItem(GroupMapSubType.POINT);
        // Offers every GraphicType constant. updateBean casts the selection back to GraphicType,
        // so the list must hold only those constants.
        this.pointGraphicType = new UIComboBox(GraphicType.values());
        this.pointMapThemeColor = new ColorSelectBoxWithOutTransparent(100);
        this.columnMapThemeColor = new ColorSelectBoxWithOutTransparent(100);
        this.areaMapThemeColor = new ColorSelectBoxWithOutTransparent(100);
        this.lineMapThemeColor = new ColorSelectBoxWithOutTransparent(100);
        // The drag pane works on a 0–100 scale, while the chart stores a fraction; updateBean and
        // populateBean convert between the two.
        this.opacity = new UINumberDragPane(0.0D, 100.0D);
        double p = TableLayout.PREFERRED;
        double f = TableLayout.FILL;
        double[] rowSize = new double[]{p};
        double[] rowSize2 = new double[]{p, p};
        double[] columnSize = new double[]{f};
        // All sub-panels share a fixed 85-wide label column and a filling control column, so
        // labels line up across the four sub-types.
        double[] labelColumnSize = new double[]{85.0D, f};
        Component[][] mapTypeComponets = new Component[][]{{this.mapType}};
        Component[][] pointComponets = new Component[][]{{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Graphics_Shape")), this.pointGraphicType}, {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Theme_Color")), this.pointMapThemeColor}};
        // Only the line sub-type shows the opacity control, but updateBean writes the opacity
        // field whatever sub-type is selected.
        Component[][] lineComponents = new Component[][]{{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Theme_Color")), this.lineMapThemeColor}, {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Alpha")), this.opacity}};
        Component[][] columnComponents = new Component[][]{{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Theme_Color")), this.columnMapThemeColor}};
        Component[][] areaComponents = new Component[][]{{new UILabel(Toolkit.i18nText("FR-Plugin_Design_Theme_Color")), this.areaMapThemeColor}};
        JPanel mapTypePane = TableLayoutHelper.createGapTableLayoutPane(mapTypeComponets, rowSize, columnSize, 0.0D, 10.0D);
        this.pointGraphicPane = TableLayoutHelper.createGapTableLayoutPane(pointComponets, rowSize2, labelColumnSize, 0.0D, 10.0D);
        this.columnGraphicPane = TableLayoutHelper.createGapTableLayoutPane(columnComponents, rowSize, labelColumnSize, 0.0D, 10.0D);
        this.areaGraphicPane = TableLayoutHelper.createGapTableLayoutPane(areaComponents, rowSize, labelColumnSize, 0.0D, 10.0D);
        this.lineGraphicPane = TableLayoutHelper.createGapTableLayoutPane(lineComponents, rowSize2, labelColumnSize, 0.0D, 10.0D);
        // The four sub-panels are stacked in nested BorderLayouts: point on top, then line, column
        // and area. BorderLayout gives no space to invisible components, so once checkVisible has
        // run, only the shown sub-panel takes room.
        JPanel graphicsPane = new JPanel(new BorderLayout());
        JPanel lineColumnAreaPane = new JPanel(new BorderLayout());
        graphicsPane.add(this.pointGraphicPane, BorderLayout.NORTH);
        lineColumnAreaPane.add(this.lineGraphicPane, BorderLayout.NORTH);
        lineColumnAreaPane.add(this.columnGraphicPane, BorderLayout.CENTER);
        lineColumnAreaPane.add(this.areaGraphicPane, BorderLayout.SOUTH);
        graphicsPane.add(lineColumnAreaPane, BorderLayout.CENTER);
        graphicsPane.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 8));
        // Recomputes which sub-panel is shown whenever a sub-type button is clicked.
        this.mapType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GroupMapGraphicPane.this.checkVisible();
            }
        });
        // rowSize2 is reused for the outer three-row layout: an empty first row, the sub-type
        // buttons, then the sub-panels, with a gap of 10 between rows.
        rowSize2 = new double[]{p, p, p};
        columnSize = new double[]{f};
        return TableLayoutHelper.createCommonTableLayoutPane(new Component[][]{{null}, {mapTypePane}, {graphicsPane}}, rowSize2, columnSize, 10.0D);
    }

    private void checkVisible() {
        // Compares by identity, which works because the group's values are the enum constants
        // themselves. A selection outside the four constants leaves every sub-panel hidden.
        this.pointGraphicPane.setVisible(this.mapType.getSelectedItem() == GroupMapSubType.POINT);
        this.columnGraphicPane.setVisible(this.mapType.getSelectedItem() == GroupMapSubType.COLUMN);
        this.areaGraphicPane.setVisible(this.mapType.getSelectedItem() == GroupMapSubType.AREA);
        this.lineGraphicPane.setVisible(this.mapType.getSelectedItem() == GroupMapSubType.LINE);
    }

    public void updateBean(GroupMapChart chart) {
        GroupMapGraphic graphic = chart.getGroupMapGraphic();
        // Settings for every sub-type are written back, not just the selected one, so choices made
        // before switching sub-type are kept.
        graphic.setGroupMapSubType((GroupMapSubType) this.mapType.getSelectedItem());
        graphic.setPointGraphicType((GraphicType) this.pointGraphicType.getSelectedItem());
        graphic.setPointMapThemeColor(this.pointMapThemeColor.getSelectObject());
        graphic.setColumnMapThemeColor(this.columnMapThemeColor.getSelectObject());
        graphic.setAreaMapThemeColor(this.areaMapThemeColor.getSelectObject());
        graphic.setLineMapThemeColor(this.lineMapThemeColor.getSelectObject());
        // Converts the 0–100 drag value to a fraction; for example, 40 becomes 0.4f.
        graphic.setOpacity((float) (this.opacity.updateBean() / 100.0D));
    }

    public void populateBean(GroupMapChart chart) {
        GroupMapGraphic graphic = chart.getGroupMapGraphic();
        this.mapType.setSelectedItem(graphic.getGroupMapSubType());
        this.pointGraphicType.setSelectedItem(graphic.getPointGraphicType());
        this.pointMapThemeColor.setSelectObject(graphic.getPointMapThemeColor());
        this.columnMapThemeColor.setSelectObject(graphic.getColumnMapThemeColor());
        this.areaMapThemeColor.setSelectObject(graphic.getAreaMapThemeColor());
        this.lineMapThemeColor.setSelectObject(graphic.getLineMapThemeColor());
        // Reverses the conversion in updateBean; for example, a stored 0.4 shows as 40 on the drag
        // pane.
        this.opacity.populateBean(graphic.getOpacity() * 100.0D);
        // Runs after the sub-type is loaded, so the visible sub-panel matches the chart rather
        // than the previous selection. The repaint then refreshes the panel.
        this.checkVisible();
        this.repaint();
    }

    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }
}
