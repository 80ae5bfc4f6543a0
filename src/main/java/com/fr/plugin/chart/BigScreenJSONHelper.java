/*
 * Stateless helpers that turn chart settings into the JSON the front end reads. They cover colours
 * as 0–1 channel objects with optional intensity, gradient and background descriptions, default
 * tooltip switches, checks for map points, and colour ranges split into evenly spaced segments.
 * Each method either returns a value or writes into the JSON object, tooltip or list passed in.
 */
package com.fr.plugin.chart;

import com.fr.base.Utils;
import com.fr.base.background.ColorBackground;
import com.fr.base.background.GradientBackground;
import com.fr.base.background.ImageBackground;
import com.fr.chart.ChartWebPara;
import com.fr.chart.base.AreaColor;
import com.fr.chartx.TwoTuple;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.ETooltip;
import com.fr.stable.StableUtils;

import java.awt.Color;
import java.util.List;

public class BigScreenJSONHelper {
    /**
     * Type names compared with Background.getBackgroundType() in addBackgroundJSON to choose how a
     * background is described.
     */
    public static final String COLOR_BACK = "ColorBackground";
    public static final String IMAGE_BACK = "ImageBackground";
    public static final String GRADIENT_BACK = "GradientBackground";

    
    /**
     * Overwrites any existing "colors" entry; each colour becomes {"color":{r,g,b,a}}, so
     * Color.RED gives r 1.0, g 0.0, b 0.0, a 1.0.
     */
    public static void putGraphicColors(JSONObject chartObject, Color... colors) {
        JSONArray colorsJSON = new JSONArray();
        for (Color color : colors) {
            colorsJSON.add(createHDRColorObjectJSON(color));
        }
        chartObject.put("colors", colorsJSON);
    }

    
    /**
     * The Double of each pair becomes an "intensity" beside the colour, so (0.5, red) adds
     * "intensity":0.5.
     */
    public static void putGraphicColors(JSONObject chartObject, TwoTuple<Double, Color>... colors) {
        JSONArray colorsJSON = new JSONArray();
        for (TwoTuple<Double, Color> color : colors) {
            colorsJSON.add(createHDRColorObjectJSON(color));
        }
        chartObject.put("colors", colorsJSON);
    }

    
    public static JSONObject createHDRColorObjectJSON(TwoTuple<Double, Color> t) {
        return createHDRColorObjectJSON(t.getSecond()).put("intensity", t.getFirst());
    }

    
    public static JSONObject createHDRColorObjectJSON(Color c) {
        return new JSONObject().put("color", createColorObjectJSON(c));
    }

    
    /**
     * Channels are divided by 255.0 into 0–1, so 128 becomes about 0.502; a null colour gives all
     * zeros, that is, transparent black.
     */
    public static JSONObject createColorObjectJSON(Color c) {
        return new JSONObject()
                .put("r", c == null ? 0.0 : c.getRed() / 255.0)
                .put("g", c == null ? 0.0 : c.getGreen() / 255.0)
                .put("b", c == null ? 0.0 : c.getBlue() / 255.0)
                .put("a", c == null ? 0.0 : c.getAlpha() / 255.0);
    }

    
    public static JSONObject getGradientBackgroundJSON(GradientBackground background) throws JSONException {
        JSONObject echartsGradientBackground = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        echartsGradientBackground.put("x", 0D).put("y", 0D);
        // Coordinates run from (0,0) to (1,0) for direction 0, a horizontal gradient, and to (0,1)
        // otherwise; the start and end colours sit at offsets 0 and 1.
        if (background.getDirection() == 0) {
            echartsGradientBackground.put("x2", 1D).put("y2", 0D);
        } else {
            echartsGradientBackground.put("x2", 0D).put("y2", 1D);
        }
        echartsGradientBackground.put("colorStops", ((JSONArray) JSONFactory.createJSON(JSON.ARRAY))
            .put(createColorStop(0, background.getStartColor())).put(createColorStop(1, background.getEndColor())));
        return echartsGradientBackground;
    }

    private static JSONObject createColorStop(double offset, Color color) throws JSONException {
        return ((JSONObject) JSONFactory.createJSON(JSON.OBJECT)).put("offset", offset).put("color", ToJSONUtils.getStringColor(color));
    }

    
    public static void setDefaultTooltipItemEnabled(HyperLinkPara[] srcParas, HyperLinkPara[] descParas, ETooltip tooltip) {
        // Each source parameter is looked up in descParas, and the tooltip item at that index is
        // switched off through setItemEnabledFalse.
        for (int i = 0; i < srcParas.length; i++) {
            tooltip.setItemEnabledFalse(HyperlinkParaFactory.getParaIndex(descParas, srcParas[i]));
        }
    }


    public static void addBackgroundJSON(Background background, float graphOpacity, JSONObject chartObj, ChartWebPara chartWebPara) throws JSONException {
        // Same as the five-argument form with CHART_BACKGROUND_IMAGE_PRE as the image prefix.
        addBackgroundJSON(background, graphOpacity, chartObj, chartWebPara, "CHART_BACKGROUND_IMAGE_PRE");
    }

    public static void addBackgroundJSON(Background background, float graphOpacity, JSONObject chartObj, ChartWebPara chartWebPara, String imagePre) throws JSONException {
        JSONObject backgroundJSON = new JSONObject();
        // A null background yields type "none". A colour, gradient or image background gets its
        // type and value, with gradient direction 0 named "toRight" and any other "toTop". A
        // background of another type gets an empty object. The background and opacity are always
        // put on chartObj, and chartWebPara is used only for images.
        if (background != null) {
            if (ComparatorUtils.equals(background.getBackgroundType(), COLOR_BACK)) {
                backgroundJSON.put("type", "color");
                backgroundJSON.put("value",
                        ToJSONUtils.getStringColor(((ColorBackground) background).getColor()));
            }  else if (ComparatorUtils.equals(background.getBackgroundType(), GRADIENT_BACK)) {
                GradientBackground gradientBackground = (GradientBackground) background;
                backgroundJSON.put("type", "gradient");
                backgroundJSON.put("direction", gradientBackground.getDirection() == 0 ? "toRight" : "toTop");
                backgroundJSON.put("value", new String[]{
                        ToJSONUtils.getStringColor(gradientBackground.getStartColor()),
                        ToJSONUtils.getStringColor(gradientBackground.getEndColor())
                });
            } else if (ComparatorUtils.equals(background.getBackgroundType(), IMAGE_BACK)) {
                backgroundJSON.put("type", "image");
                backgroundJSON.put("value", chartWebPara.getImageSourceCorrelateSession(((ImageBackground) background).getImage(), imagePre));
            }
        } else {
            backgroundJSON.put("type", "none");
        }
        chartObj.put("background", backgroundJSON).put("opacity", graphOpacity);
    }

    
    public static boolean validMapData(Number[] locs, Number val) {
        // Every location must pass validLngLat and the value must be non-null; latitude is held to
        // the same open ±180 range as longitude.
        for (Number loc : locs) {
            if (!validLngLat(loc)) {
                return false;
            }
        }
        return val != null;
    }

    
    public static boolean validLngLat(Number num) {
        // Bounds are exclusive: 180 and -180 are rejected, while 179.9 is accepted.
        return num != null && num.doubleValue() > -180 && num.doubleValue() < 180;
    }

    
    public static String getStringData(List<Object> data, int index) {
        // Any exception, such as an index past the end, yields the empty string.
        try {
            return Utils.objectToString(data.get(index));
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 从颜色区间对象中取区间最小值
     *
     * @param aColor 颜色区间
     * @return double
     */
    public static double getMinValueFromAreaColor(AreaColor aColor) {
        // Order-independent: an area stored as min 10, max 2 still yields 2 here and 10 from
        // getMaxValueFromAreaColor.
        return Math.min(aColor.getMinNum(), aColor.getMaxNum());
    }

    /**
     * 从颜色区间对象中取区间最大值
     *
     * @param aColor 颜色区间
     * @return double
     */
    public static double getMaxValueFromAreaColor(AreaColor aColor) {
        return Math.max(aColor.getMinNum(), aColor.getMaxNum());
    }

    /**
     * 根据起始颜色和终止颜色以及分段数求出这几段之间的渐变颜色
     *
     * @param color0    起始颜色
     * @param color1    终止颜色
     * @param max       最大值
     * @param min       最小值
     * @param segmentCount 分段数
     * @param areaColors 接收生成的颜色区间
     */
    public static void getColorArrayWithTwoColor(Color color0, Color color1,
                                                 double max, double min, int segmentCount, List<AreaColor> areaColors) {
        // Nothing is added for one or fewer segments. The ends take the exact start and end
        // colours, inner steps use truncated integer deltas, and segments are added from the top
        // so the start colour gets the highest range. For example, red to blue with max 100, min 0
        // and three segments gives interval 33.33, delta_r 127 and delta_b -127. The colours
        // (255,0,0), (128,0,127) and (0,0,255) then cover 66.67–100, 33.33–66.67 and 0–33.33.
        if (segmentCount > 1) {
            int count = segmentCount - 1;
            double interval = (max - min) / segmentCount;//区间的间隔
            int[] rr = new int[segmentCount];
            int[] gg = new int[segmentCount];
            int[] bb = new int[segmentCount];

            rr[0] = color0.getRed();
            gg[0] = color0.getGreen();
            bb[0] = color0.getBlue();
            rr[segmentCount - 1] = color1.getRed();
            gg[segmentCount - 1] = color1.getGreen();
            bb[segmentCount - 1] = color1.getBlue();

            int delta_r = (rr[0] - rr[segmentCount - 1]) / count;
            int delta_g = (gg[0] - gg[segmentCount - 1]) / count;
            int delta_b = (bb[0] - bb[segmentCount - 1]) / count;
            for (int i = 1; i < count; i++) {
                rr[i] = rr[i - 1] - delta_r;
                gg[i] = gg[i - 1] - delta_g;
                bb[i] = bb[i - 1] - delta_b;
            }
            for (int i = 0; i < segmentCount; i++) {
                areaColors.add(new AreaColor(max - (i + 1) * interval,max - i * interval, new Color(rr[i], gg[i], bb[i])));
            }
        }

    }

    /***
     *
     * @param color 颜色
     * @param opacity 透明度
     * @return rgba颜色字符串
     */
    public static String getRGBAColorWithOpacity(Color color, double opacity) {//如果color为null，返回透明颜色
        // A non-null colour keeps its RGB, but its own alpha is replaced by opacity * 255
        // truncated, so 0.5 gives 127; opacity must stay within 0–1 because Color rejects alpha
        // outside 0–255.
        color = color == null ? new Color(255, 255, 255, 0) : new Color(color.getRed(), color.getGreen(), color.getBlue(), (int) (opacity * 255));
        return StableUtils.javaColor2JSColorWithAlpha(color);
    }
}
