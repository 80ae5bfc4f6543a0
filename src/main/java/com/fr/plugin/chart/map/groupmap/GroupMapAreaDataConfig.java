/*
 * Holds the settings for the area layer of the group map: one bound field of area names plus a
 * free-text title. The field is listed in dataSetFields, and both values are saved and loaded as
 * XML by writeAttr and readAttr. Both also take part in clone, equals and hashCode. GroupMapChart
 * reads the area-name values and the title when it builds the "areaMap" JSON.
 */
package com.fr.plugin.chart.map.groupmap;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class GroupMapAreaDataConfig extends AbstractDataConfig {
    private ExtendedField areaName = new ExtendedField();
    /**
     * Starts as an empty string, and readAttr also falls back to "" when the saved XML has no
     * title attribute.
     */
    private String title="";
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
        // Only the area-name field is returned here; the title is plain text and is not bound to
        // data.
        return new ExtendedField[]{areaName};
    }


    @Override
    protected void readAttr(XMLableReader reader) {
        // The "areaName" tag must match the one in writeAttr, or a saved config would not reload
        // its field.
        readExtendedField(areaName, "areaName", reader);
        this.setTitle(reader.getAttrAsString("title",""));

    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        writeExtendedField(areaName, "areaName", writer);
        writer.attr("title",this.getTitle());
    }

    @Override
    public AbstractDataConfig clone() throws CloneNotSupportedException {
        GroupMapAreaDataConfig clone = (GroupMapAreaDataConfig) super.clone();
        // The field is cloned so that changing the copy leaves the original's field alone; the
        // title is an immutable String and can be shared.
        clone.setAreaName(this.getAreaName().clone());
        clone.setTitle(this.getTitle());
        return clone;
    }


    @Override
    public int hashCode() {
        return super.hashCode()  + AssistUtils.hashCode(getAreaName(),getTitle());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && (obj instanceof GroupMapAreaDataConfig)
                && AssistUtils.equals(getAreaName(), ((GroupMapAreaDataConfig) obj).getAreaName())
                && AssistUtils.equals(getTitle(), ((GroupMapAreaDataConfig) obj).getTitle()) ;
    }
}
