/*
 * Gathers the whole chart style of the scene: a theme, the point, line, cylinder and area
 * graphics, and the background. It saves them as one XML element, with the theme ordinal as an
 * attribute and each part as a child element. It also builds the front-end body from them:
 * themeType, environment from the background, and markerStyles, into which each graphic adds its
 * own entry. The point and cylinder graphics choose values by theme when markerStyles is built. So
 * the theme must be set before addAttributeConfig or addMarkerStyle is called.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * @description 其他图表样式
 **/
public class GeoLandStyle implements XMLable, PreviewAttrProvider {
    public static final String XML_TAG = "GeoLandStyle";

    private ThemeType themeType;
    private PointGraphic pointGraphic;
    private LineGraphic lineGraphic;
    private CylinderGraphic cylinderGraphic;
    private AreaGraphic areaGraphic;
    private GeoLandBackground background;

    public ThemeType getThemeType() {
        return themeType;
    }

    public void setThemeType(ThemeType themeType) {
        this.themeType = themeType;
    }

    public PointGraphic getPointGraphic() {
        return pointGraphic;
    }

    public void setPointGraphic(PointGraphic pointGraphic) {
        this.pointGraphic = pointGraphic;
    }

    public LineGraphic getLineGraphic() {
        return lineGraphic;
    }

    public void setLineGraphic(LineGraphic lineGraphic) {
        this.lineGraphic = lineGraphic;
    }

    public CylinderGraphic getCylinderGraphic() {
        return cylinderGraphic;
    }

    public void setCylinderGraphic(CylinderGraphic cylinderGraphic) {
        this.cylinderGraphic = cylinderGraphic;
    }

    public AreaGraphic getAreaGraphic() {
        return areaGraphic;
    }

    public void setAreaGraphic(AreaGraphic areaGraphic) {
        this.areaGraphic = areaGraphic;
    }

    public GeoLandBackground getBackground() {
        return background;
    }

    public void setBackground(GeoLandBackground background) {
        this.background = background;
    }

    /**
     * Every part starts as a fresh default instance. readXML replaces only the parts whose child
     * elements are present, and the rest keep these defaults.
     */
    public GeoLandStyle() {
        themeType = ThemeType.BLUE;
        pointGraphic = new PointGraphic();
        lineGraphic = new LineGraphic();
        cylinderGraphic = new CylinderGraphic();
        areaGraphic = new AreaGraphic();
        background =new GeoLandBackground();
    }

    /**
     * Writes three keys into the caller's body: themeType, environment and markerStyles. Any
     * earlier values under those keys are replaced.
     */
    public void addAttributeConfig(JSONObject bodyObject) {
        addThemeTypeConfig(bodyObject);
        bodyObject.put("environment", getBackground().createJSONObject());
        addMarkerStyle(bodyObject);
    }


    private JSONObject addThemeTypeConfig(JSONObject bodyObject) {
        bodyObject.put("themeType", getThemeType().getStringType());
        return bodyObject;
    }

    /**
     * All four graphics write into one shared object under their own keys. That object is then
     * stored under markerStyles in the given data.
     */
    public void addMarkerStyle(JSONObject geoLandData) {
        JSONObject markerStylesObject = new JSONObject();
        getPointGraphic().addGraphicConfig(markerStylesObject, getThemeType());
        getLineGraphic().addGraphicConfig(markerStylesObject);
        getCylinderGraphic().addGraphicConfig(markerStylesObject, getThemeType());
        getAreaGraphic().addGraphicConfig(markerStylesObject);
        geoLandData.put("markerStyles", markerStylesObject);
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            switch (tagName) {
                // The point and line tags are matched by literal names, while the other three
                // parts are matched through their XML_TAG constants. Unknown tags are ignored.
                case "PointGraphic": setPointGraphic((PointGraphic) reader.readXMLObject(new PointGraphic())); break;
                case "LineGraphic": setLineGraphic((LineGraphic) reader.readXMLObject(new LineGraphic())); break;
                case CylinderGraphic.XML_TAG: setCylinderGraphic((CylinderGraphic) reader.readXMLObject(new CylinderGraphic())); break;
                case AreaGraphic.XML_TAG: setAreaGraphic((AreaGraphic) reader.readXMLObject(new AreaGraphic())); break;
                case GeoLandBackground.XML_TAG: setBackground((GeoLandBackground) reader.readXMLObject(new GeoLandBackground())); break;
                default: break;
            }
        } else if (reader.isAttr()) {
            // A missing theme attribute reads as 0 and goes through ThemeType.parse. writeXML
            // stores the ordinal, so reordering the ThemeType constants changes what saved files
            // mean.
            setThemeType(ThemeType.parse(reader.getAttrAsInt("theme", 0)));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.attr("theme", getThemeType().ordinal());
        // Null parts are skipped. When the file is read back, such a part keeps its constructor
        // default rather than being null.
        if (getPointGraphic() != null) {
            getPointGraphic().writeXML(writer);
        }
        if (getLineGraphic() != null) {
            getLineGraphic().writeXML(writer);
        }
        if (getCylinderGraphic() != null) {
            getCylinderGraphic().writeXML(writer);
        }
        if (getAreaGraphic() != null) {
            getAreaGraphic().writeXML(writer);
        }
        if (getBackground() != null) {
            getBackground().writeXML(writer);
        }
        writer.end();
    }

    @Override
    public GeoLandStyle clone() throws CloneNotSupportedException {
        // The theme is an enum constant and stays shared through the shallow copy. Every part is
        // cloned, so all five parts must be non-null here.
        GeoLandStyle geoLandStyle = (GeoLandStyle) super.clone();
        geoLandStyle.setPointGraphic(this.getPointGraphic().clone());
        geoLandStyle.setLineGraphic(this.getLineGraphic().clone());
        geoLandStyle.setCylinderGraphic(this.getCylinderGraphic().clone());
        geoLandStyle.setAreaGraphic(this.getAreaGraphic().clone());
        geoLandStyle.setBackground(this.getBackground().clone());
        return geoLandStyle;
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(getThemeType(), getPointGraphic(), getLineGraphic(), getCylinderGraphic(), getAreaGraphic(), getBackground());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GeoLandStyle &&
                AssistUtils.equals(this.getThemeType(), ((GeoLandStyle) obj).getThemeType()) &&
                AssistUtils.equals(this.getPointGraphic(), ((GeoLandStyle) obj).getPointGraphic()) &&
                AssistUtils.equals(this.getLineGraphic(), ((GeoLandStyle) obj).getLineGraphic()) &&
                AssistUtils.equals(this.getCylinderGraphic(), ((GeoLandStyle) obj).getCylinderGraphic()) &&
                AssistUtils.equals(this.getAreaGraphic(), ((GeoLandStyle) obj).getAreaGraphic()) &&
                AssistUtils.equals(this.getBackground(), ((GeoLandStyle) obj).getBackground());
    }

    @Override
    public JSONObject completeAttributeConfig(UGeoLandScene scene, Object data) {
        // The preview output carries only the theme type. The graphics and the background build
        // their own preview JSON through their own completeAttributeConfig.
        return addThemeTypeConfig(new JSONObject());
    }
}
