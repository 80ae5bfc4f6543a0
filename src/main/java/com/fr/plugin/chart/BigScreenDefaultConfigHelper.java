/*
 * Builds a default tooltip item list with one item per index from 0 to length - 1, driven by an
 * index-to-format-pattern map that must not be null.
 */
package com.fr.plugin.chart;

import com.fr.base.CoreDecimalFormat;
import com.fr.plugin.chart.attr.ETooltipItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BigScreenDefaultConfigHelper {

    public static List<ETooltipItem> getETooltipItemList(int length, Map<Integer, String> patterns) {
        List<ETooltipItem> items = new ArrayList<ETooltipItem>();
        for (int i = 0; i < length; i++) {
            ETooltipItem eTooltipItem;
            // An absent index gives an item built with false. A present index with a null pattern
            // gives a default item. A present index with a pattern gives an item built with true
            // and that decimal format. For example, length 3 with {1: "#0.00"} yields false,
            // formatted, false.
            if (patterns.containsKey(i)) {
                String pattern = patterns.get(i);
                if (pattern == null) {
                    eTooltipItem = new ETooltipItem();
                } else {
                    eTooltipItem = new ETooltipItem(true, new CoreDecimalFormat(new DecimalFormat(pattern), pattern));
                }
            } else {
                eTooltipItem = new ETooltipItem(false);
            }
            items.add(eTooltipItem);
        }
        return items;
    }

}
