// Stand-in for the host's hyperlink that runs a script: only the members the plug-in and the stand-in use.
package com.fr.js;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A hyperlink that runs the JavaScript it holds.
 */
public class JavaScriptImpl implements XMLable, Cloneable {

    private String content = "";

    public JavaScriptImpl() {
    }

    public JavaScriptImpl(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            content = reader.getAttrAsString("content", "");
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.attr("content", content);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JavaScriptImpl && obj.getClass() == getClass()
                && (content == null ? ((JavaScriptImpl) obj).content == null : content.equals(((JavaScriptImpl) obj).content));
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
