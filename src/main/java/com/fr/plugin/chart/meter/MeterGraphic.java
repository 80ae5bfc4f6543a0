package com.fr.plugin.chart.meter;

import com.fr.chart.base.ChartBaseUtils;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.attr.AutoCustomGradualConfig;
import com.fr.plugin.chart.attr.ETooltipItem;
import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Graphic settings of the meter: which of its texts are shown and how they are formatted (one
 * item per HyperlinkParaFactory.METER_GRAPHIC parameter: index value, goal value, percentage, in
 * that order), and the gradual colour range of the dial, automatic or custom.
 */
public class MeterGraphic implements XMLable {

    public static final String XML = "MeterGraphic";

    /**
     * Item i belongs to the parameter at index i of METER_GRAPHIC. addGraphicJSON ignores any item
     * past the last parameter.
     */
    private List<ETooltipItem> itemList = new ArrayList<ETooltipItem>();
    private AutoCustomGradualConfig acGradualConfig = new AutoCustomGradualConfig();

    /**
     * Starts with itemCount shown items without a format.
     */
    public MeterGraphic(int itemCount) {
        // A zero or negative itemCount gives an empty list, so no item is shown.
        for (int i = 0; i < itemCount; i++) {
            itemList.add(new ETooltipItem());
        }
    }

    public List<ETooltipItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ETooltipItem> itemList) {
        this.itemList = itemList;
    }

    public AutoCustomGradualConfig getACGradualConfig() {
        return acGradualConfig;
    }

    public void setACGradualConfig(AutoCustomGradualConfig acGradualConfig) {
        this.acGradualConfig = acGradualConfig;
    }

    /**
     * Reads the MeterGraphic child of the chart; every other node is left alone. A saved item list
     * replaces the current one.
     */
    @Override
    public void readXML(XMLableReader reader) {
        // Acts only on the MeterGraphic element, so any child of the chart may be passed in.
        if (reader.isChildNode() && XML.equals(reader.getTagName())) {
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader reader) {
                    // Only child elements are handled; every other reader event is skipped.
                    if (!reader.isChildNode()) {
                        return;
                    }
                    String tag = reader.getTagName();
                    // Unknown tags are ignored, so files with other children still load.
                    if ("itemList".equals(tag)) {
                        readItemList(reader);
                    } else if (AutoCustomGradualConfig.XML.equals(tag)) {
                        // A saved colour range replaces the one set up at construction.
                        setACGradualConfig((AutoCustomGradualConfig) reader.readXMLObject(new AutoCustomGradualConfig()));
                    }
                }
            });
        }
    }

    private void readItemList(XMLableReader reader) {
        // The list is built apart and swapped in at the end, which drops the constructor's items.
        // An empty saved itemList gives an empty list, so nothing is shown.
        final List<ETooltipItem> items = new ArrayList<ETooltipItem>();
        reader.readXMLObject(new XMLReadable() {
            @Override
            public void readXML(XMLableReader reader) {
                if (reader.isChildNode() && "item".equals(reader.getTagName())) {
                    items.add((ETooltipItem) reader.readXMLObject(new ETooltipItem(true)));
                }
            }
        });
        setItemList(items);
    }

    /**
     * Layout: MeterGraphic > itemList > item (one per item), then the colour range's own element.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        // itemList is written even when empty, so reading it back gives an empty list rather than
        // the constructor's items.
        writer.startTAG("itemList");
        for (ETooltipItem item : itemList) {
            writer.startTAG("item");
            item.writeXML(writer);
            writer.end();
        }
        writer.end();
        // When the range is null, nothing is written, and a later read keeps the range set up at
        // construction.
        if (acGradualConfig != null) {
            acGradualConfig.writeXML(writer);
        }
        writer.end();
    }

    /**
     * Items and the colour range are cloned, so the copy shares no mutable state with this one.
     */
    @Override
    public MeterGraphic clone() throws CloneNotSupportedException {
        MeterGraphic cloned = (MeterGraphic) super.clone();
        // super.clone() would share the list, so a new list of cloned items keeps edits apart.
        List<ETooltipItem> items = new ArrayList<ETooltipItem>();
        for (ETooltipItem item : itemList) {
            items.add((ETooltipItem) item.clone());
        }
        cloned.setItemList(items);
        if (acGradualConfig != null) {
            cloned.setACGradualConfig(acGradualConfig.clone());
        }
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MeterGraphic
                && AssistUtils.equals(getItemList(), ((MeterGraphic) obj).getItemList())
                && AssistUtils.equals(getACGradualConfig(), ((MeterGraphic) obj).getACGradualConfig());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getItemList(), getACGradualConfig());
    }

    /**
     * Adds "graphic" to the chart JSON: for each shown item, the item's parameter key
     * (indicatorValue, goalValue, percentage) with its format ("" when it has none); "colorAuto";
     * and, for a custom colour range over a real data range (min not above max), "section" with
     * the stage bounds over the range and "colors" with the gradient's colour at each bound, so
     * both have stages + 1 entries. For example data 0 to 90 in 3 stages gives sections 0, 30,
     * 60, 90.
     */
    public void addGraphicJSON(JSONObject jo, double min, double max) throws JSONException {
        JSONObject graphic = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        HyperLinkPara[] paras = HyperlinkParaFactory.METER_GRAPHIC;
        // Items and parameters are paired by index, stopping at the shorter list. With three
        // parameters and two items, the percentage key is left out.
        for (int i = 0, len = Math.min(paras.length, itemList.size()); i < len; i++) {
            ETooltipItem item = itemList.get(i);
            if (item.isEnable()) {
                // A null format is written as "", so the key alone marks the item as shown.
                String format = ChartBaseUtils.format2JS(item.getFormat());
                graphic.put(paras[i].getProps()[0], format == null ? "" : format);
            }
        }
        // A null range counts as automatic, and then no sections or colours are sent.
        boolean auto = acGradualConfig == null || acGradualConfig.isAuto();
        graphic.put("colorAuto", auto);
        GradualIntervalConfig config = auto ? null : acGradualConfig.getGradualConfig();
        // When min is above max, the stages are skipped, but colorAuto is still false.
        if (config != null && min <= max) {
            double[] bounds = config.getStageBounds(min, max);
            JSONArray section = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            JSONArray colors = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            // There is one stage fewer than bounds: bounds 0, 30, 60, 90 make three stages.
            int stages = bounds.length - 1;
            for (int i = 0; i <= stages; i++) {
                section.put(bounds[i]);
                // This is the gradient's colour at fraction i / stages. For three stages that is
                // 0, 1/3, 2/3 and 1, one colour per section bound.
                colors.put(ToJSONUtils.getStringColor(config.getColorAt((double) i / stages)));
            }
            graphic.put("section", section);
            graphic.put("colors", colors);
        }
        jo.put("graphic", graphic);
    }
}
