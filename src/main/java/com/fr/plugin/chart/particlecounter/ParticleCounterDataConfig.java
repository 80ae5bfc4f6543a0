/*
 * Holds the particle counter's data settings: a title string and a single count field, added to
 * the interval-time settings of the parent. Both are read from and written to XML attributes named
 * title and count. Both also take part in clone, equals and hashCode, so copies and comparisons
 * cover them along with the parent's state.
 */
package com.fr.plugin.chart.particlecounter;

import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class ParticleCounterDataConfig extends DataConfigWithIntervalTime {

    private String title = "";
    private ExtendedField count = new ExtendedField();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ExtendedField getCount() {
        return count;
    }

    public void setCount(ExtendedField count) {
        this.count = count;
    }

    /**
     * The count field is the only data set field reported.
     */
    public ExtendedField[] dataSetFields() {
        return new ExtendedField[]{count};
    }

    protected void readAttr(XMLableReader reader) {
        super.readAttr(reader);
        // The current title is the fallback when the attribute is absent, so a missing title keeps
        // the empty default.
        setTitle(reader.getAttrAsString("title", title));
        readExtendedField(count, "count", reader);
    }

    protected void writeAttr(XMLPrintWriter writer) {
        super.writeAttr(writer);
        writer.attr("title", getTitle());
        writeExtendedField(count, "count", writer);
    }

    public ParticleCounterDataConfig clone() throws CloneNotSupportedException {
        ParticleCounterDataConfig clone = (ParticleCounterDataConfig) super.clone();
        clone.setTitle(getTitle());
        // The count field is cloned through its own clone instead of keeping the reference that
        // super.clone copied.
        clone.setCount(getCount().clone());
        return clone;
    }

    /**
     * Adds the parent hash to the combined hash of title and count.
     */
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(new Object[]{
                getTitle(),
                getCount()
        });
    }

    public boolean equals(Object obj) {
        // Equal only when the parent's equality holds and both title and count match.
        return super.equals(obj) && obj instanceof ParticleCounterDataConfig &&
                AssistUtils.equals(getTitle(), ((ParticleCounterDataConfig) obj).getTitle()) &&
                AssistUtils.equals(getCount(), ((ParticleCounterDataConfig) obj).getCount());
    }
}
