package com.fr.plugin.chart.attr;

import com.fr.plugin.chart.range.GradualIntervalConfig;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * A gradual colour range that is either automatic or custom; the range is kept in both modes.
 */
public class AutoCustomGradualConfig extends AbstractAutoCustom {

    public static final String XML = "AutoCustomGradualConfig";

    private GradualIntervalConfig gradualConfig = new GradualIntervalConfig();

    public GradualIntervalConfig getGradualConfig() {
        return gradualConfig;
    }

    public void setGradualConfig(GradualIntervalConfig gradualConfig) {
        this.gradualConfig = gradualConfig;
    }

    /**
     * Meant for reader.readXMLObject on the AutoCustomGradualConfig element: the auto flag comes
     * from its attributes, the range from its child.
     */
    @Override
    public void readXML(XMLableReader reader) {
        // Attributes arrive while the reader is on this element. Each child goes to the range,
        // which reads its own element.
        if (reader.isAttr()) {
            super.readXML(reader);
        } else if (reader.isChildNode()) {
            getGradualConfig().readXML(reader);
        }
    }

    /**
     * Writes its own AutoCustomGradualConfig element: the auto flag as an attribute and the range
     * as a child. A null range writes no child, and reading back keeps the default range.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Unlike AbstractAutoCustom, this opens its own element, so the caller must not open one
        // for it.
        writer.startTAG(XML);
        // The flag is an attribute of the open element, so it must be written before the child
        // below.
        super.writeXML(writer);
        if (getGradualConfig() != null) {
            getGradualConfig().writeXML(writer);
        }
        writer.end();
    }

    /**
     * The range is cloned, so the copy can be edited on its own.
     */
    @Override
    public AutoCustomGradualConfig clone() throws CloneNotSupportedException {
        AutoCustomGradualConfig cloned = (AutoCustomGradualConfig) super.clone();
        if (getGradualConfig() != null) {
            cloned.setGradualConfig(getGradualConfig().clone());
        }
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        // The range is compared even in auto mode, so two automatic configs with different ranges
        // are not equal.
        return obj instanceof AutoCustomGradualConfig
                && super.equals(obj)
                && AssistUtils.equals(getGradualConfig(), ((AutoCustomGradualConfig) obj).getGradualConfig());
    }

    @Override
    public int hashCode() {
        return super.hashCode() + AssistUtils.hashCode(getGradualConfig());
    }
}
