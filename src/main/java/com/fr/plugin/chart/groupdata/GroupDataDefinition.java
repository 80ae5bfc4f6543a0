/*
 * Groups several chart data definitions under DataType keys and passes each lifecycle call on to
 * them. Execute, formula handling, data-set name collection and table renaming each visit every
 * non-null value in the map's iteration order. writeXML nests the map as GroupDataDefinition, then
 * dataMap, then one SingleDefinition per entry, and readXML accepts that shape back, rebuilding
 * the keys through DataType.build. Clone copies the map with cloned values, and equality and hash
 * rest on the map.
 */
package com.fr.plugin.chart.groupdata;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.ChartWebParaProvider;
import com.fr.chartx.data.ChartDataDefinitionProvider;
import com.fr.chartx.data.result.ChartDataProcessor;
import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.AssistUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GroupDataDefinition implements ChartDataDefinitionProvider {
    public static final String XML_TAG = "GroupDataDefinition";
    /**
     * DataType's equals and hashCode use only the XML key, so two distinct type objects with the
     * same key address the same entry.
     */
    private Map<DataType, ChartDataDefinitionProvider> customDefinitions = new HashMap<>();

    public GroupDataDefinition() {
    }


    public Map<DataType, ChartDataDefinitionProvider> getCustomDefinitions() {
        return this.customDefinitions;
    }

    /**
     * Stores the given map itself, not a copy, so changes made through either reference are seen
     * by both.
     */
    public void setCustomDefinitions(Map<DataType, ChartDataDefinitionProvider> customDefinitions) {
        this.customDefinitions = customDefinitions;
    }

    /**
     * The cast is unchecked, so a wrong T is not caught here but surfaces as a ClassCastException
     * where the caller assigns the result. A type with no entry gives null.
     */
    protected <T extends ChartDataDefinitionProvider> T getSingleData(DataType dataType) {
        return (T) this.getCustomDefinitions().get(dataType);
    }

    protected void putSingleData(DataType dataType, ChartDataDefinitionProvider data) {
        this.getCustomDefinitions().put(dataType, data);
    }

    @Override
    public void execute(CalculatorProvider calculator, ChartWebParaProvider provider) {
        // Null values may sit in the map and are skipped, here and in the three methods below.
        for (ChartDataDefinitionProvider definition : customDefinitions.values()) {
            if (definition == null) {
                continue;
            }
            definition.execute(calculator, provider);
        }
    }

    @Override
    public void dealFormula(FormulaProcessor processor) {
        for (ChartDataDefinitionProvider definition : customDefinitions.values()) {
            if (definition == null) {
                continue;
            }
            definition.dealFormula(processor);
        }
    }

    @Override
    public void addDataSetNames(Set<String> nameSet) {
        for (ChartDataDefinitionProvider definition : customDefinitions.values()) {
            if (definition == null) {
                continue;
            }
            definition.addDataSetNames(nameSet);
        }
    }

    @Override
    public void renameTableData(String oldColumnIndex, String newColumnIndex) {
        for (ChartDataDefinitionProvider definition : customDefinitions.values()) {
            if (definition == null) {
                continue;
            }
            definition.renameTableData(oldColumnIndex, newColumnIndex);
        }

    }

    /**
     * Acts on a "dataMap" child, also inside the XML_TAG wrapper that writeXML puts around it. The
     * map is replaced by a fresh one, so entries from before the read are dropped rather than merged.
     */
    public void readXML(XMLableReader reader) {
        // For the wrapper tag, its children are fed back into this same method, so the nested
        // dataMap is handled by the branch below.
        if (reader.isChildNode() && reader.getTagName().equals(XML_TAG)) {
            reader.readXMLObject(new XMLReadable() {
                public void readXML(XMLableReader reader) {
                    if (reader.isChildNode()) {
                        GroupDataDefinition.this.readXML(reader);
                    }
                }
            });
        } else if (reader.isChildNode() && reader.getTagName().equals("dataMap")) {
            setCustomDefinitions(new HashMap<DataType, ChartDataDefinitionProvider>());
            reader.readXMLObject(new XMLReadable() {
                public void readXML(XMLableReader reader) {
                    if (reader.isChildNode()) {
                        if (reader.getTagName().equals("SingleDefinition")) {
                            // The key is resolved through build, so a key with no registered type
                            // still yields a DataType rather than null.
                            final DataType dataType = DataType.build(reader.getAttrAsString("key", ""));
                            reader.readXMLObject(new XMLReadable() {
                                public void readXML(XMLableReader reader) {
                                    if (reader.getTagName().equals("DataDefinition")) {
                                        // Only a DataDefinition child is read: GeneralXMLTools
                                        // creates the object and it is cast. A second
                                        // DataDefinition under the same SingleDefinition
                                        // overwrites the first.
                                        getCustomDefinitions().put(dataType, (ChartDataDefinitionProvider) GeneralXMLTools.readXMLable(reader));
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("dataMap");
        for (DataType type : this.getCustomDefinitions().keySet()) {
            ChartDataDefinitionProvider dataDefinition = this.getCustomDefinitions().get(type);
            // Entries with a null value are not written, so a write followed by a read drops them
            // from the map.
            if (dataDefinition != null) {
                writer.startTAG("SingleDefinition").attr("key", type.getXMLKey());
                GeneralXMLTools.writeXMLable(writer, dataDefinition, "DataDefinition");
                writer.end();
            }
        }
        // These two end calls close dataMap and then the outer XML_TAG; the end inside the loop
        // closes each SingleDefinition.
        writer.end();
        writer.end();
    }

    public GroupDataDefinition clone() throws CloneNotSupportedException {
        GroupDataDefinition clone = (GroupDataDefinition) super.clone();
        Map<DataType, ChartDataDefinitionProvider> cloneMap = new HashMap<>();
        for (DataType type : this.getCustomDefinitions().keySet()) {
            // Keys are reused as they are, which matches DataType.clone returning the same
            // instance; each value is copied through StableUtils.cloneObject.
            cloneMap.put(type, (ChartDataDefinitionProvider) StableUtils.cloneObject(this.getCustomDefinitions().get(type)));
        }
        clone.setCustomDefinitions(cloneMap);
        return clone;
    }

    public boolean equals(Object obj) {
        return obj instanceof GroupDataDefinition && ComparatorUtils.equals(this.getCustomDefinitions(), ((GroupDataDefinition) obj).getCustomDefinitions());
    }

    public int hashCode() {
        return AssistUtils.hashCode(this.getCustomDefinitions());
    }

    /**
     * Lets the processor read this definition and returns that same processor, so the caller gets
     * the typed result back for chaining.
     */
    public <T extends ChartDataProcessor> T result(T processor){
        processor.execute(this);
        return processor;
    }
}
