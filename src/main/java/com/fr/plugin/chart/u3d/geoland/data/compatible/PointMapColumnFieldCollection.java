/*
 * Column field collection for point maps, locating each point either by an area name or by a
 * longitude and latitude pair. The useAreaName flag is stored as an XML attribute that defaults to
 * true and chooses which columns join the inherited key fields. AREA_NAME condition lookups read
 * the area-name column.
 */
package com.fr.plugin.chart.u3d.geoland.data.compatible;

import com.fr.chartx.data.field.ColumnField;
import com.fr.plugin.chart.type.ConditionKeyType;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

public class PointMapColumnFieldCollection extends ColumnFieldCollectionWithSeriesValue {

    private boolean useAreaName;

    private ColumnField areaName;

    private ColumnField lng;

    private ColumnField lat;

    public PointMapColumnFieldCollection() {
        useAreaName = true;
        areaName = new ColumnField();
        lng = new ColumnField();
        lat = new ColumnField();
    }

    public boolean isUseAreaName() {
        return useAreaName;
    }

    public void setUseAreaName(boolean useAreaName) {
        this.useAreaName = useAreaName;
    }

    public ColumnField getAreaName() {
        return areaName;
    }

    public void setAreaName(ColumnField areaName) {
        this.areaName = areaName;
    }

    public ColumnField getLng() {
        return lng;
    }

    public void setLng(ColumnField lng) {
        this.lng = lng;
    }

    public ColumnField getLat() {
        return lat;
    }

    public void setLat(ColumnField lat) {
        this.lat = lat;
    }

    @Override
    protected List<ColumnField> keyFields() {
        List<ColumnField> keyFields = super.keyFields();
        // Area-name mode adds one key column; coordinate mode adds two, longitude before latitude.
        if (isUseAreaName()) {
            keyFields.add(areaName);
        } else {
            keyFields.add(lng);
            keyFields.add(lat);
        }

        return keyFields;
    }

    @Override
    public Object getConditionResult(int index, ConditionKeyType keyType) {
        // AREA_NAME reads the area-name column even when useAreaName is false.
        if (keyType == ConditionKeyType.AREA_NAME) {
            return getResultData(getAreaName().uuid(), index);
        }
        return super.getConditionResult(index, keyType);
    }

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // Parent reading runs first, and an absent useAreaName attribute falls back to true,
        // matching the constructor.
        if (reader.isAttr()) {
            this.setUseAreaName(reader.getAttrAsBoolean("useAreaName", true));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Written before the parent's output so it appears ahead of it.
        writer.attr("useAreaName", isUseAreaName());
        super.writeXML(writer);
    }
}
