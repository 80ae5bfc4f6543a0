/*
 * Holds the two data fields of the fluid chart, a value series and a goal series, on top of the
 * interval-time settings of its superclass. The goal starts as an AUTO field with an empty list,
 * which FluidChart.addDataJSON reads as "no goal" and so emits values alone. Both fields are
 * stored under the attribute names "value" and "goal" in the same order on read and write, and
 * clone copies each field so clones do not share them.
 */
package com.fr.plugin.chart.fluid;

import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;

public class FluidDataConfig extends DataConfigWithIntervalTime {
    private ExtendedField value = new ExtendedField();

    /**
     * The AUTO name here makes a new chart behave as goal-less until a real goal field is bound.
     */
    private ExtendedField goal = new ExtendedField(AUTO, new ArrayList());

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
        // Value comes first and goal second in the field array returned to callers.
        return new ExtendedField[]{value, goal};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        super.readAttr(reader);
        readExtendedField(getValue(), "value", reader);
        readExtendedField(getGoal(), "goal", reader);
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        super.writeAttr(writer);
        writeExtendedField(getValue(), "value", writer);
        writeExtendedField(getGoal(), "goal", writer);
    }

    @Override
    public FluidDataConfig clone() throws CloneNotSupportedException {
        FluidDataConfig config = (FluidDataConfig) super.clone();
        // Each field is cloned separately, so edits to a copy's value or goal do not reach the
        // original.
        config.setValue(this.getValue().clone());
        config.setGoal(this.getGoal().clone());
        return config;
    }

    @Override
    public int hashCode() {
        return super.hashCode()
                + AssistUtils.hashCode(getValue(), getGoal());

    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof FluidDataConfig
                && AssistUtils.equals(getValue(), ((FluidDataConfig) obj).getValue())
                && AssistUtils.equals(getGoal(), ((FluidDataConfig) obj).getGoal());
    }
}
