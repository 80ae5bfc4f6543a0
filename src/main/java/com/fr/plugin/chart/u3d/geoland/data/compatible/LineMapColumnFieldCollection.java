/*
 * Column field collection for line maps, where each line runs from a start to an end location
 * given either as area names or as longitude and latitude pairs. The useAreaName flag picks which
 * columns join the inherited key fields. It is stored as an XML attribute that defaults to true.
 * Start and end area names answer their own condition keys.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible;

import com.fr.chartx.data.field.ColumnField;
import com.fr.plugin.chart.type.ConditionKeyType;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

public class LineMapColumnFieldCollection extends ColumnFieldCollectionWithSeriesValue {

    /**
     * True by default. When false, the four coordinate columns are used as key fields instead of
     * the two area-name columns.
     */
    private boolean useAreaName;

    private ColumnField fromAreaName;

    private ColumnField fromLng;

    private ColumnField fromLat;

    private ColumnField toAreaName;

    private ColumnField toLng;

    private ColumnField toLat;

    private ColumnField lineName;

    public LineMapColumnFieldCollection() {
        useAreaName = true;
        this.fromAreaName = new ColumnField();
        fromLng = new ColumnField();
        fromLat = new ColumnField();
        toAreaName = new ColumnField();
        toLng = new ColumnField();
        toLat = new ColumnField();
        lineName = new ColumnField();
    }

    public boolean isUseAreaName() {
        return useAreaName;
    }

    public void setUseAreaName(boolean useAreaName) {
        this.useAreaName = useAreaName;
    }

    public ColumnField getFromAreaName() {
        return fromAreaName;
    }

    public void setFromAreaName(ColumnField fromAreaName) {
        this.fromAreaName = fromAreaName;
    }

    public ColumnField getFromLng() {
        return fromLng;
    }

    public void setFromLng(ColumnField fromLng) {
        this.fromLng = fromLng;
    }

    public ColumnField getFromLat() {
        return fromLat;
    }

    public void setFromLat(ColumnField fromLat) {
        this.fromLat = fromLat;
    }

    public ColumnField getToAreaName() {
        return toAreaName;
    }

    public void setToAreaName(ColumnField areaName) {
        this.toAreaName = areaName;
    }

    public ColumnField getToLng() {
        return toLng;
    }

    public void setToLng(ColumnField lng) {
        this.toLng = lng;
    }

    public ColumnField getToLat() {
        return toLat;
    }

    public void setToLat(ColumnField lat) {
        this.toLat = lat;
    }

    public ColumnField getLineName() {
        return lineName;
    }

    public void setLineName(ColumnField lineName) {
        this.lineName = lineName;
    }

    @Override
    protected List<ColumnField> keyFields() {
        List<ColumnField> keyFields = super.keyFields();
        // Only the location form in use is appended; lineName is not added as a key here.
        if (isUseAreaName()) {
            keyFields.add(fromAreaName);
            keyFields.add(toAreaName);
        } else {
            // Coordinates go in the order start longitude, end longitude, start latitude, end
            // latitude.
            keyFields.add(fromLng);
            keyFields.add(toLng);
            keyFields.add(fromLat);
            keyFields.add(toLat);
        }
        return keyFields;
    }

    @Override
    public Object getConditionResult(int index, ConditionKeyType keyType) {
        // Only the two area-name keys are handled here; in coordinate mode START_AREA_NAME and
        // END_AREA_NAME still read the area-name columns.
        switch (keyType) {
            case START_AREA_NAME:
                return getResultData(getFromAreaName().uuid(), index);
            case END_AREA_NAME:
                return getResultData(getToAreaName().uuid(), index);
            default:
                return super.getConditionResult(index, keyType);
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // super.readXML runs first. The flag is read only when the reader sits on attributes, and
        // a missing attribute gives true.
        if (reader.isAttr()) {
            this.setUseAreaName(reader.getAttrAsBoolean("useAreaName", true));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The attribute is written before super.writeXML so it precedes anything the parent
        // writes.
        writer.attr("useAreaName", isUseAreaName());
        super.writeXML(writer);
    }
}
