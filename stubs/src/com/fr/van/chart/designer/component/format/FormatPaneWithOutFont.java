// Stand-in for the host's number format pane (without font settings): only the members the plug-in calls.
package com.fr.van.chart.designer.component.format;

import com.fr.base.CoreDecimalFormat;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.van.chart.designer.TableLayout4VanChartHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JPanel;

/**
 * Edits a number format as a DecimalFormat pattern (an empty pattern: no format). Three small
 * panels hold the editors, laid out by getComponent: the unit panel (a percent check box), the
 * sample panel (a list of common patterns that fills the pattern field) and the pattern panel.
 */
public class FormatPaneWithOutFont extends BasicBeanPane<Format> {

    private static final String PERCENT = "%";
    private static final String[] SAMPLE_PATTERNS = {"#0", "#0.00", "#,##0", "#,##0.00"};

    private final UITextField pattern = new UITextField();
    private final UICheckBox percent = new UICheckBox(PERCENT);

    public FormatPaneWithOutFont() {
        final UIComboBox samples = new UIComboBox(SAMPLE_PATTERNS);
        samples.setSelectedIndex(-1);
        samples.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    pattern.setText((String) e.getItem());
                }
            }
        });
        JPanel unitPane = new JPanel(new BorderLayout());
        unitPane.add(percent, BorderLayout.CENTER);
        JPanel samplePane = new JPanel(new BorderLayout());
        samplePane.add(samples, BorderLayout.CENTER);
        JPanel patternPane = new JPanel(new BorderLayout());
        patternPane.add(pattern, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(TableLayout4VanChartHelper.createGapTableLayoutPane(getComponent(unitPane, samplePane, patternPane)),
                BorderLayout.CENTER);
    }

    protected Component[][] getComponent(JPanel unitFormatListener, JPanel decimalSeparatorListener, JPanel decimalSeparator2Listener) {
        return new Component[][]{
                {new UILabel(Toolkit.i18nText("Fine-Design_Chart_Use_Format")), decimalSeparatorListener},
                {null, decimalSeparator2Listener},
                {null, unitFormatListener}
        };
    }

    /**
     * A number format shows its pattern (a trailing percent sign as the percent check box);
     * anything else shows as no format.
     */
    @Override
    public void populateBean(Format format) {
        String text = "";
        if (format instanceof DecimalFormat) {
            text = ((DecimalFormat) format).toPattern();
        } else if (format instanceof CoreDecimalFormat) {
            text = ((CoreDecimalFormat) format).toPattern();
        }
        percent.setSelected(text.endsWith(PERCENT));
        pattern.setText(percent.isSelected() ? text.substring(0, text.length() - 1) : text);
    }

    /**
     * The edited format: null for an empty pattern.
     */
    public Format update() {
        String text = pattern.getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        return new DecimalFormat(percent.isSelected() ? text + PERCENT : text);
    }

    @Override
    public Format updateBean() {
        return update();
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Chart_Use_Format");
    }
}
