// Stand-in for the host's section colour range pane: only the members the plug-in calls.
package com.fr.van.chart.range.component;

import com.fr.chart.base.AreaColor;
import com.fr.chart.chartglyph.MapHotAreaColor;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ispinner.UISpinner;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.mainframe.chart.gui.ColorSelectBoxWithOutTransparent;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edits a section colour range. Use type 0 (automatic): sections derived from the data in
 * shades of the main colour, as many as the section number. Use type 1 (custom): a list of
 * sections, each a value range (lower and upper end) and a colour, with buttons to add and remove one.
 * Adding or removing a section tells the parent pane that an attribute changed.
 */
public class SectionIntervalConfigPane extends BasicBeanPane<MapHotAreaColor> {

    private static final int COLOR_BOX_WIDTH = 80;
    private static final int MAX_AREA_NUMBER = 20;
    private static final int AUTO = 0;
    private static final int CUSTOM = 1;

    private final AbstractAttrNoScrollPane parent;
    private final UIButtonGroup<Integer> useType;
    private final ColorSelectBoxWithOutTransparent mainColor = new ColorSelectBoxWithOutTransparent(COLOR_BOX_WIDTH);
    private final UISpinner areaNumber = new UISpinner(1, MAX_AREA_NUMBER, 1, 5);
    private final JPanel upControlPane;
    private final JPanel customPane = new JPanel(new BorderLayout(0, 4));
    private final JPanel sectionsPane = new JPanel(new GridLayout(0, 1, 0, 2));
    private final List<SectionRow> sections = new ArrayList<SectionRow>();

    public SectionIntervalConfigPane(AbstractAttrNoScrollPane parent) {
        this.parent = parent;
        useType = new UIButtonGroup<Integer>(new String[]{Toolkit.i18nText("Fine-Design_Chart_Automatic"),
                Toolkit.i18nText("Fine-Design_Chart_Custom")}, new Integer[]{AUTO, CUSTOM});
        useType.setSelectedIndex(AUTO);
        useType.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                checkUseType();
            }
        });
        upControlPane = getUpControlPane(upControlComponents());
        customPane.add(new UILabel(getNameOfSubRange()), BorderLayout.NORTH);
        customPane.add(sectionsPane, BorderLayout.CENTER);
        customPane.add(createAddRemovePane(), BorderLayout.SOUTH);

        setLayout(new BorderLayout(0, 4));
        add(upControlPane, BorderLayout.NORTH);
        add(customPane, BorderLayout.CENTER);
        checkUseType();
    }

    /**
     * Label of the custom section list.
     */
    public String getNameOfSubRange() {
        return "Range Color";
    }

    /**
     * Whether the automatic sections have a number to set.
     */
    protected boolean hasAreaNumber() {
        return true;
    }

    private Component[][] upControlComponents() {
        Component[][] components = {
                {new UILabel("Type"), useType},
                {new UILabel("Main Color"), mainColor},
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Value_Divided_Stage")), areaNumber}
        };
        return hasAreaNumber() ? components : Arrays.copyOf(components, 2);
    }

    /**
     * One preferred-height row per upper control.
     */
    protected double[] getRowSIze() {
        double[] rows = new double[hasAreaNumber() ? 3 : 2];
        Arrays.fill(rows, TableLayout.PREFERRED);
        return rows;
    }

    protected JPanel getUpControlPane(Component[][] upControlComponents) {
        return TableLayout4VanChartHelper.createGapTableLayoutPane(upControlComponents, getRowSIze(),
                new double[]{TableLayout.FILL, 155});
    }

    private JPanel createAddRemovePane() {
        UIButton add = new UIButton("+");
        add.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                double end = sections.isEmpty() ? 0 : sections.get(sections.size() - 1).max();
                addSection(end, end, mainColor.getSelectObject());
                sectionsChanged();
            }
        });
        UIButton remove = new UIButton("-");
        remove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!sections.isEmpty()) {
                    sectionsPane.remove(sections.remove(sections.size() - 1).pane);
                    sectionsChanged();
                }
            }
        });
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        pane.add(add);
        pane.add(remove);
        return pane;
    }

    private void sectionsChanged() {
        sectionsPane.revalidate();
        sectionsPane.repaint();
        if (parent != null) {
            parent.initAllListeners();
            parent.attributeChanged();
        }
    }

    private void addSection(double min, double max, Color color) {
        SectionRow row = new SectionRow(min, max, color);
        sections.add(row);
        sectionsPane.add(row.pane);
    }

    /**
     * The main colour and number show for automatic sections, the list for custom ones.
     */
    private void checkUseType() {
        boolean custom = useType.getSelectedIndex() == CUSTOM;
        mainColor.setEnabled(!custom);
        areaNumber.setEnabled(!custom);
        customPane.setVisible(custom);
    }

    @Override
    public void populateBean(MapHotAreaColor config) {
        useType.setSelectedIndex(config.getUseType() == CUSTOM ? CUSTOM : AUTO);
        mainColor.setSelectObject(config.getMainColor());
        areaNumber.setValue(config.getAreaNumber());
        sections.clear();
        sectionsPane.removeAll();
        for (Object area : config.getAreaColorList()) {
            AreaColor areaColor = (AreaColor) area;
            addSection(areaColor.getMinNum(), areaColor.getMaxNum(), areaColor.getAreaColor());
        }
        checkUseType();
        revalidate();
    }

    /**
     * Writes the pane into the given config; the section list replaces the config's.
     */
    @Override
    public void updateBean(MapHotAreaColor config) {
        config.setUseType(useType.getSelectedIndex() == CUSTOM ? CUSTOM : AUTO);
        config.setMainColor(mainColor.getSelectObject());
        config.setAreaNumber((int) areaNumber.getValue());
        config.getAreaColorList().clear();
        for (SectionRow row : sections) {
            config.addAreaColor(new AreaColor(row.min(), row.max(), row.color.getSelectObject()));
        }
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Section_Config");
    }

    /**
     * One custom section: its lower and upper value and its colour. A text that is not a number
     * counts as 0.
     */
    private static class SectionRow {
        private final UITextField minField = new UITextField();
        private final UITextField maxField = new UITextField();
        private final ColorSelectBoxWithOutTransparent color = new ColorSelectBoxWithOutTransparent(COLOR_BOX_WIDTH);
        private final JPanel pane = new JPanel(new GridLayout(1, 3, 2, 0));

        SectionRow(double min, double max, Color color) {
            minField.setText(String.valueOf(min));
            maxField.setText(String.valueOf(max));
            this.color.setSelectObject(color);
            pane.add(minField);
            pane.add(maxField);
            pane.add(this.color);
        }

        double max() {
            return parse(maxField.getText());
        }

        double min() {
            return parse(minField.getText());
        }

        private static double parse(String text) {
            try {
                return Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
