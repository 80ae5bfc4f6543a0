/*
 * Holds the fluid gauge's drawing settings: the piecewise colour bands and an animation flag that
 * defaults to on. The bands are stored as XML inside an "attr" element that carries the animation
 * attribute, and readXML expects that same nesting. addJSON writes a "graphic" object onto the
 * plot JSON with the animation flag and, when the bands are in use type 1, section bounds and
 * colours. The piecewise config has no default here; FluidChart's constructor sets it, and
 * writeXML, clone and addJSON all require it to be non-null.
 */
package com.fr.plugin.chart.fluid;

import com.fr.chart.base.AreaColor;
import com.fr.chart.chartglyph.MapHotAreaColor;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.List;

public class FluidGraphic implements XMLable {
    public static final String XML = "FluidGraphic";

    private MapHotAreaColor piecewiseConfig;

    private boolean animation = true;

    public MapHotAreaColor getPiecewiseConfig() {
        return piecewiseConfig;
    }

    public void setPiecewiseConfig(MapHotAreaColor piecewiseConfig) {
        this.piecewiseConfig = piecewiseConfig;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The band config is written inside the "attr" element, not beside it, so reading it back
        // must happen while positioned on "attr".
        writer.startTAG(XML);
        {
            writer.startTAG("attr").attr("animation", isAnimation());
            getPiecewiseConfig().writeXML(writer);
            writer.end();
        }
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only an "attr" child is handled: the animation flag falls back to true when missing, and
        // the band config is read from inside that element.
        if (reader.isChildNode() && reader.getTagName().equals("attr")) {
            setAnimation(reader.getAttrAsBoolean("animation", true));
            setPiecewiseConfig((MapHotAreaColor) reader.readXMLObject(new MapHotAreaColor()));
        }
    }

    @Override
    public FluidGraphic clone() throws CloneNotSupportedException {
        FluidGraphic fluidGraphic = (FluidGraphic) super.clone();
        fluidGraphic.setAnimation(isAnimation());
        // The band config is cloned too, so a cloned graphic owns its own bands.
        fluidGraphic.setPiecewiseConfig((MapHotAreaColor) getPiecewiseConfig().clone());
        return fluidGraphic;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FluidGraphic
                && AssistUtils.equals(this.getPiecewiseConfig(), ((FluidGraphic) obj).getPiecewiseConfig())
                && AssistUtils.equals(Boolean.valueOf(this.animation), Boolean.valueOf(((FluidGraphic) obj).animation));
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getPiecewiseConfig())
                + AssistUtils.hashCode(Boolean.valueOf(animation));
    }

    public void addJSON(JSONObject plotJSO) throws JSONException {
        JSONObject graphicJSO = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        // Sections and colours are sent only for use type 1; otherwise the graphic JSON carries
        // just the animation flag.
        if (getPiecewiseConfig().getUseType() == 1) {
            List areaColorList = getPiecewiseConfig().getAreaColorList();
            JSONArray section_JA = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            JSONArray colors_JA = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
            // The list is walked from last to first, so with FluidChart's defaults (1–0.67,
            // 0.67–0.33, 0.33–0) the 0.33–0 band is emitted first. Each band adds its minimum from
            // BigScreenJSONHelper to sections and its colour string to colors.
            for (int i = areaColorList.size() - 1; i >= 0; i--) {
                section_JA.put(BigScreenJSONHelper.getMinValueFromAreaColor((AreaColor) areaColorList.get(i)));
                colors_JA.put(ToJSONUtils.getStringColor(((AreaColor) areaColorList.get(i)).getAreaColor()));
            }
            // The first band's maximum closes the section list, so n bands give n+1 boundaries for
            // n colours; this needs at least one band in the list.
            section_JA.put(BigScreenJSONHelper.getMaxValueFromAreaColor((AreaColor) areaColorList.get(0)));
            graphicJSO.put("section", section_JA);
            graphicJSO.put("colors", colors_JA);
        }
        graphicJSO.put("animation", isAnimation());
        plotJSO.put("graphic", graphicJSO);
    }
}
