/*
 * Holds the six columns that give each line on the globe its two ends, a name and a value, and
 * carries them through XML, cloning and comparison. The start pair and the end pair are separate
 * fields because a line needs both ends. Each field appears in the same order in dataSetFields,
 * readAttr, writeAttr, clone, hashCode and equals, so a new field must be added to all six.
 */
package com.fr.plugin.chart.globe.lines3D;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Data fields of the lines on the globe: where each line starts and ends (longitude, latitude),
 * its name and its value.
 */
public class Lines3DOnGlobeDataConfig extends AbstractDataConfig {

    /**
     * Every field starts as an empty ExtendedField, so a new config can be read, written and
     * cloned before any setter runs; none may be set to null, because clone calls clone on each
     * one.
     */
    private ExtendedField fromLongitude = new ExtendedField();
    private ExtendedField fromLatitude = new ExtendedField();
    private ExtendedField toLongitude = new ExtendedField();
    private ExtendedField toLatitude = new ExtendedField();
    private ExtendedField name = new ExtendedField();
    private ExtendedField value = new ExtendedField();

    public ExtendedField getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(ExtendedField fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public ExtendedField getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(ExtendedField fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public ExtendedField getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(ExtendedField toLongitude) {
        this.toLongitude = toLongitude;
    }

    public ExtendedField getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(ExtendedField toLatitude) {
        this.toLatitude = toLatitude;
    }

    public ExtendedField getName() {
        return name;
    }

    public void setName(ExtendedField name) {
        this.name = name;
    }

    public ExtendedField getValue() {
        return value;
    }

    public void setValue(ExtendedField value) {
        this.value = value;
    }

    /**
     * The order start longitude, start latitude, end longitude, end latitude, name, value matches
     * HyperlinkParaFactory.LINES3D_ON_GLOBE.
     */
    @Override
    public ExtendedField[] dataSetFields() {
        // Positions 0 to 3 are the start and end coordinates, and 4 and 5 are the name and value;
        // reordering them changes which column each index refers to.
        return new ExtendedField[]{fromLongitude, fromLatitude, toLongitude, toLatitude, name, value};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // Each tag name must match its twin in writeAttr. The start and end pairs differ only in
        // the from/to prefix, so mixing them up would swap the line's ends on reading.
        readExtendedField(fromLongitude, "fromLongitude", reader);
        readExtendedField(fromLatitude, "fromLatitude", reader);
        readExtendedField(toLongitude, "toLongitude", reader);
        readExtendedField(toLatitude, "toLatitude", reader);
        readExtendedField(name, "name", reader);
        readExtendedField(value, "value", reader);
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        writeExtendedField(fromLongitude, "fromLongitude", writer);
        writeExtendedField(fromLatitude, "fromLatitude", writer);
        writeExtendedField(toLongitude, "toLongitude", writer);
        writeExtendedField(toLatitude, "toLatitude", writer);
        writeExtendedField(name, "name", writer);
        writeExtendedField(value, "value", writer);
    }

    @Override
    public Lines3DOnGlobeDataConfig clone() throws CloneNotSupportedException {
        Lines3DOnGlobeDataConfig cloned = (Lines3DOnGlobeDataConfig) super.clone();
        // super.clone shares the six field objects; giving the copy its own clones keeps changes
        // to the copy from reaching this config.
        cloned.setFromLongitude(getFromLongitude().clone());
        cloned.setFromLatitude(getFromLatitude().clone());
        cloned.setToLongitude(getToLongitude().clone());
        cloned.setToLatitude(getToLatitude().clone());
        cloned.setName(getName().clone());
        cloned.setValue(getValue().clone());
        return cloned;
    }

    @Override
    public int hashCode() {
        // The superclass hash is added to match equals, which also requires super.equals to hold.
        return super.hashCode() + AssistUtils.hashCode(getFromLongitude(), getFromLatitude(),
                getToLongitude(), getToLatitude(), getName(), getValue());
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals runs before the instanceof test, and the casts below only run once obj is
        // known to be a Lines3DOnGlobeDataConfig; the && chain stops at the first field that
        // differs.
        return super.equals(obj) && obj instanceof Lines3DOnGlobeDataConfig
                && AssistUtils.equals(getFromLongitude(), ((Lines3DOnGlobeDataConfig) obj).getFromLongitude())
                && AssistUtils.equals(getFromLatitude(), ((Lines3DOnGlobeDataConfig) obj).getFromLatitude())
                && AssistUtils.equals(getToLongitude(), ((Lines3DOnGlobeDataConfig) obj).getToLongitude())
                && AssistUtils.equals(getToLatitude(), ((Lines3DOnGlobeDataConfig) obj).getToLatitude())
                && AssistUtils.equals(getName(), ((Lines3DOnGlobeDataConfig) obj).getName())
                && AssistUtils.equals(getValue(), ((Lines3DOnGlobeDataConfig) obj).getValue());
    }
}
