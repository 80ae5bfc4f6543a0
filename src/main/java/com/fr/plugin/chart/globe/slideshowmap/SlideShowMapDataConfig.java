/*
 * Holds the four place columns of the slide show map and carries them through XML, cloning and
 * comparison, together with whatever the base class keeps. Each field is listed in the same order
 * in dataSetFields, readAttr, writeAttr, clone, hashCode and equals. SlideShowMapReportDataPane
 * writes into the very objects the getters return, so these fields are filled in place rather than
 * through the setters.
 */
package com.fr.plugin.chart.globe.slideshowmap;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Data fields of the slide show map: where each place is (longitude, latitude), its area name
 * and an optional description. The series names and values of each place come from the custom
 * name and value fields of the base class.
 */
public class SlideShowMapDataConfig extends AbstractDataConfig {

    private ExtendedField longitude = new ExtendedField();
    private ExtendedField latitude = new ExtendedField();
    private ExtendedField areaName = new ExtendedField();
    /**
     * Like the other three, this starts as an empty field, so a config is complete before any data
     * is bound.
     */
    private ExtendedField description = new ExtendedField();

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

    public ExtendedField getAreaName() {
        return areaName;
    }

    public void setAreaName(ExtendedField areaName) {
        this.areaName = areaName;
    }

    public ExtendedField getDescription() {
        return description;
    }

    public void setDescription(ExtendedField description) {
        this.description = description;
    }

    /**
     * The order longitude, latitude, area name, description matches the field combo boxes of
     * SlideShowMapTableDataPane.
     */
    @Override
    public ExtendedField[] dataSetFields() {
        return new ExtendedField[]{longitude, latitude, areaName, description};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // Tag names are the saved XML names and must match writeAttr; renaming one stops charts
        // saved under the old name from loading that field.
        readExtendedField(longitude, "longitude", reader);
        readExtendedField(latitude, "latitude", reader);
        readExtendedField(areaName, "areaName", reader);
        readExtendedField(description, "description", reader);
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        writeExtendedField(longitude, "longitude", writer);
        writeExtendedField(latitude, "latitude", writer);
        writeExtendedField(areaName, "areaName", writer);
        writeExtendedField(description, "description", writer);
    }

    @Override
    public SlideShowMapDataConfig clone() throws CloneNotSupportedException {
        // The copy first shares these four field objects; each is then replaced by its own clone,
        // so a data pane filling the copy leaves this config unchanged.
        SlideShowMapDataConfig cloned = (SlideShowMapDataConfig) super.clone();
        cloned.setLongitude(getLongitude().clone());
        cloned.setLatitude(getLatitude().clone());
        cloned.setAreaName(getAreaName().clone());
        cloned.setDescription(getDescription().clone());
        return cloned;
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(getLongitude(), getLatitude(), getAreaName(), getDescription());
    }

    @Override
    public boolean equals(Object obj) {
        // Equal configs need equal base-class state and four pairwise equal fields, the same
        // values that hashCode combines.
        return super.equals(obj) && obj instanceof SlideShowMapDataConfig
                && AssistUtils.equals(getLongitude(), ((SlideShowMapDataConfig) obj).getLongitude())
                && AssistUtils.equals(getLatitude(), ((SlideShowMapDataConfig) obj).getLatitude())
                && AssistUtils.equals(getAreaName(), ((SlideShowMapDataConfig) obj).getAreaName())
                && AssistUtils.equals(getDescription(), ((SlideShowMapDataConfig) obj).getDescription());
    }
}
