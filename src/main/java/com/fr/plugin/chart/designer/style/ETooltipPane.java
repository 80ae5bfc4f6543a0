/*
 * Edits a chart's tooltip (ETooltip) in a scrollable designer pane. A show checkbox toggles the
 * content built from components(), which by default holds one format checkbox per HyperLinkPara
 * plus sections for text style, border and background. The optional factories for auto/custom
 * font, fixed position and follow mouse are not in the default components(), so their fields stay
 * null unless an override adds them; populateBean and updateBean therefore null-check them.
 * populateBean rebuilds the layout when paras differ from the array the detail pane was last built
 * from, then copies the model into the controls. Tooltip items are matched to checkboxes by list
 * index.
 */
package com.fr.plugin.chart.designer.style;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.chart.gui.style.ChartTextAttrPane;
import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.attr.ETooltip;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.base.format.AttrTooltipFormat;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.background.VanChartBackgroundWithOutImagePane;
import com.fr.van.chart.designer.component.border.VanChartBorderWithRadiusPane;
import com.fr.van.chart.designer.component.format.VanChartFormatPaneWithCheckBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ETooltipPane extends ExtendedScrollPane<AbstractECharts> {

    /**
     * Table layout sizes: preferred, fill, and w, a fixed column width.
     */
    private double p = TableLayout.PREFERRED;
    private double f = TableLayout.FILL;
    private double w = 155;
    private UICheckBox isTooltipShow;
    private JPanel tooltipContentPane;
    private UIButtonGroup isPositionFixed;
    private UIButtonGroup isFollowMouse;
    //具体设置
    private List<VanChartFormatPaneWithCheckBox> checkBoxes;
    //文本显示
    private UIButtonGroup<Integer> autoCustomTextFont;
    private ChartTextAttrPane textFontPane;
    private JPanel textFontAttrPane;
    //边框
    private VanChartBorderWithRadiusPane borderPane;
    //背景
    private VanChartBackgroundWithOutImagePane backgroundPane;

    private AbstractExtendedStylePane parent;
    /**
     * paras is set only in the constructor, and currentParas records which array createDetailPane
     * last built checkboxes from; populateBean compares the two to decide whether to rebuild.
     */
    private HyperLinkPara[] paras;
    private HyperLinkPara[] currentParas;

    public ETooltipPane(AbstractExtendedStylePane parent, HyperLinkPara[] paras) {
        this.parent = parent;
        this.paras = paras;
    }

    @Override
    public void populateBean(AbstractECharts chart) {
        //参数变化时重新绘制内容
        if (!ComparatorUtils.equals(paras, currentParas)) {
            // Drops the old content, lays it out again so createDetailPane runs with the current
            // paras, then has the parent rebind its listeners after the rebuild.
            remove(leftcontentPane);
            layoutContentPane();
            parent.initAllListeners();
        }
        ETooltip eTooltip = chart.getTooltip();
        isTooltipShow.setSelected(eTooltip.isShow());

        List items = eTooltip.getItemList();
        // Example: 5 model items and 3 checkboxes populate only the first 3; extra items are
        // ignored, and surplus checkboxes keep their previous state.
        int length = Math.min(items.size(), checkBoxes.size());
        for (int i = 0; i < length; i++) {
            // An item that is not an AttrTooltipFormat throws ClassCastException here.
            checkBoxes.get(i).populate((AttrTooltipFormat) items.get(i));
        }

        if (textFontPane != null) {
            textFontPane.populate(eTooltip.getTextStyle());
        }

        // The custom font controls are shown only when index 1 (Custom) is selected.
        if (textFontPane != null && autoCustomTextFont != null) {
            autoCustomTextFont.setSelectedIndex(eTooltip.isTextStyleAuto() ? 0 : 1);
            textFontAttrPane.setVisible(autoCustomTextFont.getSelectedIndex() == 1);
        }

        if (borderPane != null) {
            borderPane.populate(eTooltip);
        }

        if (backgroundPane != null) {
            backgroundPane.populate(eTooltip);
        }

        if (isPositionFixed != null) {
            isPositionFixed.setSelectedIndex(eTooltip.isFixed() ? 0 : 1);
        }

        if (isFollowMouse != null) {
            isFollowMouse.setSelectedIndex(eTooltip.isFollow() ? 0 : 1);
        }

        // Visibility is synced after all values are set, so the content pane matches the loaded
        // show flag.
        checkBoxUse();
        this.repaint();

    }

    @Override
    public void updateBean(AbstractECharts chart) {
        ETooltip eTooltip = chart.getTooltip();
        eTooltip.setShow(isTooltipShow.isSelected());

        // Replaces the model's item list entirely, with one new item per checkbox in paras order,
        // so model items beyond the checkbox count are dropped.
        List<ETooltipItem> list = new ArrayList<ETooltipItem>();
        int length = checkBoxes.size();
        for (int i = 0; i < length; i++) {
            ETooltipItem item = new ETooltipItem(true);
            checkBoxes.get(i).update(item);
            list.add(item);
        }
        eTooltip.setItemList(list);

        if (textFontPane != null) {
            eTooltip.setTextStyle(textFontPane.updateFRFont());
        }

        if (autoCustomTextFont != null) {
            // Index 0 means Automatic.
            eTooltip.setTextStyleAuto(autoCustomTextFont.getSelectedIndex() == 0);
        }

        if (borderPane != null) {
            borderPane.update(eTooltip);
        }

        if (backgroundPane != null) {
            backgroundPane.update(eTooltip);
        }

        if (isPositionFixed != null) {
            // Index 0 is Fixed here, and index 0 is Follow Mouse for isFollowMouse below.
            eTooltip.setFixed(isPositionFixed.getSelectedIndex() == 0);
        }

        if (isFollowMouse != null) {
            eTooltip.setFollow(isFollowMouse.getSelectedIndex() == 0);
        }
    }

    protected JPanel createContentPane() {
        isTooltipShow = new UICheckBox(Toolkit.i18nText("Fine-Design_Chart_Use_Tooltip"));
        // The tooltip pane is built before the listener is attached, because checkBoxUse
        // dereferences it.
        tooltipContentPane = createTooltipPane();
        double[] column = new double[]{f};
        double[] row = new double[]{p, p};

        Component[][] components = new Component[][]{new Component[]{isTooltipShow},
                new Component[]{tooltipContentPane}
        };

        isTooltipShow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                checkBoxUse();
            }
        });

        return TableLayoutHelper.createTableLayoutPane(components, row, column);
    }

    private JPanel createTooltipPane() {
        // Each component row gets one preferred-height row, in a fill column plus a fixed 155-wide
        // column; the default components() yields 4 rows.
        double[] column = new double[]{f, w};
        Component[][] components = components();
        double[] rows = new double[components.length];
        Arrays.fill(rows, p);
        return TableLayoutHelper.createTableLayoutPane(components, rows, column);
    }

    protected Component[][] components() {
        return new Component[][]{
                new Component[]{createDetailPane(), null},//内容
                new Component[]{createTextStylePane(), null},
                new Component[]{createBorderPane(), null},
                new Component[]{createBackgroundPane(), null},
        };
    }

    /**
     * Builds an anonymous subclass whose checkbox label is the para's name, captured through the
     * final parameter.
     */
    public static VanChartFormatPaneWithCheckBox createFormatWithCheck(final HyperLinkPara para, AbstractAttrNoScrollPane parent, JPanel content) {
        return new VanChartFormatPaneWithCheckBox(parent, content) {
            protected String getCheckBoxText() {
                return para.getName();
            }
        };
    }

    /**
     * Resets checkBoxes and records currentParas on every call. With null or empty paras it
     * returns an empty JPanel, leaving checkBoxes empty, so populateBean copies nothing and
     * updateBean stores an empty item list. Example: 3 paras give a 3x2 grid, with the Text label
     * only in the first row.
     */
    protected JPanel createDetailPane() {
        checkBoxes = new ArrayList<VanChartFormatPaneWithCheckBox>();
        currentParas = paras;
        if (paras != null && paras.length > 0) {
            int length = paras.length;
            Component[][] components = new Component[length][2];
            VanChartFormatPaneWithCheckBox checkBox = createFormatWithCheck(paras[0], parent, this);
            checkBoxes.add(checkBox);
            components[0] = new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Report_Text")), checkBox};
            for (int i = 1; i < length; i++) {
                VanChartFormatPaneWithCheckBox checkBoxAppend = createFormatWithCheck(paras[i], parent, this);
                checkBoxes.add(checkBoxAppend);
                components[i] = new Component[]{null, checkBoxAppend};
            }
            return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Content"), components);
        } else {
            return new JPanel();
        }

    }

    protected JPanel createTextStylePane() {
        // textFontPane is also assigned by createAutoCustomTextStylePane, so whichever factory
        // runs last owns the field.
        textFontPane = new ChartTextAttrPane();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Widget_Style"), textFontPane);
    }

    protected JPanel createAutoCustomTextStylePane() {
        autoCustomTextFont = new UIButtonGroup<Integer>(new String[]{Toolkit.i18nText("Fine-Design_Chart_Automatic"),
                Toolkit.i18nText("Fine-Design_Chart_Custom")});
        textFontPane = new ChartTextAttrPane();

        // The label row uses columns 60 and 155; the font row uses 48 and 165 with an empty first
        // cell so the font controls sit indented.
        double[] column = new double[]{60, 155};
        double[] attrColumn = new double[]{48, 165};
        double[] attrRow = new double[]{p};
        double[] row = new double[]{p, p};

        Component[][] components = new Component[][]{new Component[]{null, null},
                new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Character")), autoCustomTextFont}
        };
        Component[][] textFontComponents = new Component[][]{new Component[]{null, textFontPane}};

        JPanel autoTextPane = TableLayoutHelper.createTableLayoutPane(components, row, column);
        textFontAttrPane = TableLayoutHelper.createTableLayoutPane(textFontComponents, attrRow, attrColumn);

        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add(autoTextPane, BorderLayout.NORTH);
        contentPane.add(textFontAttrPane, BorderLayout.CENTER);
        contentPane.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 8));

        // Switching to Custom (index 1) reveals the font controls, and switching to Automatic
        // hides them.
        autoCustomTextFont.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                textFontAttrPane.setVisible(autoCustomTextFont.getSelectedIndex() == 1);
            }
        });

        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Widget_Style"), contentPane);
    }

    protected JPanel createBorderPane() {
        borderPane = new VanChartBorderWithRadiusPane();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Border"), borderPane);
    }

    protected JPanel createBackgroundPane() {
        backgroundPane = new VanChartBackgroundWithOutImagePane();
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Background"), backgroundPane);
    }

    protected JPanel createDisplayPositionPane() {
        isPositionFixed = new UIButtonGroup(new String[]{Toolkit.i18nText("Fine-Design_Chart_Fixed"), Toolkit.i18nText("FR-Plugin_Design_UnFixed")});
        double[] column = new double[]{f, w};
        double[] row = new double[]{p, p, p};
        // A new Component[3][2] holds null cells, so rows 0 and 2 stay blank around the labelled
        // choice.
        Component[][] components = new Component[3][2];
        components[0] = new Component[]{null, null};
        components[1] = new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Prompt_Box")), isPositionFixed};
        JPanel result = TableLayout4VanChartHelper.createGapTableLayoutPane(components, row, column);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Form_Tab_Display_Position"), result);
    }

    protected JPanel createDisplayStylePane() {
        // Index 0 is Follow Mouse, matching the index 0 check in populateBean and updateBean.
        isFollowMouse = new UIButtonGroup(new String[]{Toolkit.i18nText("FR-Plugin_Design_Follow_Mouse"), Toolkit.i18nText("FR-Plugin_Design_UnFollow_Mouse")});
        double[] column = new double[]{f, w};
        double[] row = new double[]{p, p, p};
        Component[][] components = new Component[3][2];
        components[0] = new Component[]{null, null};
        components[1] = new Component[]{new UILabel(Toolkit.i18nText("Fine-Design_Chart_Prompt_Box")), isFollowMouse};
        JPanel result = TableLayout4VanChartHelper.createGapTableLayoutPane(components, row, column);
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("FR-Plugin_Design_Display_Style"), result);
    }

    /**
     * Only the content pane is hidden; the show checkbox remains visible so the tooltip can be
     * turned back on.
     */
    private void checkBoxUse() {
        tooltipContentPane.setVisible(isTooltipShow.isSelected());
    }

    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Tooltip");
    }

}
