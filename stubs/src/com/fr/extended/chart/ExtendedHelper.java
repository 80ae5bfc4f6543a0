// Stand-in for the host's JSON helpers of plug-in charts: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.general.FRFont;
import com.fr.json.JSONObject;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

public class ExtendedHelper {

    /**
     * The font as CSS properties: fontFamily, fontSize in pixels at 96 dpi (9pt gives "12px"),
     * fontWeight, fontStyle and color (rgba). A null font gives an empty object. The repository
     * (the request) changes nothing here.
     */
    public static JSONObject getCSSFontJSONWithPX(FRFont font, Repository repo) {
        JSONObject css = new JSONObject();
        if (font == null) {
            return css;
        }
        double px = font.getSize2D() * 4 / 3d;
        String size = px == Math.rint(px) ? String.valueOf((long) px) : String.valueOf(Math.round(px * 100) / 100d);
        css.put("fontFamily", font.getName())
                .put("fontSize", size + "px")
                .put("fontWeight", font.isBold() ? "bold" : "normal")
                .put("fontStyle", font.isItalic() ? "italic" : "normal");
        if (font.getForeground() != null) {
            css.put("color", StableUtils.javaColor2JSColorWithAlpha(font.getForeground()));
        }
        return css;
    }

    /**
     * Nests the value under the keys, the first key innermost: (v, "color", "lineStyle") gives
     * {"lineStyle": {"color": v}}. With no key the value is returned when it is an object, else an
     * empty object.
     */
    public static JSONObject addDeepJSON(Object value, String... keys) {
        if (keys == null || keys.length == 0) {
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
        }
        Object nested = value;
        for (String key : keys) {
            nested = new JSONObject().put(key, nested);
        }
        return (JSONObject) nested;
    }
}
