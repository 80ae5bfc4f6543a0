/*
 * Edits the report data of the area layer: a text field for the layer title and one formula pane
 * for the area name. initComponents creates both widgets once, whichever of fieldComponents or
 * formulaPanes runs first. populate copies a config into them and update builds a new config from
 * them.
 */
package com.fr.plugin.chart.designer.groupmap;

import com.fr.design.formula.TinyFormulaPane;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.extended.chart.AbstractExtendedChartReportDataPane;
import com.fr.plugin.chart.map.groupmap.GroupMapAreaDataConfig;

import java.awt.Component;

/**
 * Report data pane of the area layer of the group map: a plain layer title and the area name
 * formula.
 */
public class GroupMapAreaReportDataPane extends AbstractExtendedChartReportDataPane<GroupMapAreaDataConfig> {

    private UITextField title;
    private TinyFormulaPane areaName;

    @Override
    protected String[] fieldLabel() {
        return new String[]{
                Toolkit.i18nText("Fine-Design_Form_Widget_Style_Title"),
                Toolkit.i18nText("Fine-Design_Chart_Area_Name")
        };
    }

    @Override
    protected Component[] fieldComponents() {
        initComponents();
        // The widgets pair with the labels from fieldLabel by position: title first, then area
        // name.
        return new Component[]{title, areaName};
    }

    @Override
    protected TinyFormulaPane[] formulaPanes() {
        // The title is plain text, so it is not a formula pane.
        initComponents();
        // The title is left out of this list.
        return new TinyFormulaPane[]{areaName};
    }

    private void initComponents() {
        if (title == null) {
            title = new UITextField();
            areaName = new TinyFormulaPane();
        }
    }

    @Override
    protected void populate(GroupMapAreaDataConfig config) {
        // This uses the widgets made by initComponents, so one of the field methods must have run
        // first or title is null.
        title.setText(config.getTitle());
        populateField(areaName, config.getAreaName());
    }

    @Override
    protected GroupMapAreaDataConfig update() {
        // A new config is built on every call; the title is copied as typed, and the area name
        // formula is passed with the config's own field holder.
        GroupMapAreaDataConfig config = new GroupMapAreaDataConfig();
        config.setTitle(title.getText());
        updateField(areaName, config.getAreaName());
        return config;
    }
}
