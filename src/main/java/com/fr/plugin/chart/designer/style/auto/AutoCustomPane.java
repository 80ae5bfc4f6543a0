/*
 * Base panel for a header row with an auto/custom button group above a subclass-specific custom
 * editor. The constructor creates the group (index 0 auto, index 1 custom), then calls
 * createCustomPane, then addContentPane. Subclass overrides therefore run during this constructor,
 * before subclass fields are initialised, and addContentPane can rely on customPane. The custom
 * editor is visible only at index 1, and the preferred height collapses when it is hidden.
 * populateBean and updateBean convert the auto flag to and from the selected index and leave the
 * type-specific values to populate and update.
 */
package com.fr.plugin.chart.designer.style.auto;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.attr.AbstractAutoCustom;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 自动/自定义弹出框.
 * * T 一般是不同抽象形态,比如 AutoCustomColor
 * * F 一般是自定义具体形态的Pane, 比如单色/字体
 */
public abstract class AutoCustomPane<T extends AbstractAutoCustom, F extends JComponent> extends BasicBeanPane<T> {
    /**
     * 默认高度
     */
    private static final int H = 32;
    /**
     * Index 0 is auto and index 1 is custom; populateBean, updateBean and visibleCustomPane all
     * depend on this order.
     */
    private UIButtonGroup<Integer> autoCustom;
    private F customPane;

    protected F getCustomPane() {
        return customPane;
    }

    public AutoCustomPane(String title) {
        initComponents(title);
    }

    private void initComponents(String title) {
        autoCustom = new UIButtonGroup<>(new String[]{autoString(), customString()});

        customPane = createCustomPane();

        // Each selection change, whether from a click or from setSelectedIndex in populateBean,
        // re-syncs the custom pane's visibility through checkUserChange.
        autoCustom.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                AutoCustomPane.this.checkUserChange(autoCustom.getSelectedIndex());
            }
        });

        // The title label is fixed at 60 pixels wide and keeps its natural height, so labels line
        // up across stacked panes.
        addContentPane(new UILabel(title) {
            @Override
            public Dimension getPreferredSize() {
                return new Dimension(60, super.getPreferredSize().height);
            }
        }, autoCustom);
    }

    protected String autoString() {
        return Toolkit.i18nText("Fine-Design_Chart_Automatic");
    }

    protected String customString() {
        return Toolkit.i18nText("Fine-Design_Chart_Custom");
    }

    protected abstract F createCustomPane();

    protected void addContentPane(UILabel title, UIButtonGroup<Integer> autoCustom) {
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(new Component[][]{
                new Component[]{title, autoCustom},
                new Component[]{null, customPane}
        }));
    }

    protected void check(JComponent pane, boolean visibleCustomPane) {
        pane.setVisible(visibleCustomPane);
    }

    /**
     * @param index 自动/自定义按钮组的选中序号
     * @return true即显示自定义Pane
     */
    protected boolean visibleCustomPane(int index) {
        return index == 1;
    }

    /**
     * 用户手动切换自动/自定义
     * @param index 自动/自定义按钮组的选中序号
     */
    protected void checkUserChange(int index) {
        populateCheck();
    }

    /**
     * populate/用户手动时, 处理显示/隐藏自定义Pane
     */
    private void populateCheck() {
        check(getCustomPane(), visibleCustomPane(autoCustom.getSelectedIndex()));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // When auto is selected the width is kept and the height becomes H. For example, a 200x120
        // preferred size becomes 200x32.
        return visibleCustomPane(autoCustom.getSelectedIndex()) ? dim : new Dimension((int) dim.getWidth(), H);
    }

    protected abstract void populate(T custom);

    protected abstract T update();

    @Override
    public void populateBean(T ob) {
        // A null bean leaves the current selection and values unchanged, but visibility is still
        // re-synced below.
        if (ob != null) {
            autoCustom.setSelectedIndex(ob.isAuto() ? 0 : 1);
            populate(ob);
        }
        populateCheck();
        this.invalidate();
    }

    @Override
    public T updateBean() {
        T custom = update();
        // The auto flag is set after update, overwriting whatever update put on the new object.
        custom.setAuto(autoCustom.getSelectedIndex() == 0);
        return custom;
    }

    @Override
    protected String title4PopupWindow() {
        return "";
    }

}
