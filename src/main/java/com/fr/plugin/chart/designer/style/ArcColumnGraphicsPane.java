/*
 * Style pane for the arc column chart with two expandable sections. The color section uses a color
 * type combo box to show a gradient bar for the custom type, or a color match selector for any
 * other type. The style section has category gap and inner radius sliders from 0 to 100.
 * populateBean copies the chart's ArcColumnGraphics into the controls and then syncs the visible
 * color subpanel. updateBean writes every control back into that same graphics object, including
 * whichever color setting is hidden.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.gui.ColorSelectBoxWithOutTransparent;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.plugin.chart.attr.ArcColumnGraphics;
import com.fr.plugin.chart.column.arccolumn.ArcColumnChart;
import com.fr.plugin.chart.type.ColorType;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.range.component.LegendGradientBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ArcColumnGraphicsPane extends ExtendedScrollPane<ArcColumnChart> {
    private UIComboBox colorType;
    private LegendGradientBar gradientBar;
    private ColorSelectBoxWithOutTransparent matchColors;
    private JPanel colorTypePanel;
    private JPanel gradientBarPanel;
    private JPanel matchColorsPanel;
    private UINumberDragPane categoryGap;
    private UINumberDragPane innerProportion;

    @Override
    protected JPanel createContentPane() {
        // Each section sits in the fill-width first column while the 155-wide second column stays
        // empty; there is one preferred-height row per entry from createComponents.
        double[] col = {TableLayout.FILL, 155};
        Component[][] components = createComponents();
        double[] row = new double[components.length];
        Arrays.fill(row, TableLayout.PREFERRED);
        return TableLayoutHelper.createTableLayoutPane(components, row, col);
    }

    /**
     * Protected so subclasses can add or reorder sections, and createContentPane sizes its rows
     * from whatever array this returns.
     */
    protected Component[][] createComponents() {
        return new Component[][]{
                {createColorPane(), null},
                {createStylePane(), null}
        };
    }

    private JPanel createColorPane(){
        colorType = new UIComboBox(ColorType.values());
        gradientBar = new LegendGradientBar();
        matchColors = new ColorSelectBoxWithOutTransparent(100);

        // Each of the three subpanels starts with an empty spacer row, then a 60-wide label column
        // and a 155-wide control column; the gradient bar row has no label.
        double[] row = {TableLayout.PREFERRED, TableLayout.PREFERRED};
        double[] col = {60, 155};
        Component[][] typeComs = new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("FR-Plugin_Design_Style")), colorType},
        };
        Component[][] gradientBarComs = new Component[][]{
                {null, null},
                {null, gradientBar},
        };
        Component[][] matchColorsComs = new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Color_Match")), matchColors},
        };
        colorTypePanel = TableLayoutHelper.createTableLayoutPane(typeComs, row, col);
        gradientBarPanel = TableLayoutHelper.createTableLayoutPane(gradientBarComs, row, col);
        matchColorsPanel = TableLayoutHelper.createTableLayoutPane(matchColorsComs, row, col);

        // Changing the color type swaps at once which of the two lower subpanels is visible.
        colorType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkVisible();
            }
        });

        // The type chooser sits on top, the gradient bar in the middle and the color match at the
        // bottom, with 4 pixels between them; after checkVisible only one of the lower two shows.
        JPanel contentPanel = new JPanel(new BorderLayout(0, 4));
        contentPanel.add(colorTypePanel, BorderLayout.NORTH);
        contentPanel.add(gradientBarPanel, BorderLayout.CENTER);
        contentPanel.add(matchColorsPanel, BorderLayout.SOUTH);
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 8));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Color"), contentPanel);
    }

    private void checkVisible() {
        // Exactly one of the two panels is shown: CUSTOM shows the gradient bar and any other
        // color type shows the color match box. The identity check works because the combo box
        // holds ColorType constants.
        gradientBarPanel.setVisible(colorType.getSelectedItem() == ColorType.CUSTOM);
        matchColorsPanel.setVisible(colorType.getSelectedItem() != ColorType.CUSTOM);
    }

    private JPanel createStylePane() {
        // Both sliders range from 0 to 100 in steps of 1.
        categoryGap = new UINumberDragPane(0, 100, 1);
        innerProportion = new UINumberDragPane(0, 100, 1);

        double[] col = {60, 155};
        double[] row = {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED};
        // A blank row before each labelled slider gives vertical spacing between the two controls.
        Component[][] components = new Component[][]{
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Gap_Category")), categoryGap},
                {null, null},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Inner_Radius")), innerProportion},
        };
        JPanel contentPane = TableLayoutHelper.createTableLayoutPane(components, row, col);
        JPanel stylePanel = new JPanel(new BorderLayout(0, 4));
        stylePanel.add(contentPane, BorderLayout.CENTER);
        stylePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 8));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Basic_Style"), stylePanel);
    }

    @Override
    public void populateBean(ArcColumnChart ob) {
        ArcColumnGraphics arcColumnGraphics = ob.getArcColumnGraphics();
        colorType.setSelectedItem(arcColumnGraphics.getColorType());
        gradientBar.populate(arcColumnGraphics.getGradientBar());
        matchColors.setSelectObject(arcColumnGraphics.getMatchColor());
        categoryGap.populateBean(arcColumnGraphics.getCategoryGap());
        innerProportion.populateBean(arcColumnGraphics.getInnerRProportion());
        // Called explicitly after all controls are set, so the visible color panel matches the
        // loaded type even if setting the selection fired no listener; repaint then refreshes the
        // pane.
        checkVisible();
        repaint();
    }

    @Override
    public void updateBean(ArcColumnChart ob) {
        ArcColumnGraphics arcColumnGraphics = ob.getArcColumnGraphics();
        arcColumnGraphics.setColorType((ColorType) colorType.getSelectedItem());
        // The gradient bar writes into the graphics object's existing gradient bar rather than
        // returning a new one.
        gradientBar.update(arcColumnGraphics.getGradientBar());
        arcColumnGraphics.setMatchColor(matchColors.getSelectObject());
        // Both slider values pass through intValue, which drops any fractional part, so 42.7 would
        // be stored as 42.
        arcColumnGraphics.setCategoryGap(categoryGap.updateBean().intValue());
        arcColumnGraphics.setInnerRProportion(innerProportion.updateBean().intValue());
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }
}
