/*
 * Keeps an ordered list of tooltip items, stores it in XML and supplies preview configuration for
 * a UGeoLandScene. writeXML wraps each item in an "item" tag inside "itemList", under a
 * "LabelItems" element. readXML rebuilds the list from that layout when it is given the "itemList"
 * child. clone, equals and hashCode depend on the item list alone.
 */
package com.fr.plugin.chart.attr;

import com.fr.common.diff.introspection.ObjectDiffProperty;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.plugin.chart.u3d.geoland.attr.PreviewAttrProvider;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class LabelItems implements XMLable, PreviewAttrProvider {
    public static final String XML_TAG = "LabelItems";
    /*类型列表*/
    private List<ETooltipItem> itemList = new ArrayList<ETooltipItem>();

    @ObjectDiffProperty(equalsOnly = true)
    public List<ETooltipItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ETooltipItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * 读取XML
     *
     * @param reader XML读取流
     */
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals("itemList", tagName)) {
                // A new list replaces the old one, so reading again does not append duplicates.
                // Only children named "item" are read, each into a new ETooltipItem(true).
                itemList = new ArrayList<ETooltipItem>();
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode() && reader.getTagName().equals("item")) {
                            LabelItems.this.itemList.add((ETooltipItem) reader.readXMLObject(new ETooltipItem(true)));
                        }
                    }
                });
            }
        }
    }

    /**
     * 输出XML
     *
     * @param writer XML输出流
     */
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("itemList");
        for (ETooltipItem item : itemList) {
            writer.startTAG("item");
            item.writeXML(writer);
            writer.end();
        }
        writer.end();
        writer.end();
    }

    @Override
    public LabelItems clone() throws CloneNotSupportedException {
        // Each item is cloned into a new list, so the copy does not share the list or the original
        // item references with this object.
        LabelItems labelItems = (LabelItems) super.clone();

        List<ETooltipItem> list = new ArrayList<ETooltipItem>();
        for (ETooltipItem item : this.itemList) {
            list.add((ETooltipItem) item.clone());
        }
        labelItems.setItemList(list);

        return labelItems;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LabelItems
                && ComparatorUtils.equals(this.getItemList(), ((LabelItems) obj).getItemList());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.getItemList()
        );
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object data) {
        // Neither the item list nor the data argument is used here. Without a data definition an
        // empty object is returned; otherwise the definition fills a new JSONObject from the
        // scene's geo URL and style.
        if (scene.getDataDefinition() == null) {
            return new JSONObject();
        }
        return scene.getDataDefinition().addDataConfig(scene.getGeoUrl(), scene.getStyle(), new JSONObject());
    }
}
