/*
 * Builds the scene-switch settings window, with the switch mode and interval on top and the
 * hyperlink list filling the rest. populate copies a SceneSwitchAttr into both parts, and update
 * writes both back into the same object.
 */
package com.fr.plugin.chart.u3d.designer.geoland.sceneswitch;

import com.fr.design.dialog.BasicPane;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.u3d.geoland.attr.SceneSwitchAttr;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * 场景切换设置配置窗口
 *
 */
public class SceneSwitchPane extends BasicPane {

    private static final int H_W = 230;
    private static final int H_H = 250;


    private ButtonOrCarouselPane buttonOrCarouselPane;
    private SceneSwitchHyperlinkPane hyperlinkPane;

    public SceneSwitchPane() {
        this.setLayout(new BorderLayout());

        this.buttonOrCarouselPane = new ButtonOrCarouselPane();

        this.hyperlinkPane = new SceneSwitchHyperlinkPane();
//        设置超链面板的大小
        this.hyperlinkPane.setPreferredSize(new Dimension(H_W, H_H));

        // The wrapper keeps JPanel's default FlowLayout, so the hyperlink pane stays at its 230 by
        // 250 preferred size instead of stretching across the centre area.
        JPanel container = new JPanel();
        container.add(this.hyperlinkPane);

        this.add(this.buttonOrCarouselPane, BorderLayout.NORTH);
        this.add(container, BorderLayout.CENTER);
    }

    public void populate(SceneSwitchAttr sceneSwitchAttr) {
        this.buttonOrCarouselPane.populateBean(sceneSwitchAttr.getButtonOrCarouselInterval());
        // The editor map for the scene-switch parameters is set before the hyperlink group is
        // loaded, so it is already in place when the loaded entries are shown.
        this.hyperlinkPane.setParaEditorMap(HyperlinkParaFactory.getHyperLinkEditorMap(SceneSwitchAttr.SCENE_SWITCH_PARA));
        this.hyperlinkPane.populateBean(sceneSwitchAttr.getNameJavaScriptGroup());
    }

    public void update(SceneSwitchAttr sceneSwitchAttr) {
        sceneSwitchAttr.setButtonOrCarouselInterval(this.buttonOrCarouselPane.updateBean());
        sceneSwitchAttr.setNameJavaScriptGroup(this.hyperlinkPane.updateBean());
    }

    @Override
    protected String title4PopupWindow() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Scene_Switch");
    }
}
