/*
 * Holds a chart tooltip's settings on top of the border, background, alpha and shadow inherited
 * from GeneralInfo: whether it shows, the fixed and follow flags, a font, and a list of
 * ETooltipItem entries. The constructor sets the default look and creates one item per requested
 * count. readXML and writeXML persist the same state under matching tag names, and clone copies
 * the font and every item. addJSON turns the state into a "tooltip" JSON object, pairing the item
 * at each index with the hyperlink parameter at that index, and the private helpers build the CSS
 * placed in "extraCssText".
 */
package com.fr.plugin.chart.attr;

import com.fr.base.BaseXMLUtils;
import com.fr.base.background.ColorBackground;
import com.fr.base.background.GradientBackground;
import com.fr.chart.ChartWebPara;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.chartglyph.GeneralInfo;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.plugin.chart.VanChartAttrHelper;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ETooltip extends GeneralInfo {
    public static final String XML = "ETooltip";
    private boolean fixed = true;
    private boolean show = true;
    private boolean follow = true;
    private boolean textStyleAuto = false;//字体样式自动
    private FRFont textStyle = FRFont.getInstance("Adelle Basic", Font.PLAIN, 9f);
    /**
     * Index i lines up with paras[i] in addJSON; readXML replaces the whole list instead of adding
     * to it.
     */
    private List<ETooltipItem> itemList = new ArrayList<ETooltipItem>();

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isTextStyleAuto() {
        return textStyleAuto;
    }

    public void setTextStyleAuto(boolean textStyleAuto) {
        this.textStyleAuto = textStyleAuto;
    }

    public FRFont getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(FRFont textStyle) {
        this.textStyle = textStyle;
    }

    public List<ETooltipItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ETooltipItem> itemList) {
        this.itemList = itemList;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Sets the default look: black background at alpha 0.5, corner radius 2, shadow on, fixed
     * true. It then adds itemCount new items, which addJSON reads by index up to the number of
     * parameters it is given.
     */
    public ETooltip(int itemCount) {
        super();
        this.setBackground(ColorBackground.getInstance(Color.BLACK));
        this.setAlpha(0.5f);
        this.setRoundRadius(2);
        this.setShadow(true);
        this.setFixed(true);
        this.setTextStyleAuto(false);
        for (int i = 0; i < itemCount; i++) {
            itemList.add(new ETooltipItem());
        }
    }

    public ETooltip(int itemCount, boolean textStyleAuto) {
        this(itemCount);
        this.setTextStyleAuto(textStyleAuto);
    }

    /**
     * A null list or an index at or past the list size is ignored without error; a disabled item
     * is left out when addJSON builds itemsFormat.
     */
    public void setItemEnabledFalse(int index) {
        if(itemList != null && itemList.size() > index){
            itemList.get(index).setEnable(false);
        }
    }

    @Override
    public void readXML(XMLableReader reader) {
        // The superclass reads its inherited state from the tag first; here only the FRFont,
        // itemList and attr child tags are handled.
        super.readXML(reader);
        if (reader.isChildNode()) {
            String tag = reader.getTagName();

            if (ComparatorUtils.equals(tag, "FRFont")) {
                this.setTextStyle(BaseXMLUtils.readFRFont(reader));
            } else if (ComparatorUtils.equals(tag, "itemList")) {
                // Replaces the list rather than appending to it, so the items made by the
                // constructor are dropped. The result holds exactly the "item" children found, in
                // document order.
                itemList = new ArrayList<ETooltipItem>();
                reader.readXMLObject(new XMLReadable() {
                    @Override
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode() && reader.getTagName().equals("item")) {
                            itemList.add((ETooltipItem) reader.readXMLObject(new ETooltipItem(true)));
                        }
                    }
                });
            } else if (ComparatorUtils.equals(tag, "attr")) {
                // A missing attribute reads as false, unlike the field defaults of true for show,
                // fixed and follow.
                this.setShow(reader.getAttrAsBoolean("show", false));
                this.setFixed(reader.getAttrAsBoolean("fixed", false));
                this.setFollow(reader.getAttrAsBoolean("follow", false));
                this.setTextStyleAuto(reader.getAttrAsBoolean("textStyleAuto", false));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The layout mirrors readXML: attr, an optional FRFont, then itemList with one "item"
        // wrapper per element. The last two end calls close itemList and then the ETooltip tag.
        writer.startTAG(XML);
        super.writeXML(writer);
        writer.startTAG("attr")
                .attr("show", this.isShow())
                .attr("fixed", this.isFixed())
                .attr("follow", this.isFollow())
                .attr("textStyleAuto", this.isTextStyleAuto())
                .end();
        if (this.getTextStyle() != null) {
            BaseXMLUtils.writeFRFont(writer, this.getTextStyle());
        }
        writer.startTAG("itemList");
        for (ETooltipItem eTooltipItem : itemList) {
            writer.startTAG("item");
            eTooltipItem.writeXML(writer);
            writer.end();
        }
        writer.end();
        writer.end();
    }

    @Override
    public ETooltip clone() throws CloneNotSupportedException {
        ETooltip clone = (ETooltip) super.clone();
        clone.setShow(this.isShow());
        clone.setFixed(this.isFixed());
        clone.setFollow(this.isFollow());
        clone.setTextStyleAuto(this.isTextStyleAuto());
        // The font and every item are cloned, so editing the clone's font or items leaves this
        // tooltip unchanged.
        clone.setTextStyle((FRFont) this.getTextStyle().clone());

        List<ETooltipItem> cloneItemList = new ArrayList<ETooltipItem>();
        for (ETooltipItem eTooltipItem : itemList) {
            cloneItemList.add((ETooltipItem) eTooltipItem.clone());
        }
        clone.setItemList(cloneItemList);

        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) &&
                obj instanceof ETooltip &&
                ComparatorUtils.equals(this.isShow(), ((ETooltip) obj).isShow()) &&
                ComparatorUtils.equals(this.isFixed(), ((ETooltip) obj).isFixed()) &&
                ComparatorUtils.equals(this.isFollow(), ((ETooltip) obj).isFollow()) &&
                ComparatorUtils.equals(this.isTextStyleAuto(), ((ETooltip) obj).isTextStyleAuto()) &&
                ComparatorUtils.equals(this.getTextStyle(), ((ETooltip) obj).getTextStyle()) &&
                ComparatorUtils.equals(this.getItemList(), ((ETooltip) obj).getItemList());
    }

    public void addJSON(JSONObject jo, Repository repository, HyperLinkPara[] paras, ChartWebPara para) throws JSONException {
        JSONObject jsonObject = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("show", isShow())
                .put("fixed", isFixed())
                .put("borderRadius", this.getRoundRadius())
                .put("textStyleAuto", isTextStyleAuto())
                .put("shadow", isShadow())
                .put("follow", isFollow())
                .put("textStyle", ExtendedHelper.getCSSFontJSONWithPX(getTextStyle(), repository));
        JSONArray itemsFormat = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        // The loop runs over paras, not itemList: item i formats field paras[i], and
        // itemList.get(i) throws IndexOutOfBoundsException if the list is shorter than paras.
        int len = paras.length;
        for (int i = 0; i < len; i++) {
            ETooltipItem item = itemList.get(i);
            // Disabled items are skipped, so positions in itemsFormat stop matching paras indices;
            // each entry carries its field name and props instead. Example: with three paras and
            // item 1 disabled, itemsFormat holds entries for fields 0 and 2.
            if (item.isEnable()) {
                JSONObject formatJO = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                        .put("format", ChartBaseUtils.format2JS(itemList.get(i).getFormat()))
                        .put("props", JSONFactory.createJSON(Arrays.asList(paras[i].getProps())))
                        .put("name", paras[i].getName());
                itemsFormat.put(formatJO);
            }
        }
        // When every item is disabled, or paras is empty, the key is omitted rather than sent as
        // an empty array.
        if (itemsFormat.length() > 0) {
            jsonObject.put("itemsFormat", itemsFormat);
        }

        // A null border color still produces the key, set to fully transparent white.
        if (this.getBorderColor() != null) {
            jsonObject.put("borderColor", StableUtils.javaColorToCSSColor(this.getBorderColor()));
        } else {
            jsonObject.put("borderColor", "rgba(255,255,255,0)");
        }
        jsonObject.put("borderWidth", VanChartAttrHelper.getAxisLineStyle(this.getBorderStyle()));
        // Radius and shadow CSS are always included. A gradient background is expressed only as
        // CSS appended here, while a plain color goes to backgroundColor with the tooltip alpha
        // applied; other background types add neither.
        String extraStr = borderRadiusCssText() + shadowCssText();
        if (this.getBackground() != null && ComparatorUtils.equals(this.getBackground().getBackgroundType(), "ColorBackground")) {
            jsonObject.put("backgroundColor", ToJSONUtils.getRGBAColorWithColorAndAlpha(((ColorBackground) this.getBackground()).getColor(), this.getAlpha()));
        } else if (this.getBackground() != null && ComparatorUtils.equals(this.getBackground().getBackgroundType(), "GradientBackground")) {
            extraStr += gradientCssText((GradientBackground) this.getBackground(), this.getAlpha());
        }
        jsonObject.put("extraCssText", extraStr);
        BigScreenJSONHelper.addBackgroundJSON(getBackground(), getAlpha(), jsonObject, para, "TOOLTIP_BACKGROUND");
        jo.put("tooltip", jsonObject);
    }

    /**
     * Direction 1 runs the gradient from left top to left bottom, and any other value runs it to
     * right top. Example: direction 1 gives "background: -webkit-gradient(linear, left top, left
     * bottom, from(start), to(end));", with both colors carrying the tooltip alpha.
     */
    private static String gradientCssText(GradientBackground background, float alpha) {
        String css = "background: -webkit-gradient(linear, left top, %s, from(%s), to(%s));";
        // direction 1 is a vertical gradient
        String direction = background.getDirection() == 1 ? "left bottom" : "right top" ;
        String startColor = ToJSONUtils.getRGBAColorWithColorAndAlpha(background.getStartColor(), alpha);
        String endColor = ToJSONUtils.getRGBAColorWithColorAndAlpha(background.getEndColor(), alpha);
        return String.format(css, direction, startColor, endColor);
    }

    private String borderRadiusCssText() {
        // With the constructor's radius of 2 this yields "border-radius:2px;".
        return String.format("border-radius:%spx;", getRoundRadius());
    }

    private String shadowCssText() {
        // A fixed 10px shadow when shadow is on; otherwise an empty string, so extraCssText gets
        // no shadow rule.
        if (isShadow()) {
            return "box-shadow: 0 0 10px rgba(0, 0, 0, 0.3);";
        }
        return "";
    }
}
