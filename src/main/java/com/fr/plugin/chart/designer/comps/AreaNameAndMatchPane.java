package com.fr.plugin.chart.designer.comps;

import com.fr.design.dialog.BasicDialog;
import com.fr.design.dialog.BasicPane;
import com.fr.design.dialog.DialogActionListener;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.chart.map.data.MapMatchResult;
import com.fr.plugin.chart.type.MapType;
import com.fr.stable.StringUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The area-name column box with a match button beside it. The button opens a table of custom
 * matches, each a data area name and the map area name it stands for; OK writes the table back
 * into the match result (rows without a data name are dropped). Subclasses say where the match
 * result, the map and the table come from.
 */
public abstract class AreaNameAndMatchPane extends JPanel {

    private static final Dimension DIALOG_SIZE = new Dimension(400, 360);

    public AreaNameAndMatchPane(UIComboBox box) {
        UIButton matchButton = new UIButton(Toolkit.i18nText("Fine-Design_Chart_Custom_Match"));
        matchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showMatchDialog();
            }
        });
        setLayout(new BorderLayout(4, 0));
        add(box, BorderLayout.CENTER);
        add(matchButton, BorderLayout.EAST);
    }

    /**
     * The kind of map layer the names are matched for.
     */
    protected MapType mapType() {
        return MapType.AREA;
    }

    /**
     * The drill level the names belong to; -1 for a map without levels.
     */
    protected int currentLevel() {
        // -1 leaves the level out of the dialog label.
        return -1;
    }

    protected abstract String geoUrl();

    protected abstract MapMatchResult mapMatchResult();

    protected abstract String tableName();

    private void showMatchDialog() {
        final MapMatchResult result = mapMatchResult();
        // Without a match result the button does nothing.
        if (result == null) {
            return;
        }
        // The table is filled from the current matches, so Cancel leaves the result unchanged.
        final MatchTablePane matchPane = new MatchTablePane(result.getCustomResult());
        BasicDialog dialog = matchPane.showWindowWithCustomSize(SwingUtilities.getWindowAncestor(this), new DialogActionListener() {
            @Override
            public void doOk() {
                // The result's own map is refilled, so every holder of the result sees the new
                // matches.
                Map<String, String> customResult = result.getCustomResult();
                // Cleared first so rows removed in the table are removed from the result too.
                customResult.clear();
                customResult.putAll(matchPane.getMatches());
            }

            @Override
            public void doCancel() {
            }
        }, DIALOG_SIZE);
        dialog.setVisible(true);
    }

    private class MatchTablePane extends BasicPane {
        private DefaultTableModel model;
        private JTable table;

        MatchTablePane(Map<String, String> customResult) {
            // Any map type other than AREA titles the first column with the point name.
            String nameColumn = mapType() == MapType.AREA ? Toolkit.i18nText("Fine-Design_Chart_Area_Name")
                    : Toolkit.i18nText("Fine-Design_Chart_Point_Name");
            model = new DefaultTableModel(new Object[]{nameColumn, Toolkit.i18nText("Fine-Design_Chart_Match_Name")}, 0);
            for (Map.Entry<String, String> entry : customResult.entrySet()) {
                model.addRow(new Object[]{entry.getKey(), entry.getValue()});
            }
            table = new JTable(model);

            UIButton addButton = new UIButton("+");
            addButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    model.addRow(new Object[]{StringUtils.EMPTY, StringUtils.EMPTY});
                }
            });
            UIButton removeButton = new UIButton("-");
            removeButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    int row = table.getSelectedRow();
                    if (row >= 0) {
                        model.removeRow(row);
                    }
                }
            });
            JPanel buttonPane = new JPanel();
            buttonPane.add(addButton);
            buttonPane.add(removeButton);

            // Says which data and which map (and drill level) the matches are for.
            String source = tableName() + " -> " + geoUrl() + (currentLevel() >= 0 ? " [" + (currentLevel() + 1) + "]" : StringUtils.EMPTY);

            // The label counts levels from 1: level 0 shows as " [1]", and -1 shows no level.
            setLayout(new BorderLayout(0, 4));
            add(new UILabel(source), BorderLayout.NORTH);
            add(new JScrollPane(table), BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);
        }

        Map<String, String> getMatches() {
            // Ends an open cell edit so the typed value is in the model before it is read.
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            Map<String, String> matches = new LinkedHashMap<String, String>();
            for (int i = 0; i < model.getRowCount(); i++) {
                String dataName = valueAt(i, 0);
                // Rows without a data name are dropped, and a later row with the same data name
                // replaces the earlier value while keeping its place. The map name may be empty.
                if (StringUtils.isNotEmpty(dataName)) {
                    matches.put(dataName, valueAt(i, 1));
                }
            }
            return matches;
        }

        private String valueAt(int row, int column) {
            Object value = model.getValueAt(row, column);
            // Null cells read as empty; all values are trimmed.
            return value == null ? StringUtils.EMPTY : value.toString().trim();
        }

        @Override
        protected String title4PopupWindow() {
            return Toolkit.i18nText("Fine-Design_Chart_Custom_Match");
        }
    }
}
