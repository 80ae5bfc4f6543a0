// Stand-in for the host's hyperlink to a form: only the members the plug-in and the stand-in use.
package com.fr.js;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * A hyperlink that opens a form (dashboard) template, given by its path. The stand-in host marks
 * this class as "FormHyperlink" in {@link com.fr.stable.bridge.StableFactory}.
 */
public class FormHyperlinkProvider implements XMLable, Cloneable {

    private String formPath = "";

    public String getFormPath() {
        return formPath;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            formPath = reader.getAttrAsString("formPath", "");
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.attr("formPath", formPath);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FormHyperlinkProvider && obj.getClass() == getClass()
                && (formPath == null ? ((FormHyperlinkProvider) obj).formPath == null
                : formPath.equals(((FormHyperlinkProvider) obj).formPath));
    }

    @Override
    public int hashCode() {
        return formPath == null ? 0 : formPath.hashCode();
    }
}
