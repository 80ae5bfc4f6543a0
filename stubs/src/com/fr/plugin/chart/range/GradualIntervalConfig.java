// Stand-in for the host's gradual (continuous) colour range: only the members the plug-in calls.
package com.fr.plugin.chart.range;

import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Colour range of a gradual legend: a value range (each end automatic, i.e. taken from the data,
 * or custom), the number of stages the range is divided into, the main colour, and the colour
 * stops of the gradient over the range (positions 0 to 1).
 * <p>
 * XML: one element, {@code <GradualIntervalConfig divStage=".." mainColor=".." minAuto=".."
 * min=".." maxAuto=".." max=".."><ColorDist position=".." color=".."/>...</GradualIntervalConfig>},
 * written into the element the caller opened; {@link #readXML} takes it when called on that child.
 */
public class GradualIntervalConfig implements XMLable {

    public static final String XML_TAG = "GradualIntervalConfig";
    private static final String DIST_TAG = "ColorDist";
    private static final Color DEFAULT_MAIN_COLOR = new Color(0, 144, 213);

    private double divStage = 2;
    private Color mainColor;
    private boolean minAuto = true;
    private double min = 0;
    private boolean maxAuto = true;
    private double max = 100;
    private ArrayList<GradualColorDist> gradualColorDistList = new ArrayList<GradualColorDist>();

    public GradualIntervalConfig() {
        this(DEFAULT_MAIN_COLOR);
    }

    /**
     * The gradient starts from white and ends at the main colour.
     */
    public GradualIntervalConfig(Color mainColor) {
        this.mainColor = mainColor;
        gradualColorDistList.add(new GradualColorDist(0, Color.WHITE));
        gradualColorDistList.add(new GradualColorDist(1, mainColor));
    }

    public double getDivStage() {
        return divStage;
    }

    public void setDivStage(double divStage) {
        this.divStage = divStage;
    }

    public Color getMainColor() {
        return mainColor;
    }

    public void setMainColor(Color mainColor) {
        this.mainColor = mainColor;
    }

    public boolean isMinAuto() {
        return minAuto;
    }

    public void setMinAuto(boolean minAuto) {
        this.minAuto = minAuto;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public boolean isMaxAuto() {
        return maxAuto;
    }

    public void setMaxAuto(boolean maxAuto) {
        this.maxAuto = maxAuto;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public ArrayList<GradualColorDist> getGradualColorDistList() {
        return gradualColorDistList;
    }

    /**
     * Stores a copy of the list.
     */
    public void setGradualColorDistList(List<GradualColorDist> gradualColorDistList) {
        this.gradualColorDistList = new ArrayList<GradualColorDist>(gradualColorDistList);
    }

    /**
     * Number of stages, at least 1: the divide-stage setting rounded.
     */
    private int getStageCount() {
        return Math.max(1, (int) Math.round(divStage));
    }

    /**
     * The stage boundaries over the value range: stage count + 1 values, evenly spread from the
     * range's start to its end. An automatic end is the data's (dataMin / dataMax), a custom end
     * the stored one. For example min 0, max 90 and 3 stages give 0, 30, 60, 90.
     */
    public double[] getStageBounds(double dataMin, double dataMax) {
        double from = minAuto ? dataMin : min;
        double to = maxAuto ? dataMax : max;
        int stages = getStageCount();
        double[] bounds = new double[stages + 1];
        for (int i = 0; i <= stages; i++) {
            bounds[i] = from + (to - from) * i / stages;
        }
        return bounds;
    }

    /**
     * The gradient's colour at a position from 0 to 1 (clamped): linear between the two stops
     * around it (red, green, blue and alpha each), the first/last stop's colour before/after
     * them. With no stops it is the main colour.
     */
    public Color getColorAt(double position) {
        if (gradualColorDistList.isEmpty()) {
            return mainColor;
        }
        double p = Math.max(0, Math.min(1, position));
        List<GradualColorDist> stops = new ArrayList<GradualColorDist>(gradualColorDistList);
        stops.sort((a, b) -> Float.compare(a.getPosition(), b.getPosition()));
        GradualColorDist first = stops.get(0);
        if (p <= first.getPosition()) {
            return first.getColor();
        }
        for (int i = 1; i < stops.size(); i++) {
            GradualColorDist low = stops.get(i - 1);
            GradualColorDist high = stops.get(i);
            if (p <= high.getPosition()) {
                double span = high.getPosition() - low.getPosition();
                double t = span <= 0 ? 1 : (p - low.getPosition()) / span;
                return mix(low.getColor(), high.getColor(), t);
            }
        }
        return stops.get(stops.size() - 1).getColor();
    }

    private static Color mix(Color from, Color to, double t) {
        return new Color(
                channel(from.getRed(), to.getRed(), t),
                channel(from.getGreen(), to.getGreen(), t),
                channel(from.getBlue(), to.getBlue(), t),
                channel(from.getAlpha(), to.getAlpha(), t));
    }

    private static int channel(int from, int to, double t) {
        return (int) Math.round(from + (to - from) * t);
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && XML_TAG.equals(reader.getTagName())) {
            setDivStage(reader.getAttrAsDouble("divStage", 2));
            setMainColor(reader.getAttrAsColor("mainColor", DEFAULT_MAIN_COLOR));
            setMinAuto(reader.getAttrAsBoolean("minAuto", true));
            setMin(reader.getAttrAsDouble("min", 0));
            setMaxAuto(reader.getAttrAsBoolean("maxAuto", true));
            setMax(reader.getAttrAsDouble("max", 100));
            final ArrayList<GradualColorDist> dists = new ArrayList<GradualColorDist>();
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader reader) {
                    if (reader.isChildNode() && DIST_TAG.equals(reader.getTagName())) {
                        dists.add(new GradualColorDist(reader.getAttrAsFloat("position", 0),
                                reader.getAttrAsColor("color", Color.WHITE)));
                    }
                }
            });
            gradualColorDistList = dists;
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG)
                .attr("divStage", getDivStage())
                .attr("minAuto", isMinAuto())
                .attr("min", getMin())
                .attr("maxAuto", isMaxAuto())
                .attr("max", getMax());
        if (getMainColor() != null) {
            writer.attr("mainColor", getMainColor().getRGB());
        }
        for (GradualColorDist dist : gradualColorDistList) {
            writer.startTAG(DIST_TAG).attr("position", dist.getPosition());
            if (dist.getColor() != null) {
                writer.attr("color", dist.getColor().getRGB());
            }
            writer.end();
        }
        writer.end();
    }

    /**
     * The stop list is copied; stops cannot change, so they are shared.
     */
    @Override
    public GradualIntervalConfig clone() throws CloneNotSupportedException {
        GradualIntervalConfig cloned = (GradualIntervalConfig) super.clone();
        cloned.gradualColorDistList = new ArrayList<GradualColorDist>(gradualColorDistList);
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradualIntervalConfig)) {
            return false;
        }
        GradualIntervalConfig other = (GradualIntervalConfig) obj;
        return Double.compare(divStage, other.divStage) == 0
                && AssistUtils.equals(mainColor, other.mainColor)
                && minAuto == other.minAuto
                && Double.compare(min, other.min) == 0
                && maxAuto == other.maxAuto
                && Double.compare(max, other.max) == 0
                && AssistUtils.equals(gradualColorDistList, other.gradualColorDistList);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(divStage, mainColor, minAuto, min, maxAuto, max, gradualColorDistList);
    }
}
