/*
 * Label settings used by both the area and cylinder style panels: which label items to show, a
 * font size scale with a colour button, and whether labels always show or only on touch. The
 * controls sit in a collapsible label section. populate and update copy these four values between
 * the panel and a GeoLandLabel.
 */
package com.fr.plugin.chart.u3d.designer.geoland.style;

import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ibutton.UIColorButton;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.utils.gui.UIComponentUtils;
import com.fr.plugin.chart.designer.comps.LabelItemContentPane;
import com.fr.plugin.chart.u3d.geoland.attr.GeoLandLabel;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 地理地图标签设置面板
 */
public class GeoLandLabelPane extends JPanel {

    private LabelItemContentPane labelItemContentPane;
    private UINumberDragPane fontSizePane;
    private UIColorButton fontColorPane;
    private UIButtonGroup<Boolean> alwaysShow;

    public GeoLandLabelPane() {
        this.setLayout(new BorderLayout());
        this.add(TableLayout4VanChartHelper.createExpandablePaneWithTitleTopGap(Toolkit.i18nText("Fine-Design_Chart_Label"), this.createContentPane()), BorderLayout.CENTER);
    }

    private JPanel createContentPane() {
        // The item list is built from GeoLandLabel.LABEL_PARA, and its preferred width of 155
        // equals the control column width in the background panel.
        labelItemContentPane = new LabelItemContentPane(GeoLandLabel.LABEL_PARA);
        UIComponentUtils.setPreferedWidth(labelItemContentPane, 155);
        JPanel labelContent = new JPanel(new BorderLayout());
        UILabel label = new UILabel(Toolkit.i18nText("Fine-Design_Chart_Content"));
//        居上对齐
        label.setVerticalAlignment(SwingConstants.TOP);
        // A fixed 60-pixel width keeps the content caption in a narrow left column.
        UIComponentUtils.setPreferedWidth(label, 60);
//        顶部留出间距
        label.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
        labelContent.add(label, BorderLayout.WEST);
        labelContent.add(labelItemContentPane, BorderLayout.CENTER);

        this.fontSizePane = new UINumberDragPane(0.1,10, 0.1);
        this.fontColorPane = new UIColorButton();

        // The size input fills the row and the colour button keeps its preferred width on the
        // right, 4 pixels apart.
        JPanel fontPane = new JPanel(new BorderLayout(4, 0));
        fontPane.add(this.fontSizePane, BorderLayout.CENTER);
        fontPane.add(this.fontColorPane, BorderLayout.EAST);
        // Always show maps to true and touch show to false, matching isAlwaysShow and
        // setAlwaysShow.
        this.alwaysShow = new UIButtonGroup<>(new String[]{Toolkit.i18nText("Fine-Plugin_Label_Always_Show"), Toolkit.i18nText("Fine-Plugin_Label_Touch_Show")}, new Boolean[]{true, false});

        JPanel grid = TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Character")), fontPane},
                {new UILabel(Toolkit.i18nText("Fine-Plugin_Label_Show_Type")), alwaysShow},
        });

        JPanel content = new JPanel(new BorderLayout(0, 6));
        content.add(labelContent, BorderLayout.NORTH);
        content.add(grid, BorderLayout.CENTER);

        return content;
    }

    public void populate(GeoLandLabel label){
        this.labelItemContentPane.populate(label.getLabelItems());
        this.fontSizePane.populateBean(label.getFontSizeScale());
        // The colour button is set directly instead of through populateBean, and update reads it
        // back with getColor.
        this.fontColorPane.setColor(label.getFontColor());
        this.alwaysShow.setSelectedItem(label.isAlwaysShow());
    }

    public void update(GeoLandLabel label){
        // The label object is changed in place, so the graphic that owns it sees the new values
        // without a setter call.
        label.setLabelItems(this.labelItemContentPane.update());
        label.setFontSizeScale(this.fontSizePane.updateBean());
        label.setFontColor(this.fontColorPane.getColor());
        label.setAlwaysShow(this.alwaysShow.getSelectedItem());
    }
}
