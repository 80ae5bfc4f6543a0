package com.fr.plugin.chart.attr;

import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * Common style of a 3D series: opacity as a percentage and an emphasis colour, which is either
 * automatic or custom.
 */
public abstract class ItemStyle implements FCloneable, Serializable {

    /**
     * Graphics are blended additively, so overlapping ones glow.
     */
    private static final String BLEND_MODE = "lighter";

    /**
     * A percentage from 0 to 100; the default 100 sends opacity 1.
     */
    private double opacity = 100d;
    private AutoCustomColor emphasisColor = new AutoCustomColor(true);

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    /**
     * There is no setter: the colour is edited in place, and clone gives the copy its own
     * instance.
     */
    public AutoCustomColor getEmphasisColor() {
        return emphasisColor;
    }

    /**
     * The series type sent to the chart script, e.g. "bar3D".
     */
    protected abstract String type();

    /**
     * Reads the attributes writeAttr wrote on the same element; a missing opacity keeps the
     * current value.
     */
    protected void readAttr(XMLableReader reader) {
        this.setOpacity(reader.getAttrAsDouble("opacity", getOpacity()));
        // The emphasis colour reads its attributes from the same element, so both must stay on one
        // element.
        getEmphasisColor().readXML(reader);
    }

    /**
     * Writes the opacity and the emphasis colour (its auto and color attributes) onto the element
     * the caller has open.
     */
    protected void writeAttr(XMLPrintWriter writer) {
        writer.attr("opacity", getOpacity());
        getEmphasisColor().writeXML(writer);
    }

    /**
     * Puts the item style into the series: the opacity as a fraction (80 gives 0.8) and, only for
     * a custom emphasis colour, that colour for the emphasised state.
     */
    protected void addItemStyle(JSONObject series) throws JSONException {
        series.put("itemStyle", ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("opacity", getOpacity() / 100d));
        // An automatic emphasis colour sends no emphasis entry, which leaves the script's own
        // default.
        if (!getEmphasisColor().isAuto()) {
            series.put("emphasis", ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                    .put("itemStyle", ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                            .put("color", ToJSONUtils.getStringColor(getEmphasisColor().getColor()))));
        }
    }

    protected void addBlendMode(JSONObject series) throws JSONException {
        series.put("blendMode", BLEND_MODE);
    }

    /**
     * The emphasis colour is cloned, so the copy can be edited on its own.
     */
    @Override
    public ItemStyle clone() throws CloneNotSupportedException {
        ItemStyle cloned = (ItemStyle) super.clone();
        // Assigned to the field directly because there is no setter.
        cloned.emphasisColor = getEmphasisColor().clone();
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        // Subclasses call this first and then compare their own fields.
        return obj instanceof ItemStyle
                && AssistUtils.equals(getOpacity(), ((ItemStyle) obj).getOpacity())
                && AssistUtils.equals(getEmphasisColor(), ((ItemStyle) obj).getEmphasisColor());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getOpacity(), getEmphasisColor());
    }
}
