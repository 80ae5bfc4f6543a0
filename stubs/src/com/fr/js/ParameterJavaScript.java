// Stand-in for the host's hyperlink that sets parameters: only the members the plug-in and the stand-in use.
package com.fr.js;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A hyperlink that sets report parameters (name to value or formula text, in order).
 */
public class ParameterJavaScript implements XMLable, Cloneable {

    private LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();

    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "Parameters".equals(reader.getTagName())) {
            parameters.clear();
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader reader) {
                    if (reader.isChildNode() && "Parameter".equals(reader.getTagName())) {
                        parameters.put(reader.getAttrAsString("name", ""), reader.getAttrAsString("value", ""));
                    }
                }
            });
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("Parameters");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            writer.startTAG("Parameter").attr("name", entry.getKey()).attr("value", entry.getValue()).end();
        }
        writer.end();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        ParameterJavaScript clone = (ParameterJavaScript) super.clone();
        clone.parameters = (LinkedHashMap<String, String>) parameters.clone();
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ParameterJavaScript && obj.getClass() == getClass()
                && parameters.equals(((ParameterJavaScript) obj).parameters);
    }

    @Override
    public int hashCode() {
        return parameters.hashCode();
    }
}
