/*
 * Describes a lines3D series on top of the style inherited from ItemStyle. It holds line width,
 * opacity and color, plus a trail effect with its own show flag, period, width, length, color and
 * opacity. writeXML puts both its own attributes and the inherited ones on a single "attr"
 * element, followed by "trailColor" and "trailOpacity" elements, and readXML routes each child
 * back by its tag. addJSON builds the series with "effect" and "lineStyle" parts, stores it in the
 * given data object and returns it.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class Lines3DSeries extends ItemStyle implements XMLable {

    public static final String XML = "Lines3DSeries";

    private double lineWidth = 1.0d;
    private boolean show = true;
    private double period = 4d;
    private double trailWidth = 1d;
    /**
     * Treated as a percentage: addJSON divides it by 100, so the default 15 becomes 0.15.
     */
    private double trailLength = 15d;
    private AutoCustomColor trailColor = new AutoCustomColor(true);
    private AutoCustomNumber trailOpacity = new AutoCustomNumber();

    public double getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }


    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public double getTrailWidth() {
        return trailWidth;
    }

    public void setTrailWidth(double trailWidth) {
        this.trailWidth = trailWidth;
    }

    public double getTrailLength() {
        return trailLength;
    }

    public void setTrailLength(double trailLength) {
        this.trailLength = trailLength;
    }


    public AutoCustomColor getTrailColor() {
        return trailColor;
    }

    public void setTrailColor(AutoCustomColor trailColor) {
        this.trailColor = trailColor;
    }


    public AutoCustomNumber getTrailOpacity() {
        return trailOpacity;
    }

    public void setTrailOpacity(AutoCustomNumber trailOpacity) {
        this.trailOpacity = trailOpacity;
    }

    public Lines3DSeries() {

        super();
        // Opacity here is a percentage: the default 10 becomes 0.1 in the JSON line style, and the
        // trail opacity number 100 becomes 1.
        this.setOpacity(10d);
        this.trailOpacity.setNumber(100d);
    }
    @Override
    protected String type() {
        return "lines3D";
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tag = reader.getTagName();
            if (ComparatorUtils.equals(tag, "attr")) {
                // readAttr takes the inherited attributes from the same "attr" element that holds
                // this class's own attributes, which matches where writeXML calls writeAttr.
                readAttr(reader);
                this.setLineWidth(reader.getAttrAsDouble("lineWidth", 1d));
                this.setShow(reader.getAttrAsBoolean("show", true));
                this.setPeriod(reader.getAttrAsDouble("period", 4d));
                this.setTrailWidth(reader.getAttrAsDouble("trailWidth", 1d));
                this.setTrailLength(reader.getAttrAsDouble("trailLength", 15d));
            } else if (ComparatorUtils.equals(tag, "trailColor")) {
                // The reader, positioned on the trailColor child, is handed straight to the nested
                // object, which reads whatever writeXML placed inside that tag.
                this.getTrailColor().readXML(reader);
            } else if (ComparatorUtils.equals(tag, "trailOpacity")) {
                this.getTrailOpacity().readXML(reader);
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);
        writer.startTAG("attr")
                .attr("lineWidth", getLineWidth())
                .attr("show", isShow())
                .attr("period", getPeriod())
                .attr("trailWidth", getTrailWidth())
                .attr("trailLength", getTrailLength());
        // writeAttr must run before end() so the inherited attributes land on the same "attr"
        // element that readXML passes to readAttr.
        writeAttr(writer);
        writer.end();

        writer.startTAG("trailColor");
        this.getTrailColor().writeXML(writer);
        writer.end();

        writer.startTAG("trailOpacity");
        this.getTrailOpacity().writeXML(writer);
        writer.end();

        writer.end();
    }

    @Override
    public Lines3DSeries clone() throws CloneNotSupportedException {
        // Trail color and trail opacity are cloned so the copy does not share these nested objects
        // with the original. The primitive fields are set again after super.clone.
        Lines3DSeries lines3DSeries = (Lines3DSeries) super.clone();
        lines3DSeries.setLineWidth(this.getLineWidth());
        lines3DSeries.setShow(this.isShow());
        lines3DSeries.setPeriod(this.getPeriod());
        lines3DSeries.setTrailWidth(this.getTrailWidth());
        lines3DSeries.setTrailLength(this.getTrailLength());
        lines3DSeries.setTrailColor(this.getTrailColor().clone());
        lines3DSeries.setTrailOpacity(this.getTrailOpacity().clone());

        return lines3DSeries;
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals compares the inherited style, and the checks below add this class's own
        // seven settings.
        return super.equals(obj) && obj instanceof Lines3DSeries
                && AssistUtils.equals(this.getLineWidth(), ((Lines3DSeries) obj).getLineWidth())
                && AssistUtils.equals(this.isShow(), ((Lines3DSeries) obj).isShow())
                && AssistUtils.equals(this.getPeriod(), ((Lines3DSeries) obj).getPeriod())
                && AssistUtils.equals(this.getTrailWidth(), ((Lines3DSeries) obj).getTrailWidth())
                && AssistUtils.equals(this.getTrailLength(), ((Lines3DSeries) obj).getTrailLength())
                && AssistUtils.equals(this.getTrailColor(), ((Lines3DSeries) obj).getTrailColor())
                && AssistUtils.equals(this.getTrailOpacity(), ((Lines3DSeries) obj).getTrailOpacity());
    }

    public JSONObject addJSON(JSONObject data, JSONArray lineData) throws JSONException {
        JSONObject series = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("type", this.type())
                .put("data", lineData);
        JSONObject lineStyle = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("width", this.getLineWidth())
                .put("opacity", this.getOpacity() / 100d);
        // The line color is sent only when the inherited emphasis color is custom; in auto mode
        // the key is left out.
        if (!getEmphasisColor().isAuto()) {
            lineStyle.put("color", ToJSONUtils.getStringColor(getEmphasisColor().getColor()));
        }
        JSONObject trail = ((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("show", this.isShow())
                .put("period", this.getPeriod())
                .put("trailWidth", this.getTrailWidth())
                .put("trailLength", this.getTrailLength() / 100d);
        if (!this.getTrailColor().isAuto()) {
            trail.put("trailColor", ToJSONUtils.getStringColor(this.getTrailColor().getColor()));
        }
        // Trail opacity is also a percentage and is sent only when it is custom, so the default
        // 100 becomes 1.0.
        if (!this.getTrailOpacity().isAuto()) {
            trail.put("trailOpacity", this.getTrailOpacity().getNumber() / 100d);
        }
        series.put("effect", trail)
                .put("lineStyle", lineStyle);
        // addBlendMode runs after effect and lineStyle are set, so the inherited style adds its
        // keys to the finished series.
        addBlendMode(series);

        // The series is stored under "series" in data and also returned to the caller; data also
        // gets "lambert" shading.
        data.put("series", series)
                .put("shading", "lambert");
        return series;
    }
}
