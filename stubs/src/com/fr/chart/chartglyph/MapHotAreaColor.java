// Stand-in for the host's section colour setting: only the members the plug-in calls.
package com.fr.chart.chartglyph;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.base.AreaColor;
import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How values are coloured by section: use type 0 derives {@link #getAreaNumber()} sections from
 * the main colour, use type 1 takes the listed {@link AreaColor}s.
 * <p>
 * XML: {@code <MapHotAreaColor useType areaNumber mainColor><AreaColor min max color/>...</MapHotAreaColor>}.
 * {@link #readXML} reads it whether positioned on that element or handed it as a child of the
 * element it is positioned on.
 */
public class MapHotAreaColor implements XMLable, FCloneable, Serializable {

    public static final String XML_TAG = "MapHotAreaColor";
    private static final int DEFAULT_AREA_NUMBER = 5;

    private int useType;
    private int areaNumber;
    private Color mainColor = new Color(0, 144, 213);
    private List<AreaColor> areaColorList = new ArrayList<AreaColor>();

    public MapHotAreaColor() {
        this(DEFAULT_AREA_NUMBER);
    }

    public MapHotAreaColor(int areaNumber) {
        this.areaNumber = areaNumber;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(int areaNumber) {
        this.areaNumber = areaNumber;
    }

    public Color getMainColor() {
        return mainColor;
    }

    public void setMainColor(Color mainColor) {
        this.mainColor = mainColor;
    }

    public List<AreaColor> getAreaColorList() {
        return areaColorList;
    }

    public void addAreaColor(AreaColor areaColor) {
        areaColorList.add(areaColor);
    }

    /**
     * The section bounds here are plain numbers, so there is no formula to work out.
     */
    public void dealFormula(FormulaProcessor formulaProcessor) {
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            useType = reader.getAttrAsInt("useType", useType);
            areaNumber = reader.getAttrAsInt("areaNumber", areaNumber);
            mainColor = reader.getAttrAsColor("mainColor", mainColor);
        } else if (XML_TAG.equals(reader.getTagName())) {
            areaColorList.clear();
            reader.readXMLObject(this);
        } else if ("AreaColor".equals(reader.getTagName())) {
            areaColorList.add(new AreaColor(reader.getAttrAsDouble("min", 0), reader.getAttrAsDouble("max", 0),
                    reader.getAttrAsColor("color", null)));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("useType", useType).attr("areaNumber", areaNumber);
        if (mainColor != null) {
            writer.attr("mainColor", mainColor.getRGB());
        }
        for (AreaColor areaColor : areaColorList) {
            writer.startTAG("AreaColor").attr("min", areaColor.getMinNum()).attr("max", areaColor.getMaxNum());
            if (areaColor.getAreaColor() != null) {
                writer.attr("color", areaColor.getAreaColor().getRGB());
            }
            writer.end();
        }
        writer.end();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MapHotAreaColor clone = (MapHotAreaColor) super.clone();
        clone.areaColorList = new ArrayList<AreaColor>();
        for (AreaColor areaColor : areaColorList) {
            clone.areaColorList.add((AreaColor) areaColor.clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapHotAreaColor
                && useType == ((MapHotAreaColor) o).useType
                && areaNumber == ((MapHotAreaColor) o).areaNumber
                && ComparatorUtils.equals(mainColor, ((MapHotAreaColor) o).mainColor)
                && areaColorList.equals(((MapHotAreaColor) o).areaColorList);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(useType, areaNumber, mainColor, areaColorList);
    }
}
