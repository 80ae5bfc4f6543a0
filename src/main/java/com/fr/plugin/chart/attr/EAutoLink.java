/*
 * Holds a numeric interval and an optional group of named JavaScript links. They are persisted as
 * an element with an "attr" child carrying intervaltime, plus a NameJavaScriptGroup child when a
 * group is set. equals, hashCode and clone all cover the same two fields. readXML picks them out
 * of the children one node at a time.
 */
package com.fr.plugin.chart.attr;

import com.fr.general.ComparatorUtils;
import com.fr.js.NameJavaScriptGroup;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class EAutoLink implements XMLable {
    public static final String XML_TAG = "EAutoLink";
    /**
     * Used both as the field's start value and as the fallback when intervaltime is missing from
     * the XML.
     */
    private static final double DEFAULT_INTERVAL = 6.0;
    // 默认的间隔
    private double interval = DEFAULT_INTERVAL;
    /**
     * 链接
     */
    private NameJavaScriptGroup linkGroup;

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. A null link group is allowed.
        return AssistUtils.hashCode(getInterval(), getLinkGroup());
    }

    public double getInterval() {
        return interval;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public NameJavaScriptGroup getLinkGroup() {
        return linkGroup;
    }

    public void setLinkGroup(NameJavaScriptGroup linkGroup) {
        this.linkGroup = linkGroup;
    }

    /**
     * 是否相等
     *
     * @param obj 比较对象
     * @return 相等返回真
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof EAutoLink)
                && AssistUtils.equals(getInterval(), ((EAutoLink) obj).getInterval())
                && AssistUtils.equals(getLinkGroup(), ((EAutoLink) obj).getLinkGroup());
    }

    /**
     * 复制
     */
    @Override
    public EAutoLink clone() throws CloneNotSupportedException {
        // Builds a fresh instance instead of calling super.clone. The link group is cloned only
        // when present, so a null group stays null in the copy.
        EAutoLink cloned = new EAutoLink();
        
        cloned.setInterval(this.getInterval());
        
        if (this.getLinkGroup() != null){
            cloned.setLinkGroup((NameJavaScriptGroup)this.getLinkGroup().clone());
        }
        
        return cloned;
    }


    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            // "attr" restores the interval, and a "NameJavaScriptGroup" child is read into a new
            // group object. Any other child tag is ignored.
            if (tagName.equals("attr")) {
                setInterval(reader.getAttrAsDouble("intervaltime", DEFAULT_INTERVAL));
            } else if (ComparatorUtils.equals(tagName, "NameJavaScriptGroup")) {
                setLinkGroup((NameJavaScriptGroup) reader.readXMLObject(new NameJavaScriptGroup()));
            }
        }

    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // The attribute name intervaltime must match the one readXML reads.
        writer.startTAG("attr").attr("intervaltime", getInterval()).end();
        // The group element is written only when a group is set, so a null group reads back as
        // null.
        if (getLinkGroup() != null){
            this.getLinkGroup().writeXML(writer);
        }
        writer.end();
    }
}
