package com.fr.plugin.chart.attr;

import com.fr.plugin.chart.base.format.AttrTooltipFormat;

import java.text.Format;

/**
 * One item of a tooltip or label, matched by position to a hyperlink parameter: whether it is
 * shown and how its value is formatted (no format: as is). Reading, writing, copying and
 * comparing are those of AttrTooltipFormat.
 */
public class ETooltipItem extends AttrTooltipFormat {

    /**
     * A shown item without a format.
     */
    public ETooltipItem() {
        this(true);
    }

    public ETooltipItem(boolean enable) {
        this(enable, null);
    }

    /**
     * Both values go to AttrTooltipFormat, which holds, saves and compares them.
     */
    public ETooltipItem(boolean enable, Format format) {
        super(enable, format);
    }
}
