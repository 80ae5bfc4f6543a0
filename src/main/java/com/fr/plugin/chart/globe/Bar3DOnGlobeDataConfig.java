/*
 * Holds the four columns that place and size each bar or point on the globe, and carries them
 * through XML, cloning and comparison. Each field is named in the same order in dataSetFields,
 * readAttr, writeAttr, clone, hashCode and equals, so a new field has to be added to all six.
 */
package com.fr.plugin.chart.globe;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Data fields of the bars and scatter points on the globe: where each one stands (longitude,
 * latitude), its name and its value.
 */
public class Bar3DOnGlobeDataConfig extends AbstractDataConfig {

    /**
     * Each field starts as an empty ExtendedField and must stay non-null, since clone calls clone
     * on every one of them.
     */
    private ExtendedField longitude = new ExtendedField();
    private ExtendedField latitude = new ExtendedField();
    private ExtendedField name = new ExtendedField();
    private ExtendedField value = new ExtendedField();

    public ExtendedField getLongitude() {
        return longitude;
    }

    public void setLongitude(ExtendedField longitude) {
        this.longitude = longitude;
    }

    public ExtendedField getLatitude() {
        return latitude;
    }

    public void setLatitude(ExtendedField latitude) {
        this.latitude = latitude;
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
     * The order longitude, latitude, name, value matches HyperlinkParaFactory.BAR3D_ON_GLOBE.
     */
    @Override
    public ExtendedField[] dataSetFields() {
        return new ExtendedField[]{longitude, latitude, name, value};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // These tag names must match the ones in writeAttr, or saved charts lose the field when
        // they are read back.
        readExtendedField(longitude, "longitude", reader);
        readExtendedField(latitude, "latitude", reader);
        readExtendedField(name, "name", reader);
        readExtendedField(value, "value", reader);
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        writeExtendedField(longitude, "longitude", writer);
        writeExtendedField(latitude, "latitude", writer);
        writeExtendedField(name, "name", writer);
        writeExtendedField(value, "value", writer);
    }

    @Override
    public Bar3DOnGlobeDataConfig clone() throws CloneNotSupportedException {
        // super.clone leaves the copy sharing these field objects with this config; replacing each
        // with its own clone keeps edits to the copy from reaching the original.
        Bar3DOnGlobeDataConfig cloned = (Bar3DOnGlobeDataConfig) super.clone();
        cloned.setLongitude(getLongitude().clone());
        cloned.setLatitude(getLatitude().clone());
        cloned.setName(getName().clone());
        cloned.setValue(getValue().clone());
        return cloned;
    }

    @Override
    public int hashCode() {
        // Adds the superclass hash to the field hash, so two configs that pass equals, which also
        // requires super.equals, get the same value.
        return super.hashCode() + AssistUtils.hashCode(getLongitude(), getLatitude(), getName(), getValue());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof Bar3DOnGlobeDataConfig
                && AssistUtils.equals(getLongitude(), ((Bar3DOnGlobeDataConfig) obj).getLongitude())
                && AssistUtils.equals(getLatitude(), ((Bar3DOnGlobeDataConfig) obj).getLatitude())
                && AssistUtils.equals(getName(), ((Bar3DOnGlobeDataConfig) obj).getName())
                && AssistUtils.equals(getValue(), ((Bar3DOnGlobeDataConfig) obj).getValue());
    }
}
