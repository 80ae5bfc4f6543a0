// Stand-in for the host's hyperlink JSON of plug-in charts: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.chart.web.ChartHyperRelateLink;
import com.fr.js.FormHyperlinkProvider;
import com.fr.js.JavaScriptImpl;
import com.fr.js.NameJavaScriptGroup;
import com.fr.js.ParameterJavaScript;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.util.Arrays;

/**
 * Turns a chart's hyperlinks into the JSON the browser runs on a click: for each link
 * {"name", "type" (the link's class simple name), the link's own settings, "paras"}, where
 * "paras" lists the chart's hyperlink parameters as {"name", "formula", "props", "tagKey"}.
 */
public class ToHyperlinkJSONHelper {

    /**
     * Tells each related-cell and related-float link of the group which report block and sheet
     * the chart is in. A null group is left alone.
     */
    public static void addECNameToLinkGroup(String ecName, int sheetIndex, NameJavaScriptGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.size(); i++) {
            Object link = group.getJavaScript(i);
            if (link instanceof ChartHyperRelateLink) {
                ((ChartHyperRelateLink) link).setEcName(ecName);
                ((ChartHyperRelateLink) link).setSheetIndex(sheetIndex);
            }
        }
    }

    /**
     * The links of the group (none for a null group) with the parameters.
     */
    public static JSONArray addAutoLinkJSON(Repository repo, NameJavaScriptGroup group, HyperLinkPara[] paras) {
        JSONArray links = new JSONArray();
        if (group == null) {
            return links;
        }
        JSONArray parasJSON = parasJSON(paras);
        for (int i = 0; i < group.size(); i++) {
            JSONObject link = linkJSON(group.getJavaScript(i));
            link.put("name", group.getName(i));
            link.put("paras", parasJSON);
            links.put(link);
        }
        return links;
    }

    /**
     * Puts the links of the group under the key; a null group puts nothing.
     */
    public static void addJSON(Repository repo, String key, JSONObject json, NameJavaScriptGroup group, HyperLinkPara[] paras) {
        if (group != null) {
            json.put(key, addAutoLinkJSON(repo, group, paras));
        }
    }

    private static JSONArray parasJSON(HyperLinkPara[] paras) {
        JSONArray array = new JSONArray();
        if (paras == null) {
            return array;
        }
        for (HyperLinkPara para : paras) {
            array.put(new JSONObject()
                    .put("name", para.getName())
                    .put("formula", para.getFormulaContent())
                    .put("props", new JSONArray(Arrays.asList(para.getProps())))
                    .put("tagKey", para.getTagKeyWhenChartParaInFormula()));
        }
        return array;
    }

    private static JSONObject linkJSON(Object link) {
        JSONObject json = new JSONObject();
        if (link == null) {
            return json;
        }
        json.put("type", link.getClass().getSimpleName());
        if (link instanceof JavaScriptImpl) {
            json.put("content", ((JavaScriptImpl) link).getContent());
        } else if (link instanceof ParameterJavaScript) {
            json.put("parameters", ((ParameterJavaScript) link).getParameters());
        } else if (link instanceof FormHyperlinkProvider) {
            json.put("formPath", ((FormHyperlinkProvider) link).getFormPath());
        } else if (link instanceof ChartHyperRelateLink) {
            ChartHyperRelateLink relateLink = (ChartHyperRelateLink) link;
            json.put("relateCCName", relateLink.getRelateCCName()).put("ecName", relateLink.getEcName())
                    .put("sheetIndex", relateLink.getSheetIndex());
        }
        return json;
    }
}
