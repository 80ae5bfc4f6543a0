/*
 * Holds seven map display settings (a GroupMapSubType, a point GraphicType, four theme colors for
 * point, column, area and line maps, and an opacity) and stores them in XML. writeXML emits a
 * "GroupMapGraphic" element with one "Attr" child that carries every setting as an attribute.
 * readXML restores the settings when it is handed that "Attr" child, so both methods must use the
 * same attribute names. equals, hashCode and clone all cover the same seven fields, so a new field
 * has to be added to all five methods to be saved, compared and copied.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.plugin.chart.type.GraphicType;
import com.fr.plugin.chart.type.GroupMapSubType;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class GroupMapGraphic implements XMLable {

    public static final String XML = "GroupMapGraphic";

    private GroupMapSubType groupMapSubType = GroupMapSubType.POINT;
    private GraphicType pointGraphicType = GraphicType.RING;
    /**
     * The four theme colors start from the same RGB value, and readXML falls back to that value
     * for any color attribute that is missing.
     */
    private Color pointMapThemeColor = new Color(0, 252, 252);
    private Color columnMapThemeColor = new Color(0, 252, 252);
    private Color areaMapThemeColor = new Color(0, 252, 252);
    private Color lineMapThemeColor = new Color(0, 252, 252);
    /**
     * Stored and written as given, with no scaling; readXML defaults it to 1.0, which matches this
     * initializer.
     */
    private double opacity = 1.0;

    public GroupMapSubType getGroupMapSubType() {
        return groupMapSubType;
    }

    public void setGroupMapSubType(GroupMapSubType groupMapSubType) {
        this.groupMapSubType = groupMapSubType;
    }

    public GraphicType getPointGraphicType() {
        return pointGraphicType;
    }

    public void setPointGraphicType(GraphicType pointGraphicType) {
        this.pointGraphicType = pointGraphicType;
    }

    public Color getPointMapThemeColor() {
        return pointMapThemeColor;
    }

    public void setPointMapThemeColor(Color pointMapThemeColor) {
        this.pointMapThemeColor = pointMapThemeColor;
    }

    public Color getColumnMapThemeColor() {
        return columnMapThemeColor;
    }

    public void setColumnMapThemeColor(Color columnMapThemeColor) {
        this.columnMapThemeColor = columnMapThemeColor;
    }

    public Color getAreaMapThemeColor() {
        return areaMapThemeColor;
    }

    public void setAreaMapThemeColor(Color areaMapThemeColor) {
        this.areaMapThemeColor = areaMapThemeColor;
    }

    public Color getLineMapThemeColor() {
        return lineMapThemeColor;
    }

    public void setLineMapThemeColor(Color lineMapThemeColor) {
        this.lineMapThemeColor = lineMapThemeColor;
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only the "Attr" child is read; other children are ignored. For a missing attribute, the
        // enum parse methods receive an empty string, the colors take the initial RGB value and
        // opacity takes 1.0.
        if (reader.isChildNode() && ComparatorUtils.equals("Attr", reader.getTagName())) {
            setGroupMapSubType(GroupMapSubType.parse(reader.getAttrAsString("groupMapSubType", "")));
            setPointGraphicType(GraphicType.parse(reader.getAttrAsString("pointGraphicType", "")));
            setPointMapThemeColor(reader.getAttrAsColor("pointMapThemeColor", new Color(0, 252, 252)));
            setColumnMapThemeColor(reader.getAttrAsColor("columnMapThemeColor", new Color(0, 252, 252)));
            setAreaMapThemeColor(reader.getAttrAsColor("areaMapThemeColor", new Color(0, 252, 252)));
            setLineMapThemeColor(reader.getAttrAsColor("lineMapThemeColor", new Color(0, 252, 252)));
            setOpacity(reader.getAttrAsDouble("opacity", 1.0));
        }
    }


    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Colors are written as the int from Color.getRGB, which packs alpha together with RGB,
        // and getAttrAsColor reads them back. The enums are written through getMapType and
        // getGraphicType, so a round trip needs parse to accept those strings.
        writer.startTAG(XML)
                .startTAG("Attr")
                .attr("groupMapSubType", getGroupMapSubType().getMapType())
                .attr("pointGraphicType", getPointGraphicType().getGraphicType())
                .attr("pointMapThemeColor", getPointMapThemeColor().getRGB())
                .attr("columnMapThemeColor", getColumnMapThemeColor().getRGB())
                .attr("areaMapThemeColor", getAreaMapThemeColor().getRGB())
                .attr("lineMapThemeColor", getLineMapThemeColor().getRGB())
                .attr("opacity", getOpacity())
                .end()
                .end();
    }

    @Override
    public boolean equals(Object obj) {
        // Opacity is compared with ==, so even a tiny floating-point difference makes two objects
        // unequal. hashCode hashes the same seven values, so equal objects get equal hashes.
        return obj instanceof GroupMapGraphic
                && AssistUtils.equals(this.getGroupMapSubType(), ((GroupMapGraphic) obj).getGroupMapSubType())
                && AssistUtils.equals(this.getPointGraphicType(), ((GroupMapGraphic) obj).getPointGraphicType())
                && AssistUtils.equals(this.getPointMapThemeColor(), ((GroupMapGraphic) obj).getPointMapThemeColor())
                && AssistUtils.equals(this.getColumnMapThemeColor(), ((GroupMapGraphic) obj).getColumnMapThemeColor())
                && AssistUtils.equals(this.getAreaMapThemeColor(), ((GroupMapGraphic) obj).getAreaMapThemeColor())
                && AssistUtils.equals(this.getLineMapThemeColor(), ((GroupMapGraphic) obj).getLineMapThemeColor())
                && this.getOpacity() == ((GroupMapGraphic) obj).getOpacity()
                ;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(
                getGroupMapSubType(),
                getPointGraphicType(),
                getPointMapThemeColor(),
                getColumnMapThemeColor(),
                getAreaMapThemeColor(),
                getLineMapThemeColor(),
                getOpacity());
    }

    @Override
    public GroupMapGraphic clone() throws CloneNotSupportedException {
        // super.clone already copies every field, and the setters below assign the same references
        // again. Sharing them is harmless because enums and java.awt.Color instances cannot be
        // changed.
        GroupMapGraphic groupMapGraphic = (GroupMapGraphic) super.clone();

        groupMapGraphic.setGroupMapSubType(this.getGroupMapSubType());
        groupMapGraphic.setPointGraphicType(this.getPointGraphicType());
        groupMapGraphic.setPointMapThemeColor(this.getPointMapThemeColor());
        groupMapGraphic.setColumnMapThemeColor(this.getColumnMapThemeColor());
        groupMapGraphic.setAreaMapThemeColor(this.getAreaMapThemeColor());
        groupMapGraphic.setLineMapThemeColor(this.getLineMapThemeColor());
        groupMapGraphic.setOpacity(this.getOpacity());

        return groupMapGraphic;
    }
}
