// Stand-in for the host's tooltip/label item format: only the members the plug-in calls.
package com.fr.plugin.chart.base.format;

import com.fr.base.BaseXMLUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.text.Format;

/**
 * One item of a tooltip or label: whether it is shown and the format of its text (null: as is).
 * XML: an {@code <Attr enable=".."/>} child, then the format's {@code <Format>} child when set;
 * written inside the element the caller opened and read back from that element's children.
 */
public class AttrTooltipFormat implements XMLable {

    private boolean enable;
    private Format format;

    public AttrTooltipFormat(boolean enable, Format format) {
        this.enable = enable;
        this.format = format;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tag = reader.getTagName();
            if ("Attr".equals(tag)) {
                setEnable(reader.getAttrAsBoolean("enable", true));
            } else if ("Format".equals(tag)) {
                setFormat(BaseXMLUtils.readFormat(reader));
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("Attr").attr("enable", isEnable()).end();
        if (getFormat() != null) {
            BaseXMLUtils.writeFormat(writer, getFormat());
        }
    }

    @Override
    public AttrTooltipFormat clone() throws CloneNotSupportedException {
        AttrTooltipFormat cloned = (AttrTooltipFormat) super.clone();
        if (getFormat() != null) {
            cloned.setFormat((Format) getFormat().clone());
        }
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AttrTooltipFormat
                && isEnable() == ((AttrTooltipFormat) obj).isEnable()
                && AssistUtils.equals(getFormat(), ((AttrTooltipFormat) obj).getFormat());
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(isEnable(), getFormat());
    }
}
