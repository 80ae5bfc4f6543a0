/*
 * Holds the view-control and main-light settings shared by 3D charts, and turns them into XML
 * attributes, equality checks and JSON option pieces for the front end. readAttr and writeAttr are
 * protected and read or write flat attributes on whatever element the caller's reader or writer is
 * positioned at. They open and close no tag of their own. The defaults in readAttr match the field
 * initializers, so reading an element that has no attributes restores the same values.
 * createViewControl, createLight and addEnvironment each build one part of the chart's JSON
 * options from the current fields.
 */
package com.fr.plugin.chart.attr;

import com.fr.base.background.ColorBackground;
import com.fr.base.background.GradientBackground;
import com.fr.base.background.ImageBackground;
import com.fr.chart.ChartWebPara;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.io.Serializable;

/**
 * 所有3D图的通用属性
 */
public abstract class Abstract3D implements FCloneable, Serializable {
    //3D 控制
    private double distance = 200;
    /**
     * rotate becomes autoRotate in createViewControl, and cw chooses the "cw" or "ccw" direction
     * string there.
     */
    private boolean rotate = true;
    private boolean cw = true;
    //3D 光源
    private java.awt.Color color = new Color(255, 255, 255);
    /**
     * intensity, lightAlpha and lightBeta pass unchanged into the light's "main" object as
     * intensity, alpha and beta.
     */
    private double intensity = 1.0;
    private double lightAlpha = 30;
    private double lightBeta = 30;
    private boolean shadow = true;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public boolean isCw() {
        return cw;
    }

    public void setCw(boolean cw) {
        this.cw = cw;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }

    public double getLightAlpha() {
        return lightAlpha;
    }

    public void setLightAlpha(double lightAlpha) {
        this.lightAlpha = lightAlpha;
    }

    public double getLightBeta() {
        return lightBeta;
    }

    public void setLightBeta(double lightBeta) {
        this.lightBeta = lightBeta;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * Each attribute falls back to the same value as its field initializer, so an element written
     * without an attribute reads back as the default. For example, a missing distance gives 200.
     */
    protected void readAttr(XMLableReader reader) {
        this.setDistance(reader.getAttrAsDouble("distance", 200));
        this.setRotate(reader.getAttrAsBoolean("rotate", true));
        this.setCw(reader.getAttrAsBoolean("cw", true));
        this.setColor(reader.getAttrAsColor("color", new Color(255, 255, 255)));
        this.setIntensity(reader.getAttrAsDouble("intensity", 1.0));
        this.setLightAlpha(reader.getAttrAsDouble("lightAlpha", 30));
        this.setLightBeta(reader.getAttrAsDouble("lightBeta", 30));
        this.setShadow(reader.getAttrAsBoolean("shadow", true));
    }

    /**
     * The color is written as the packed int from getRGB, so color must be non-null when this
     * runs. readAttr's getAttrAsColor reads it back.
     */
    protected void writeAttr(XMLPrintWriter writer) {
        writer.attr("distance", getDistance()).attr("rotate", isRotate()).attr("cw", isCw()).attr("color", getColor().getRGB()).attr("intensity", getIntensity()).attr("lightAlpha", getLightAlpha()).attr("lightBeta", getLightBeta()).attr("shadow", isShadow());
    }

    /**
     * All eight fields must match. The primitive fields are boxed and compared by value through
     * ComparatorUtils.
     */
    public boolean equals(Object obj) {
        return obj instanceof Abstract3D && ComparatorUtils.equals(getDistance(), ((Abstract3D) obj).getDistance()) && ComparatorUtils.equals(isRotate(), ((Abstract3D) obj).isRotate()) && ComparatorUtils.equals(isCw(), ((Abstract3D) obj).isCw()) && ComparatorUtils.equals(getColor(), ((Abstract3D) obj).getColor()) && ComparatorUtils.equals(getIntensity(), ((Abstract3D) obj).getIntensity()) && ComparatorUtils.equals(getLightAlpha(), ((Abstract3D) obj).getLightAlpha()) && ComparatorUtils.equals(getLightBeta(), ((Abstract3D) obj).getLightBeta()) && ComparatorUtils.equals(isShadow(), ((Abstract3D) obj).isShadow());
    }

    /**
     * The background type string chooses the branch. A null background gives environment=false,
     * and a type other than the three named ones leaves "environment" unset. chartWebPara is used
     * only in the image branch, so it may be null for the other cases.
     */
    protected void addEnvironment(JSONObject options, Background background, ChartWebPara chartWebPara) throws JSONException {
        if (background == null) {
            options.put("environment", false);
        } else if (ComparatorUtils.equals(background.getBackgroundType(), "ColorBackground")) {
            // A solid color is sent as the color string from ToJSONUtils.
            options.put("environment", ToJSONUtils.getStringColor(((ColorBackground) background).getColor()));
        } else if (ComparatorUtils.equals(background.getBackgroundType(), "GradientBackground")) {
            options.put("environment", BigScreenJSONHelper.getGradientBackgroundJSON((GradientBackground) background));
        } else if (ComparatorUtils.equals(background.getBackgroundType(), "ImageBackground")) {
            // 返回链接路径
            options.put("environment", chartWebPara.getImageSourceCorrelateSession(((ImageBackground) background).getImage(),"CHART_BACKGROUND_IMAGE_PRE"));
        }
    }

    /**
     * Example: distance 200, rotate true, cw false gives {distance:200, autoRotate:true,
     * autoRotateDirection:"ccw"}.
     */
    protected JSONObject createViewControl() throws JSONException {
        return JSONFactory.createJSON(JSON.OBJECT)
                .put("distance", getDistance())
                .put("autoRotate", isRotate())
                .put("autoRotateDirection", isCw() ? "cw" : "ccw");
    }

    /**
     * The single light is nested under "main", and the color goes out in the same string form as
     * other chart colors.
     */
    protected JSONObject createLight() throws JSONException {
        return JSONFactory.createJSON(JSON.OBJECT)
                .put("main", JSONFactory.createJSON(JSON.OBJECT).put("color", ToJSONUtils.getStringColor(getColor()))
                        .put("intensity", getIntensity())
                        .put("shadow", isShadow())
                        .put("alpha", getLightAlpha())
                        .put("beta", getLightBeta())
                );
    }

    @Override
    public Abstract3D clone() throws CloneNotSupportedException {
        // super.clone already copies every field, and the setters below assign the same values
        // again. Sharing the Color is fine because java.awt.Color is immutable.
        Abstract3D cloned = (Abstract3D) super.clone();
        cloned.setDistance(getDistance());
        cloned.setRotate(isRotate());
        cloned.setCw(isCw());
        cloned.setColor(getColor());
        cloned.setIntensity(getIntensity());
        cloned.setLightAlpha(getLightAlpha());
        cloned.setLightBeta(getLightBeta());
        cloned.setShadow(isShadow());
        return cloned;
    }
}
