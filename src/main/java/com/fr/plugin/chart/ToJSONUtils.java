package com.fr.plugin.chart;

import com.fr.base.background.GradientBackground;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.stable.StableUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers that turn colours and backgrounds into the strings and objects the chart scripts read.
 */
public class ToJSONUtils {

    /**
     * CSS colour without alpha, e.g. new Color(21, 21, 56) gives "rgb(21,21,56)". A null colour
     * gives null, so a JSON key put with it is left out.
     */
    public static String getStringColor(Color color) {
        return StableUtils.javaColorToCSSColor(color);
    }

    /**
     * CSS colour with the given alpha (0 to 1) in place of the colour's own, e.g. black and 0.5
     * give "rgba(0,0,0,0.5)". A null colour gives null.
     */
    public static String getRGBAColorWithColorAndAlpha(Color color, float alpha) {
        // Checked first because the channels are read below, so a null colour gives null instead
        // of throwing.
        if (color == null) {
            return null;
        }
        return "rgba(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + "," + alpha + ")";
    }

    /**
     * Linear gradient object {x, y, x2, y2, colorStops}: direction 0 runs left to right, any other
     * value top to bottom; the start and end colours become stops at 0 and 1 with the given alpha.
     */
    public static JSONObject getGradientBackgroundJSON(GradientBackground background, float alpha) throws JSONException {
        // Gradient points are fractions of the drawn box, 0 to 1, so (0,0) to (1,0) runs across
        // the width.
        JSONObject gradient = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        gradient.put("x", 0D).put("y", 0D);
        if (background.getDirection() == 0) {
            gradient.put("x2", 1D).put("y2", 0D);
        } else {
            gradient.put("x2", 0D).put("y2", 1D);
        }
        JSONArray colorStops = (JSONArray) JSONFactory.createJSON(JSON.ARRAY);
        // A null start or end colour gives a stop with only its offset, since a null value is left
        // out.
        colorStops.put(((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("offset", 0D)
                .put("color", getRGBAColorWithColorAndAlpha(background.getStartColor(), alpha)));
        colorStops.put(((JSONObject) JSONFactory.createJSON(JSON.OBJECT))
                .put("offset", 1D)
                .put("color", getRGBAColorWithColorAndAlpha(background.getEndColor(), alpha)));
        gradient.put("colorStops", colorStops);
        return gradient;
    }

    /**
     * Appends index to the list held under key, creating the list the first time the key is seen:
     * keys 0, 1, 0 with indexes 0, 1, 2 give {0:[0,2], 1:[1]}.
     */
    public static void putIndex2Map(Map<Integer, List<Integer>> map, int key, int index) {
        // The map must be mutable. A new key gets a fresh list, and later indexes are appended in
        // call order.
        List<Integer> indexes = map.get(key);
        if (indexes == null) {
            indexes = new ArrayList<Integer>();
            map.put(key, indexes);
        }
        indexes.add(index);
    }
}
