/*
 * Holds label settings: whether labels are shown, the interval at which they are shown, the font,
 * and a list of tooltip items whose formats become label text. writeXML writes an "attr" element,
 * then an "itemList" of "item" elements, then the font. readXML is called once per child and
 * rebuilds each part according to its tag. clone, equals and hashCode cover the same five values.
 * addJSON turns this state into a "label" object inside the given option JSON, pairing the item
 * list with the given hyperlink parameters by position.
 */
package com.fr.plugin.chart.attr;

import com.fr.chart.base.ChartBaseUtils;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class Label implements XMLable {

    public static final String XML = "Label";

    private boolean useLabel = true;
    /**
     * addJSON pairs these items with the HyperLinkPara array by index, so the order of the list
     * matters.
     */
    private List<ETooltipItem> itemList = new ArrayList<ETooltipItem>();
    private AutoCustomTextFont textFont = new AutoCustomTextFont();

    private boolean auto = true;
    /**
     * Kept as a string and passed to the JSON unchanged; addJSON writes it only when auto is
     * false.
     */
    private String labelInterval = "1";

    /**
     * 标签
     *
     * @return 是否使用标签
     * @see Label#useLabel
     */
    public boolean isUseLabel() {
        return useLabel;
    }


    /**
     * 标签
     *
     * @param useLabel 是否使用标签
     * @see Label#useLabel
     */
    public void setUseLabel(boolean useLabel) {
        this.useLabel = useLabel;
    }


    /**
     * 获取标签的类型列表的getter方法
     *
     * @return 标签的类型列表
     * @see Label#itemList
     */
    public List<ETooltipItem> getItemList() {
        return itemList;
    }

    /**
     * 标签的类型列表的setter方法
     *
     * @param itemList 类型列表
     * @see Label#itemList
     */
    public void setItemList(List<ETooltipItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * 获取字体设置的getter方法
     *
     * @return 返回字体设置
     * @see AutoCustomTextFont
     */
    public AutoCustomTextFont getTextFont() {
        return textFont;
    }

    /**
     * 字体设置的setter方法
     *
     * @param textFont 字体设置
     * @see AutoCustomTextFont
     */
    public void setTextFont(AutoCustomTextFont textFont) {
        this.textFont = textFont;
    }

    /**
     * 获取是否显示所有标签
     *
     * @return 是否显示所有标签
     */
    public boolean isAuto() {
        return auto;
    }

    /**
     * 设置是否自动显示所有标签的setter方法
     *
     * @param auto 是否显示所有标签
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * 获取标签显示间隔数的getter方法
     *
     * @return 标签显示间隔数
     */
    public String getLabelInterval() {
        return labelInterval;
    }

    /**
     * 设置标签显示间隔数的setter方法
     *
     * @param labelInterval 标签显示间隔数
     */
    public void setLabelInterval(String labelInterval) {
        this.labelInterval = labelInterval;
    }

    /**
     * 读取XML
     *
     * @param reader XML读取流
     */
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tag = reader.getTagName();
            // A missing useLabel or intervalAuto attribute reads as false, although a new Label
            // starts with true. A missing intervalValue gives "1".
            if (ComparatorUtils.equals("attr", tag)) {
                this.setUseLabel(reader.getAttrAsBoolean("useLabel", false));
                this.setAuto(reader.getAttrAsBoolean("intervalAuto", false));
                this.setLabelInterval(reader.getAttrAsString("intervalValue", "1"));
            } else if (ComparatorUtils.equals("itemList", tag)) {
                // The list is replaced rather than appended to, so reading again does not
                // duplicate items. Each item is created with new ETooltipItem(true) before its XML
                // is read into it.
                this.itemList = new ArrayList<ETooltipItem>();
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode() && reader.getTagName().equals("item")) {
                            Label.this.itemList.add((ETooltipItem) reader.readXMLObject(new ETooltipItem(true)));
                        }
                    }
                });
            } else if (ComparatorUtils.equals("AutoCustomTextFont", tag)) {
                // readXML recognises the font by the "AutoCustomTextFont" tag, and writeXML leaves
                // it to the font's own writeXML to produce that tag.
                this.setTextFont((AutoCustomTextFont) reader.readXMLObject(new AutoCustomTextFont()));
            }
        }
    }

    /**
     * 输出XML
     *
     * @param writer XML输出流
     */
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        writer.startTAG("attr");
        writer.attr("useLabel", this.isUseLabel());
        writer.attr("intervalAuto", this.isAuto());
        writer.attr("intervalValue", this.getLabelInterval());
        writer.end();

        writer.startTAG("itemList");
        // Each item is wrapped in an "item" tag because readXML reads only children with that
        // name.
        for (ETooltipItem item : itemList) {
            writer.startTAG("item");
            item.writeXML(writer);
            writer.end();
        }
        writer.end();
        this.textFont.writeXML(writer);
        writer.end();
    }

    @Override
    public Label clone() throws CloneNotSupportedException {
        // The clone gets a new list filled with cloned items and a cloned font, rather than the
        // references held by this Label.
        Label label = (Label) super.clone();

        label.setUseLabel(this.isUseLabel());
        label.setTextFont(this.getTextFont().clone());
        List<ETooltipItem> list = new ArrayList<ETooltipItem>();
        for (ETooltipItem item : this.itemList) {
            list.add((ETooltipItem) item.clone());
        }
        label.setItemList(list);
        label.setAuto(this.isAuto());
        label.setLabelInterval(this.getLabelInterval());
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Label
                && ComparatorUtils.equals(this.isUseLabel(), (((Label) obj).isUseLabel()))
                && ComparatorUtils.equals(this.getTextFont(), ((Label) obj).getTextFont())
                && ComparatorUtils.equals(this.getItemList(), ((Label) obj).getItemList())
                && ComparatorUtils.equals(this.isAuto(), ((Label) obj).isAuto())
                && ComparatorUtils.equals(this.getLabelInterval(), ((Label) obj).getLabelInterval())
                ;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(
                this.isUseLabel(),
                this.getTextFont(),
                this.getItemList(),
                this.isAuto(),
                this.getLabelInterval()
        );
    }


    public void addJSON(JSONObject optionJSON, final Repository repository, HyperLinkPara[] paras) throws JSONException {
        JSONObject label = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);

        label.put("useLabel", this.useLabel);
        label.put("textStyleAuto", this.textFont.isAuto());
        label.put("textStyle", ExtendedHelper.getCSSFontJSONWithPX(this.textFont.getTextStyle(), repository));
        // When auto is true, the interval key is left out of the label object entirely.
        if (!auto) {
            label.put("interval", labelInterval);
        }

        // paras[i] supplies the JSON key (its first prop) and itemList.get(i) supplies the format,
        // so itemList needs at least paras.length entries; any extra items are ignored. For
        // example, with two paras and item 1 disabled, only the key of paras[0] is written. A null
        // result from format2JS is written as "".
        int len = paras.length;
        for (int i = 0; i < len; i++) {
            String key = paras[i].getProps()[0];
            if (itemList.get(i).isEnable()) {
                String value = ChartBaseUtils.format2JS(itemList.get(i).getFormat());
                label.put(key, (value == null ? "" : value));
            }
        }
        optionJSON.put("label", label);
    }
}
