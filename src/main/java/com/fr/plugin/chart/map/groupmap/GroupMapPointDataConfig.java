/*
 * Describes which data columns feed a scatter layer of geographic points on a group map:
 * longitude, latitude and area name, plus a geographic location type that defaults to area name
 * and a title. The three column fields are built once by the constructor, filled in place by
 * readAttr, written back by writeAttr and listed by dataSetFields. clone, equals and hashCode all
 * cover the same state on top of the base class.
 */
package com.fr.plugin.chart.map.groupmap;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.type.GeographicLocationType;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * 组地图-地理坐标点散点图-数据属性集合
 */
public class GroupMapPointDataConfig extends AbstractDataConfig {

    /**
     * 地理位置类型
     */
    private GeographicLocationType geographicLocationType = GeographicLocationType.AREANAME;

    private ExtendedField longitude;
    private ExtendedField latitude;
    private ExtendedField areaName;
    private String title;

    /**
     * The column fields must start non-null, because readAttr hands these existing objects to
     * readExtendedField and clone calls clone on each one.
     */
    public GroupMapPointDataConfig() {
        this.longitude = new ExtendedField();
        this.latitude = new ExtendedField();
        this.areaName = new ExtendedField();
        this.title = "";
    }

    public GeographicLocationType getGeographicLocationType() {
        return geographicLocationType;
    }

    public void setGeographicLocationType(GeographicLocationType geographicLocationType) {
        this.geographicLocationType = geographicLocationType;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public ExtendedField[] dataSetFields() {
        // Only the three column fields are listed, in the order longitude, latitude, area name;
        // the title and the type are not part of this array.
        return new ExtendedField[]{longitude, latitude, areaName};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // 地理位置类型
        this.setGeographicLocationType(
                GeographicLocationType.parse(reader.getAttrAsString("geographicLocationType", GeographicLocationType.AREANAME.getLocationType()))
        );
        // These attribute names pair with the ones in writeAttr; renaming one side alone would
        // leave that field empty after reload.
        readExtendedField(this.longitude, "longitude", reader);
        readExtendedField(this.latitude, "latitude", reader);
        readExtendedField(this.areaName, "areaName", reader);
        this.setTitle(reader.getAttrAsString("title", ""));
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        // Leaving out a null type means a reload yields AREANAME, the default in readAttr.
        if (this.getGeographicLocationType() != null) {
            writer.attr("geographicLocationType", this.getGeographicLocationType().getLocationType());
        }
        writeExtendedField(this.longitude, "longitude", writer);
        writeExtendedField(this.latitude, "latitude", writer);
        writeExtendedField(this.areaName, "areaName", writer);
        writer.attr("title", this.getTitle());
    }

    @Override
    public AbstractDataConfig clone() throws CloneNotSupportedException {
        // The ExtendedField copies keep the clone's columns independent, while the type and title
        // keep the same references as this object.
        GroupMapPointDataConfig config = (GroupMapPointDataConfig) super.clone();
        config.setGeographicLocationType(this.getGeographicLocationType());
        config.setLongitude(this.getLongitude().clone());
        config.setLatitude(this.getLatitude().clone());
        config.setAreaName(this.getAreaName().clone());
        config.setTitle(this.getTitle());
        return config;
    }

    @Override
    public int hashCode() {
        // The base class hash is added to the hash of the type, the three fields and the title.
        return super.hashCode() + AssistUtils.hashCode(
                this.getGeographicLocationType(),
                this.getLongitude(),
                this.getLatitude(),
                this.getAreaName(),
                this.getTitle()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // The base class comparison runs first, and the remaining checks need obj to be a
        // GroupMapPointDataConfig with the same type, fields and title.
        return super.equals(obj)
                && obj instanceof GroupMapPointDataConfig
                && AssistUtils.equals(this.getGeographicLocationType(), ((GroupMapPointDataConfig) obj).getGeographicLocationType())
                && AssistUtils.equals(this.getLongitude(), ((GroupMapPointDataConfig) obj).getLongitude())
                && AssistUtils.equals(this.getLatitude(), ((GroupMapPointDataConfig) obj).getLatitude())
                && AssistUtils.equals(this.getAreaName(), ((GroupMapPointDataConfig) obj).getAreaName())
                && AssistUtils.equals(this.getTitle(), ((GroupMapPointDataConfig) obj).getTitle());
    }
}
