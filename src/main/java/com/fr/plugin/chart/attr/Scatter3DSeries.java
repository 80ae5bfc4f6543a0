package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * Series settings of a 3D scatter chart on the globe. Points are sized between the minimum and
 * the maximum symbol size (in pixels) by their value, through the legend.
 */
public class Scatter3DSeries extends ItemStyle implements XMLable {

    public static final String XML = "Scatter3DSeries";

    /**
     * Defaults of 5 and 20 pixels, the same fallbacks readXML uses.
     */
    private double minSymbolSize = 5d;
    private double maxSymbolSize = 20d;

    public double getMinSymbolSize() {
        return minSymbolSize;
    }

    public void setMinSymbolSize(double minSymbolSize) {
        this.minSymbolSize = minSymbolSize;
    }

    public double getMaxSymbolSize() {
        return maxSymbolSize;
    }

    public void setMaxSymbolSize(double maxSymbolSize) {
        this.maxSymbolSize = maxSymbolSize;
    }

    @Override
    protected String type() {
        return "scatter3D";
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && ComparatorUtils.equals(reader.getTagName(), "attr")) {
            readAttr(reader);
            // Missing sizes fall back to the defaults 5 and 20, not to the current values as the
            // opacity does.
            this.setMinSymbolSize(reader.getAttrAsDouble("minSymbolSize", 5d));
            this.setMaxSymbolSize(reader.getAttrAsDouble("maxSymbolSize", 20d));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        // The sizes and the style attributes share one attr element.
        writer.startTAG("attr")
                .attr("minSymbolSize", getMinSymbolSize())
                .attr("maxSymbolSize", getMaxSymbolSize());
        // writeAttr adds attributes to the open attr tag, so it must run before that tag is closed
        // below.
        writeAttr(writer);
        writer.end();
        writer.end();
    }

    @Override
    public Scatter3DSeries clone() throws CloneNotSupportedException {
        // Nothing more to copy: the sizes are primitives, and ItemStyle.clone copies the emphasis
        // colour.
        return (Scatter3DSeries) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // The sizes are compared after the inherited style.
        return obj instanceof Scatter3DSeries
                && super.equals(obj)
                && AssistUtils.equals(getMinSymbolSize(), ((Scatter3DSeries) obj).getMinSymbolSize())
                && AssistUtils.equals(getMaxSymbolSize(), ((Scatter3DSeries) obj).getMaxSymbolSize());
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(getMinSymbolSize(), getMaxSymbolSize());
    }

    /**
     * Puts {type, coordinateSystem "globe", data, itemStyle, emphasis?, blendMode} under "series"
     * in options, replacing any series there, and returns that series object. The symbol sizes are
     * not written here: the legend sends them.
     */
    public JSONObject addJSON(JSONObject options, JSONArray pointData) throws JSONException {
        // coordinateSystem ties the points to the globe; the bar series leaves this key out.
        JSONObject series = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("type", type())
                .put("coordinateSystem", "globe")
                .put("data", pointData);
        addItemStyle(series);
        addBlendMode(series);
        options.put("series", series);
        return series;
    }
}
