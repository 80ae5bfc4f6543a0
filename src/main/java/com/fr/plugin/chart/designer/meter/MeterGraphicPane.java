/*
 * Edits the graphic settings of a MeterChart's MeterGraphic. It shows a column of format panes
 * with check boxes, one per entry of HyperlinkParaFactory.METER_GRAPHIC, and a range color
 * gradient pane. createContentPane builds both sections and fills the checkBoxes list and
 * acGradualConfigPane, which populateBean and updateBean then read. The content pane must
 * therefore exist before either of those is called. Subclasses supply the style pane that the
 * format panes are created against.
 */
package com.fr.plugin.chart.designer.meter;

import com.fr.design.gui.frpane.AbstractAttrNoScrollPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedStylePane;
import com.fr.extended.chart.ExtendedScrollPane;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.base.format.AttrTooltipFormat;
import com.fr.plugin.chart.designer.style.ETooltipPane;
import com.fr.plugin.chart.designer.style.auto.AutoCustomGradualConfigPane;
import com.fr.plugin.chart.meter.MeterChart;
import com.fr.plugin.chart.meter.MeterGraphic;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;
import com.fr.van.chart.designer.component.format.VanChartFormatPaneWithCheckBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * 刻度盘的图形面板
 */
public abstract class MeterGraphicPane extends ExtendedScrollPane<MeterChart> {
    /**
     * Format panes in the same order as HyperlinkParaFactory.METER_GRAPHIC; pane i edits item i of
     * the graphic's item list.
     */
    private List<VanChartFormatPaneWithCheckBox> checkBoxes;
    private AutoCustomGradualConfigPane acGradualConfigPane;
    /**
     * Set by the constructor, then replaced in createDetailPane by getParentPane() cast to
     * AbstractExtendedStylePane; the format panes are created with that value.
     */
    private AbstractExtendedStylePane parent;
    protected abstract AbstractAttrNoScrollPane getParentPane();

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("FR-Plugin_Design_Graphics");
    }

    public MeterGraphicPane(AbstractExtendedStylePane parent){
        this.parent = parent;
    }
    @Override
    public void populateBean(MeterChart ob) {
        MeterGraphic meterGraphic = ob.getMeterGraphic();
        List list = meterGraphic.getItemList();
        // Copies only as many items as both sides have: with 3 stored items and 4 panes, panes 0
        // to 2 are filled and pane 3 keeps its current state. Each stored item must be an
        // AttrTooltipFormat or the cast throws.
        int minNum = Math.min(list.size(),checkBoxes.size());
        for(int i = 0;i < minNum;i++){
            this.checkBoxes.get(i).populate((AttrTooltipFormat) list.get(i));
        }
        acGradualConfigPane.populateBean(meterGraphic.getACGradualConfig());
    }

    @Override
    public void updateBean(MeterChart ob) {
        MeterGraphic meterGraphic = ob.getMeterGraphic();
        // Builds a fresh list instead of editing the stored one, so after updating, the item list
        // holds exactly one ETooltipItem per pane, in pane order.
        List list = new ArrayList();
        for(int i = 0,maxNum = checkBoxes.size();i < maxNum;i++){
            ETooltipItem tooltipItem = new ETooltipItem(true);
            checkBoxes.get(i).update(tooltipItem);
            list.add(tooltipItem);
        }
        meterGraphic.setItemList(list);
        meterGraphic.setACGradualConfig(acGradualConfigPane.updateBean());
    }


    @Override
    protected JPanel createContentPane() {
        // Two rows, each holding a section in the first column with an empty second cell.
        Component[][] components = new Component[][]{
                new Component[]{createDetailPane(),null},
                new Component[]{createGradualPane(),null},
        };
        JPanel panel1 = TableLayout4VanChartHelper.createTableLayoutPane(components);
        final JPanel jp = new JPanel(new BorderLayout(0, 4));
        jp.add(panel1, BorderLayout.CENTER);
        return jp;
    }

    private JPanel createDetailPane(){
        this.checkBoxes = new ArrayList<VanChartFormatPaneWithCheckBox>();
        HyperLinkPara[] hyperLinkParas = HyperlinkParaFactory.METER_GRAPHIC;
        // The cast throws ClassCastException if a subclass returns a pane that is not an
        // AbstractExtendedStylePane.
        this.parent = (AbstractExtendedStylePane)  getParentPane();
        final Component[][] components = new Component[hyperLinkParas.length][2];
        // Index 0 is read directly, so METER_GRAPHIC must hold at least one entry; only this first
        // row carries the text label.
        VanChartFormatPaneWithCheckBox cb = ETooltipPane.createFormatWithCheck(hyperLinkParas[0],parent,this);
        this.checkBoxes.add(cb);
        components[0] = new Component[]{
                new UILabel(Toolkit.i18nText("Fine-Design_Report_Text")),
                cb
        };
        // Later rows leave the label cell null, so the label appears once, beside the first check
        // box.
        for(int i = 1; i< hyperLinkParas.length;i++){
            VanChartFormatPaneWithCheckBox checkBox = ETooltipPane.createFormatWithCheck(hyperLinkParas[i],parent,this);
            this.checkBoxes.add(checkBox);
            components[i] = new Component[]{
                    null,
                    checkBox
            };
        }
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Content"), components);
    }
    private JPanel createGradualPane() {
        // Kept in a field because populateBean and updateBean read and write the range color
        // settings through it.
        acGradualConfigPane = new AutoCustomGradualConfigPane(Toolkit.i18nText("FR-Plugin_Design_Range_Color"));
        return TableLayout4VanChartHelper.createExpandablePaneWithTitle(Toolkit.i18nText("Fine-Design_Chart_Section_Config"), acGradualConfigPane);
    }
}
