/*
 * Holds the KPI chart's data settings on top of the interval-time settings of its base class: a
 * field for display names, a field for values and a plain title string. These are read from and
 * written to the XML attributes "names", "title" and "values". They also take part in clone,
 * equality, hash and the data-set field list.
 */
package com.fr.plugin.chart.kpi;

import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class KPIDataConfig extends DataConfigWithIntervalTime {
    private ExtendedField display = new ExtendedField();
    private String name;
    private ExtendedField value = new ExtendedField();

    public KPIDataConfig() {
    }

    public ExtendedField getDisplay() {
        return this.display;
    }

    public void setDisplay(ExtendedField display) {
        this.display = display;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExtendedField getValue() {
        return this.value;
    }

    public void setValue(ExtendedField value) {
        this.value = value;
    }

    /**
     * Lists the display field first, then the value field; the title is not a data-set field.
     */
    public ExtendedField[] dataSetFields() {
        return new ExtendedField[]{this.display, this.value};
    }

    protected void readAttr(XMLableReader reader) {
        super.readAttr(reader);
        this.readExtendedField(this.getDisplay(), "names", reader);
        // A missing title attribute gives the empty default passed here, not null.
        this.setName(reader.getAttrAsString("title", ""));
        this.readExtendedField(this.getValue(), "values", reader);
    }

    protected void writeAttr(XMLPrintWriter writer) {
        super.writeAttr(writer);
        this.writeExtendedField(this.getDisplay(), "names", writer);
        writer.attr("title", this.getName());
        this.writeExtendedField(this.getValue(), "values", writer);
    }

    public KPIDataConfig clone() throws CloneNotSupportedException {
        KPIDataConfig cloned = (KPIDataConfig) super.clone();
        // Both fields are cloned so the copy can be edited apart from this one; the name string is
        // immutable and is shared.
        cloned.setDisplay(this.getDisplay().clone());
        cloned.setName(this.getName());
        cloned.setValue(this.getValue().clone());
        return cloned;
    }

    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(this.getDisplay(), this.getValue(), this.getName());
    }

    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof KPIDataConfig && AssistUtils.equals(this.getDisplay(), ((KPIDataConfig) obj).getDisplay()) && AssistUtils.equals(this.getValue(), ((KPIDataConfig) obj).getValue()) && AssistUtils.equals(this.getName(), ((KPIDataConfig) obj).getName());
    }
}
