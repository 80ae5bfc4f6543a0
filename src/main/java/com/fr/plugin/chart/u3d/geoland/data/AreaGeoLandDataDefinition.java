/*
 * Holds an area map chart's data configuration as data sets keyed by DataType in the
 * GroupDataDefinition base. There is a normal set, a bottom set used for drilling, and per-layer
 * sets keyed by their index as a string. Two flags choose which sets apply: whether the chart
 * drills, and whether drill data comes from the bottom set or from the layer sets. The flags are
 * written as XML attributes before the base content and read after the base has read. They also
 * take part in equals, hashCode and clone.
 */
package com.fr.plugin.chart.u3d.geoland.data;

import com.fr.plugin.chart.groupdata.DataType;
import com.fr.plugin.chart.groupdata.GroupDataDefinition;
import com.fr.plugin.chart.map.data.MapMatchResult;
import com.fr.plugin.chart.u3d.geoland.data.compatible.AreaMapColumnFieldCollection;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * 区域图数据配置
 */
public class AreaGeoLandDataDefinition extends GroupDataDefinition {
    /**
     * 钻取默认底层数据
     */
    public static final DataType BOTTOM_DATA = new DataType() {
        @Override
        public String getXMLKey() {
            return "bottom";
        }
    };
    /**
     * 正常普通数据
     */
    public static final DataType NORMAL_DATA = new DataType() {
        @Override
        public String getXMLKey() {
            return "normal";
        }
    };

    /**
     * 是否为钻取
     */
    private boolean drill = false;

    public boolean isDrill() {
        return drill;
    }

    public void setDrill(boolean drill) {
        this.drill = drill;
    }

    private boolean fromBottomData = true;

    public boolean isFromBottomData() {
        return fromBottomData;
    }

    public void setFromBottomData(boolean fromBottomData) {
        this.fromBottomData = fromBottomData;
    }

    /**
     * Only the normal and bottom sets are created here, so their getters return non-null on a
     * fresh instance. Layer sets must be added through setLayerData.
     */
    public AreaGeoLandDataDefinition() {
        //有地图匹配的一定要初始化
        setNormalData(new DataSetDefinitionWithMapMatch(new AreaMapColumnFieldCollection()));
        setBottomData(new DataSetDefinitionWithMapMatch(new AreaMapColumnFieldCollection()));
    }

    public MapMatchResult getMapMatch(DataType dataType) {
        // A data set must exist for the type, because the result is cast and dereferenced
        // directly.
        return ((DataSetDefinitionWithMapMatch) getSingleData(dataType)).getMapMatch();
    }

    public MapMatchResult getMapMatch(int index) {
        DataType dataType = buildDataTypeWithIndex(index);
        return getMapMatch(dataType);
    }

    public DataSetDefinitionWithMapMatch getNormalData() {
        return getSingleData(NORMAL_DATA);
    }

    public void setNormalData(DataSetDefinitionWithMapMatch normalData) {
        putSingleData(NORMAL_DATA, normalData);
    }

    public DataSetDefinitionWithMapMatch getBottomData() {
        return getSingleData(BOTTOM_DATA);
    }

    public void setBottomData(DataSetDefinitionWithMapMatch bottomData) {
        putSingleData(BOTTOM_DATA, bottomData);
    }

    private DataType buildDataTypeWithIndex(int index) {
        // Layer 0 maps to the DataType built from "0", layer 1 to the one built from "1", and so
        // on.
        return DataType.build(String.valueOf(index));
    }

    public DataSetDefinitionWithMapMatch getLayerData(int index) {
        DataType dataType = buildDataTypeWithIndex(index);
        return getSingleData(dataType);
    }

    public void setLayerData(int index, DataSetDefinitionWithMapMatch data) {
        DataType dataType = buildDataTypeWithIndex(index);
        putSingleData(dataType, data);
    }

    /**
     * 将各数据的归一化属性设置为false
     */
    public void setNormalizeFalse() {
        // Only the sets that feed the current mode are changed. That is the bottom set when
        // drilling from bottom data, each layer set when drilling by layers, and otherwise the
        // normal set.
        if (isDrill()) {
            if (isFromBottomData()) {
                getBottomData().setNormalizeFalse();
            } else {
                // 层级数据个数,不计普通数据和底层数据
                int size = getCustomDefinitions().size() - 2;
                for (int i = 0; i < size; i++) {
                    DataSetDefinitionWithMapMatch layerData = getLayerData(i);
                    // An absent index is skipped rather than dereferenced.
                    if (layerData != null) {
                        layerData.setNormalizeFalse();
                    }
                }
            }
        } else {
            getNormalData().setNormalizeFalse();
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // The flags are read only when the reader is on attributes. Their defaults, drill false
        // and fromBottomData true, match the field initializers.
        if (reader.isAttr()) {
            this.setDrill(reader.getAttrAsBoolean("drill", false));
            this.setFromBottomData(reader.getAttrAsBoolean("fromBottomData", true));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Attributes go out before super.writeXML emits child content, as XML requires attributes
        // to precede child tags.
        writer
        .attr("fromBottomData", this.isFromBottomData())
        .attr("drill", this.isDrill());
        super.writeXML(writer);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AreaGeoLandDataDefinition
                && AssistUtils.equals(((AreaGeoLandDataDefinition) o).isFromBottomData(), this.isFromBottomData())
                && AssistUtils.equals(((AreaGeoLandDataDefinition) o).isDrill(), this.isDrill())
                && AssistUtils.equals(((AreaGeoLandDataDefinition) o).getBottomData(), this.getBottomData())
                && super.equals(o);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        // Only the two flags are mixed into the base hash. Objects equal under equals share both
        // flags, so they keep equal hashes as long as the base hash agrees with the base equals.
        hashCode += AssistUtils.hashCode(new Object[]{fromBottomData, drill});
        return hashCode;
    }

    @Override
    public AreaGeoLandDataDefinition clone() throws CloneNotSupportedException {
        AreaGeoLandDataDefinition areaGeoLandDataDefinition = (AreaGeoLandDataDefinition) super.clone();
        areaGeoLandDataDefinition.setFromBottomData(this.isFromBottomData());
        areaGeoLandDataDefinition.setDrill(this.isDrill());
        return areaGeoLandDataDefinition;
    }
}
