/*
 * Describes which data columns feed a flow-line layer on a group map: a start and an end point,
 * each with longitude, latitude and area-name fields, plus a geographic location type that
 * defaults to area name and a title. The six column fields are created once in the constructor and
 * filled in place by readAttr. writeAttr saves them under matching attribute names, and
 * dataSetFields exposes them in a fixed order. clone, equals and hashCode cover those fields, the
 * type and the title on top of the base class state.
 */
package com.fr.plugin.chart.map.groupmap;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.type.GeographicLocationType;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * 组地图-流向图-数据属性集合
 */
public class GroupMapLineDataConfig extends AbstractDataConfig {

    /**
     * 地理位置类型
     */
    private GeographicLocationType geographicLocationType = GeographicLocationType.AREANAME;

    private ExtendedField fromLng;
    private ExtendedField fromLat;
    private ExtendedField fromAreaName;
    private ExtendedField toLng;
    private ExtendedField toLat;
    private ExtendedField toAreaName;
    /**
     * Unlike the column fields, the title is plain text and is not returned by dataSetFields.
     */
    private String title;

    /**
     * Each column field starts as an empty ExtendedField rather than null, because readAttr passes
     * these objects to readExtendedField instead of replacing them, and clone calls clone on each
     * of them.
     */
    public GroupMapLineDataConfig() {
        fromLng = new ExtendedField();
        fromLat = new ExtendedField();
        fromAreaName = new ExtendedField();
        toLng = new ExtendedField();
        toLat = new ExtendedField();
        toAreaName = new ExtendedField();
        title = "";
    }

    public GeographicLocationType getGeographicLocationType() {
        return geographicLocationType;
    }

    public void setGeographicLocationType(GeographicLocationType geographicLocationType) {
        this.geographicLocationType = geographicLocationType;
    }

    public ExtendedField getFromLng() {
        return fromLng;
    }

    public void setFromLng(ExtendedField fromLng) {
        this.fromLng = fromLng;
    }

    public ExtendedField getFromLat() {
        return fromLat;
    }

    public void setFromLat(ExtendedField fromLat) {
        this.fromLat = fromLat;
    }

    public ExtendedField getFromAreaName() {
        return fromAreaName;
    }

    public void setFromAreaName(ExtendedField fromAreaName) {
        this.fromAreaName = fromAreaName;
    }

    public ExtendedField getToLng() {
        return toLng;
    }

    public void setToLng(ExtendedField toLng) {
        this.toLng = toLng;
    }

    public ExtendedField getToLat() {
        return toLat;
    }

    public void setToLat(ExtendedField toLat) {
        this.toLat = toLat;
    }

    public ExtendedField getToAreaName() {
        return toAreaName;
    }

    public void setToAreaName(ExtendedField toAreaName) {
        this.toAreaName = toAreaName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public ExtendedField[] dataSetFields() {
        // A new array is built on each call from the current field references, so a field swapped
        // in by a setter is included; the order is from-longitude, from-latitude, from-area,
        // to-longitude, to-latitude, to-area.
        return new ExtendedField[]{fromLng, fromLat, fromAreaName, toLng, toLat, toAreaName};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // 地理位置类型
        this.setGeographicLocationType(
                GeographicLocationType.parse(reader.getAttrAsString("geographicLocationType", GeographicLocationType.AREANAME.getLocationType()))
        );
        // The attribute names used here must match those in writeAttr one for one, or a saved
        // config will not load back into the same fields.
        readExtendedField(this.fromLng, "fromLng", reader);
        readExtendedField(this.fromLat, "fromLat", reader);
        readExtendedField(this.fromAreaName, "fromAreaName", reader);
        readExtendedField(this.toLng, "toLng", reader);
        readExtendedField(this.toLat, "toLat", reader);
        readExtendedField(this.toAreaName, "toAreaName", reader);
        this.setTitle(reader.getAttrAsString("title", ""));
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        // A null type writes no attribute, and readAttr then falls back to AREANAME, so a null
        // type becomes AREANAME after a save and load.
        if (this.getGeographicLocationType() != null) {
            writer.attr("geographicLocationType", this.getGeographicLocationType().getLocationType());
        }
        writeExtendedField(this.fromLng, "fromLng", writer);
        writeExtendedField(this.fromLat, "fromLat", writer);
        writeExtendedField(this.fromAreaName, "fromAreaName", writer);
        writeExtendedField(this.toLng, "toLng", writer);
        writeExtendedField(this.toLat, "toLat", writer);
        writeExtendedField(this.toAreaName, "toAreaName", writer);
        writer.attr("title", this.getTitle());
    }

    @Override
    public AbstractDataConfig clone() throws CloneNotSupportedException {
        // super.clone copies references, so each ExtendedField is cloned again to keep edits on
        // the copy from reaching this object, while the type and title are shared as references;
        // every column field must be non-null here.
        GroupMapLineDataConfig config = (GroupMapLineDataConfig) super.clone();
        config.setGeographicLocationType(this.getGeographicLocationType());
        config.setFromLng(this.getFromLng().clone());
        config.setFromLat(this.getFromLat().clone());
        config.setFromAreaName(this.getFromAreaName().clone());
        config.setToLng(this.getToLng().clone());
        config.setToLat(this.getToLat().clone());
        config.setToAreaName(this.getToAreaName().clone());
        config.setTitle(this.getTitle());
        return config;
    }

    @Override
    public int hashCode() {
        // The base class hash is added to the hash of the fields that equals checks beyond the
        // base class, so configs that equals accepts also share these extra terms.
        return super.hashCode() + AssistUtils.hashCode(
                this.getGeographicLocationType(),
                this.getFromLng(),
                this.getFromLat(),
                this.getFromAreaName(),
                this.getToLng(),
                this.getToLat(),
                this.getToAreaName(),
                this.getTitle()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals runs before the type check, so the base class rules first; after that the
        // type, all six column fields and the title must match.
        return super.equals(obj)
                && obj instanceof GroupMapLineDataConfig
                && AssistUtils.equals(this.getGeographicLocationType(), ((GroupMapLineDataConfig) obj).getGeographicLocationType())
                && AssistUtils.equals(this.fromLng, ((GroupMapLineDataConfig) obj).getFromLng())
                && AssistUtils.equals(this.fromLat, ((GroupMapLineDataConfig) obj).fromLat)
                && AssistUtils.equals(this.fromAreaName, ((GroupMapLineDataConfig) obj).fromAreaName)
                && AssistUtils.equals(this.toLng, ((GroupMapLineDataConfig) obj).getToLng())
                && AssistUtils.equals(this.toLat, ((GroupMapLineDataConfig) obj).getToLat())
                && AssistUtils.equals(this.toAreaName, ((GroupMapLineDataConfig) obj).getToAreaName())
                && AssistUtils.equals(this.getTitle(), ((GroupMapLineDataConfig) obj).getTitle());
    }
}
