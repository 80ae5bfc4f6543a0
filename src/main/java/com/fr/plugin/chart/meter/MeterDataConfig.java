/*
 * Holds the three data fields of a meter chart: display supplies the carousel categories, value
 * supplies the indicator numbers, and goal supplies an optional per-row scale maximum. The goal
 * field starts as AUTO with an empty value list, so MeterChart uses auto scaling until a goal
 * field is chosen. The fields are read and written as the XML attributes display, value and goal
 * after the superclass attributes. Cloning copies each field, and equality compares all three.
 */
package com.fr.plugin.chart.meter;

import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;

public class MeterDataConfig extends DataConfigWithIntervalTime {

    private ExtendedField display = new ExtendedField();
    private ExtendedField value = new ExtendedField();
    /**
     * The AUTO default is what MeterChart.addDataJSON tests to skip the goal column.
     */
    private ExtendedField goal = new ExtendedField(AUTO, new ArrayList());

    public ExtendedField getDisplay() {
        return display;
    }

    public void setDisplay(ExtendedField display) {
        this.display = display;
    }

    public ExtendedField getValue() {
        return value;
    }

    public void setValue(ExtendedField value) {
        this.value = value;
    }

    public ExtendedField getGoal() {
        return goal;
    }

    public void setGoal(ExtendedField goal) {
        this.goal = goal;
    }

    @Override
    public ExtendedField[] dataSetFields() {
        // The fields are returned in display, value, goal order.
        return new ExtendedField[]{display, value, goal};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        super.readAttr(reader);
        // These tag names must stay identical to the ones in writeAttr, or saved fields will not
        // load back.
        readExtendedField(getDisplay(), "display", reader);
        readExtendedField(getValue(), "value", reader);
        readExtendedField(getGoal(), "goal", reader);
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        super.writeAttr(writer);
        writeExtendedField(getDisplay(), "display", writer);
        writeExtendedField(getValue(), "value", writer);
        writeExtendedField(getGoal(), "goal", writer);
    }

    @Override
    public MeterDataConfig clone() throws CloneNotSupportedException {
        MeterDataConfig dataConfig = (MeterDataConfig) super.clone();
        // Each field is cloned so that editing the copy's fields leaves the original's untouched.
        dataConfig.setDisplay(getDisplay().clone());
        dataConfig.setValue(getValue().clone());
        dataConfig.setGoal(getGoal().clone());
        return dataConfig;
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(getDisplay(), getValue(), getGoal());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof MeterDataConfig &&
                AssistUtils.equals(getDisplay(), ((MeterDataConfig) obj).getDisplay()) &&
                AssistUtils.equals(getValue(), ((MeterDataConfig) obj).getValue()) &&
                AssistUtils.equals(getGoal(), ((MeterDataConfig) obj).getGoal());
    }
}
